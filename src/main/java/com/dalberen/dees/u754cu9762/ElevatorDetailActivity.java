/*
 * Builds the detail screen for one elevator: a recent photo loaded with Glide, four info tabs in a
 * ViewPager, and a video intercom panel run by an RTC engine. A call starts with a chain of
 * asynchronous steps: 对讲 calls 初始化视频对讲, which asks for the channel number; GetChannelIdCallback
 * stores the session and channel and asks for the token; GetChannelTokenCallback stores the token
 * and calls 开启视频对讲, which creates the engine and joins. Engine events then fill 当前视频对讲流信息 and the
 * received-video flag, and screenshot and recording both check these before they act. Hang-up and
 * onDestroy tear the call down. For zoom, the saved heights double as its state: 0 means not
 * zoomed.
 */
package com.dalberen.dees.u754cu9762;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.service.MQTTService;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u65b9u6cd5.PermissionUtils;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.UCloudRtcSDK;
import com.dalberen.dees.u9002u914du5668.ElevatorDetailPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lanmefen.sdkengine.UCloudRtcSdkEngine;
import com.lanmefen.sdkengine.UCloudRtcSdkEnv;
import com.lanmefen.sdkengine.define.UCloudRtcSdkAudioDevice;
import com.lanmefen.sdkengine.define.UCloudRtcSdkAuthInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMediaType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMode;
import com.lanmefen.sdkengine.define.UCloudRtcSdkRoomType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkScaleType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStats;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamRole;
import com.lanmefen.sdkengine.define.UCloudRtcSdkSurfaceVideoView;
import com.lanmefen.sdkengine.define.UCloudRtcSdkTrackType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkVideoProfile;
import com.lanmefen.sdkengine.define.UcloudRtcSdkCaptureMode;
import com.lanmefen.sdkengine.define.UcloudRtcSdkRecordProfile;
import com.lanmefen.sdkengine.listener.UCloudRtcSdkEventListener;
import com.lanmefen.sdkengine.openinterface.UcloudRTCSceenShot;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 当前屏幕尺寸 and 当前上下文环境 come from the base class u6211u7684u754cu9762. Nearly every method and
 * callback wraps its body in a try/catch that prints the exception and carries on, so a failure
 * ends only the enclosing block, not the activity.
 */
public class ElevatorDetailActivity extends u6211u7684u754cu9762 {
    /** 电梯编号 */
    public static int 电梯编号 = 0;
    /** 顶部标题栏 */
    RelativeLayout 顶部标题栏;
    /** 电梯图片显示器 */
    ImageView 电梯图片显示器;
    /** 电梯视频显示容器 */
    RelativeLayout 电梯视频显示容器;
    /** 电梯视频显示器 */
    UCloudRtcSdkSurfaceVideoView 电梯视频显示器;
    /** 挂断按钮 */
    ImageView 挂断按钮;
    /** 录像时间 */
    TextView 录像时间;
    /** 缩放按钮 */
    ImageView 缩放按钮;
    /** 视频对讲功能表格框 */
    private GridView 视频对讲功能表格框;
    /** 视频对讲功能表格框适配器 */
    private SimpleAdapter 视频对讲功能表格框适配器;
    /** 电梯信息页签标题组 */
    TabLayout 电梯信息页签标题组;
    /** 电梯信息页签内容组 */
    ViewPager 电梯信息页签内容组;
    /** 视频对讲引擎 */
    UCloudRtcSdkEngine 视频对讲引擎 = null;
    /** 顶部标题栏的初始高度 */
    private int 顶部标题栏的初始高度 = 0;
    /** 电梯视频显示容器的初始高度 */
    private int 电梯视频显示容器的初始高度 = 0;
    /** 当前视频对讲流信息 */
    private UCloudRtcSdkStreamInfo 当前视频对讲流信息 = null;
    /** 视频对讲会话编号 */
    private int 视频对讲会话编号 = 0;
    /** 视频对讲通道编号 */
    private int 视频对讲通道编号 = 0;
    /** 视频对讲通道Token */
    private String 视频对讲通道Token = "";
    /** 视频对讲功能图标列表 */
    private int[] 视频对讲功能图标列表 = new int[]{
            R.drawable.yuntai,
            R.drawable.duijiang,
            R.drawable.jietu,
            R.drawable.luxiang,
    };
    /** 视频对讲功能文字列表 */
    private String[] 视频对讲功能文字列表 = new String[]{
            "云台",
            "对讲",
            "截图",
            "录像",
    };
    /** 视频对讲功能列表 */
    private List<Map<String, Object>> 视频对讲功能列表 = new ArrayList<>();
    /** 接收到电梯端传送的视频 */
    private boolean 接收到电梯端传送的视频 = false;
    /** 正在录制电梯端视频 */
    private boolean 正在录制电梯端视频 = false;
    /** 录像时间刷新器 */
    private Handler 录像时间刷新器 = new Handler();

    @Override
    protected void onCreate(Bundle 需要储存的数据) {
        // One try covers the whole setup. If any step throws, every later step is skipped
        // (listeners, tabs, data load, auto-call), but the activity stays open.
        try {
            super.onCreate(需要储存的数据);
            setContentView(R.layout.activity_elevator_detail);
            super.初始化界面();
            // The id may arrive as an int extra or as a string extra under the same key. For a
            // string extra getIntExtra gives the default 0, and the string is then parsed; for
            // example "42" yields 42. A missing or non-numeric string throws inside the inner try,
            // and the id stays 0.
            电梯编号 = getIntent().getIntExtra("elevator_id",0);
            if(电梯编号==0) {
                try {
                    电梯编号 = Integer.valueOf(getIntent().getStringExtra("elevator_id"));
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            }
            顶部标题栏 = findViewById(R.id.rl_top);
            电梯图片显示器 = findViewById(R.id.iv_camera);
            电梯图片显示器.setOnClickListener((view)->{});
            电梯视频显示容器 = findViewById(R.id.rl_camera);
            电梯视频显示器 = findViewById(R.id.vv_camera);
            // 电梯视频显示器操作触发器 is declared further down, but instance field initializers run during
            // construction, before onCreate, so it is already set when passed here.
            电梯视频显示器.init(true,
                    new int[]{R.mipmap.video_open, R.mipmap.loudspeaker, R.mipmap.video_close, R.mipmap.loudspeaker_disable, R.drawable.publish_layer},
                    电梯视频显示器操作触发器, new int[]{R.id.remote_video, R.id.remote_audio});
            电梯视频显示器.setScalingType(UCloudRtcSdkScaleType.UCLOUD_RTC_SDK_SCALE_ASPECT_FILL);
            电梯视频显示器.setZOrderMediaOverlay(false);
            电梯视频显示器.setMirror(false);
            电梯视频显示器.setOnClickListener((view)->{});
            挂断按钮 = findViewById(R.id.elevator_detail_btn_off);
            挂断按钮.setOnClickListener((view)->{
                try {
                    // Hang-up acts once an engine was created, also while the elevator has not
                    // published yet. A running recording is stopped first. The preview is stopped
                    // with the stream's media type while a stream is held, the reference is
                    // cleared, and the engine is destroyed, so the next call must create a new one
                    // in 开启视频对讲. If the view is zoomed (saved height not 0), the layout is
                    // restored the same way the zoom button restores it.
                    if(视频对讲引擎!=null) {
                        停止录像();
                        // The hang-up command goes out with the current channel and session
                        // numbers before the channel is left. Leaving also fires
                        // onLeaveRoomResult, which sends the same command again.
                        MQTTService.发送挂断指令(视频对讲通道编号, 视频对讲会话编号);
                        视频对讲引擎.leaveChannel();
                        if(当前视频对讲流信息!=null) {
                            视频对讲引擎.stopPreview(当前视频对讲流信息.getMediaType());
                        }
                        当前视频对讲流信息 = null;
                        UCloudRtcSdkEngine.destory();
                        if (电梯视频显示容器的初始高度 != 0) {
                            LinearLayout.LayoutParams 电梯视频显示容器的布局 = (LinearLayout.LayoutParams) 电梯视频显示容器.getLayoutParams();
                            电梯视频显示容器的布局.height = 电梯视频显示容器的初始高度;
                            电梯视频显示容器的初始高度 = 0;
                            电梯视频显示容器.setLayoutParams(电梯视频显示容器的布局);
                            LinearLayout.LayoutParams 顶部标题栏的布局 = (LinearLayout.LayoutParams) 顶部标题栏.getLayoutParams();
                            顶部标题栏的布局.height = 顶部标题栏的初始高度;
                            顶部标题栏.setLayoutParams(顶部标题栏的布局);
                            顶部标题栏的初始高度 = 0;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        // 对讲 shows the hang-up and zoom buttons again when the next call starts.
                        挂断按钮.setVisibility(View.INVISIBLE);
                        录像时间.setVisibility(View.INVISIBLE);
                        缩放按钮.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            });
            录像时间 = findViewById(R.id.tv_record_time);
            缩放按钮 = findViewById(R.id.elevator_detail_btn_zoom);
            缩放按钮.setOnClickListener((view)->{
                try {
                    LinearLayout.LayoutParams 电梯视频显示容器的布局 = (LinearLayout.LayoutParams)电梯视频显示容器.getLayoutParams();
                    // A saved height of 0 marks the unzoomed state. For example, with a 600 px
                    // container and a screen y of 1920, the first tap saves 600, sets 1920, saves
                    // the title bar height and sets it to 0, and turns on fullscreen. The second
                    // tap restores both heights and sets both saved values back to 0. A container
                    // whose layout height really is 0 can't be told apart from the unzoomed state.
                    if(电梯视频显示容器的初始高度 == 0) {
                        电梯视频显示容器的初始高度 = 电梯视频显示容器的布局.height;
                        电梯视频显示容器的布局.height = 当前屏幕尺寸.y;
                        电梯视频显示容器.setLayoutParams(电梯视频显示容器的布局);
                        LinearLayout.LayoutParams 顶部标题栏的布局 = (LinearLayout.LayoutParams)顶部标题栏.getLayoutParams();
                        顶部标题栏的初始高度 = 顶部标题栏的布局.height;
                        顶部标题栏的布局.height = 0;
                        顶部标题栏.setLayoutParams(顶部标题栏的布局);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        缩放按钮.setBackgroundResource(R.mipmap.called_btn_close);
                    }else {
                        电梯视频显示容器的布局.height = 电梯视频显示容器的初始高度;
                        电梯视频显示容器的初始高度 = 0;
                        电梯视频显示容器.setLayoutParams(电梯视频显示容器的布局);
                        LinearLayout.LayoutParams 顶部标题栏的布局 = (LinearLayout.LayoutParams)顶部标题栏.getLayoutParams();
                        顶部标题栏的布局.height = 顶部标题栏的初始高度;
                        顶部标题栏.setLayoutParams(顶部标题栏的布局);
                        顶部标题栏的初始高度 = 0;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        缩放按钮.setBackgroundResource(R.mipmap.zoom_out);
                    }
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            });
            视频对讲功能表格框 = findViewById(R.id.gv_elevator_detail);
            // SimpleAdapter binds the "image" value of each map to R.id.image and the "text" value
            // to R.id.text in each grid cell. 初始化视频对讲功能列表 appends to the field list, so calling it
            // a second time would duplicate the cells.
            视频对讲功能表格框适配器 = new SimpleAdapter(
                    this,
                    初始化视频对讲功能列表(),
                    R.layout.item_gridview_elevator_detail,
                    new String[]{"image", "text"},
                    new int[]{R.id.image, R.id.text}
            );
            视频对讲功能表格框.setAdapter(视频对讲功能表格框适配器);
            // The position follows the order of the icon and text arrays, so reordering either
            // array changes which handler a cell runs. Positions other than 0 to 3 match no case
            // and do nothing.
            视频对讲功能表格框.setOnItemClickListener((父控件, 功能控件, 功能位置, 功能编号)->{
                try {
                    switch (功能位置) {
                        case 0 -> 云台();
                        case 1 -> 对讲();
                        case 2 -> 截图();
                        case 3 -> 录像();
                    }
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            });
            电梯信息页签标题组 = findViewById(R.id.tab);
            // 电梯信息页签标题文字列表 is declared below onCreate, but it is already filled here because field
            // initializers run at construction.
            for (String 遍历元素 : 电梯信息页签标题文字列表) {
                try {
                    电梯信息页签标题组.addTab(电梯信息页签标题组.newTab().setText(遍历元素));
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            }
            电梯信息页签内容组 = findViewById(R.id.viewpager);
            // The listener keeps the tabs in step with swipes, and the tab listener below moves
            // the pager on taps. Together they keep both in sync in both directions.
            电梯信息页签内容组.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(电梯信息页签标题组));
            // The adapter is built after the tabs are added, so getTabCount returns 4 here rather
            // than 0. The elevator id has to be parsed before this line.
            电梯信息页签内容组.setAdapter(new ElevatorDetailPagerAdapter(getSupportFragmentManager(), 电梯信息页签标题组.getTabCount(), 电梯编号));
            电梯信息页签标题组.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab 选择的页签标题) {
                    try {
                        电梯信息页签内容组.setCurrentItem(选择的页签标题.getPosition());
                    }catch (Exception 异常信息) { System.out.println(异常信息); }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab 被取消选择的页签标题) {}
                @Override
                public void onTabReselected(TabLayout.Tab 被再次选择的页签标题) {}
            });
            // The photo arrives later through LoadDataCallback, so until then the image view shows
            // whatever the layout gives it.
            加载数据();
            // A true "called" extra starts the intercom at once, the same as tapping the 对讲 cell.
            if(getIntent().getBooleanExtra("called", false)){
                对讲();
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    @Override
    public void onActivityResult(int 请求编号, int 结果, Intent 附加信息) {
        super.onActivityResult(请求编号, 结果, 附加信息);
        try {
            // Any result other than RESULT_OK, or any request code other than 1000, only shows a
            // toast. For code 1000 the intent goes to the engine's screen-capture hook, and then
            // 开启视频对讲 runs with whatever channel and token the fields hold at that moment.
            if(结果!=RESULT_OK){
                Toast.makeText(this,"获取桌面采集权限失败",Toast.LENGTH_LONG).show();
                return;
            }
            switch (请求编号) {
                case 1000 -> {
                    UCloudRtcSdkEngine.onScreenCaptureResult(附加信息);
                    开启视频对讲();
                }
                default -> Toast.makeText(this,"获取桌面采集权限失败",Toast.LENGTH_LONG).show();
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    /**
     * These lifecycle overrides only forward to super. No call state is touched until onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Resetting the static id lets the next instance start from 0 before it reads its own
            // extras. The hang-up command is sent even when no call was started, and then it
            // carries the initial 0 channel and session numbers.
            电梯编号 = 0;
            MQTTService.发送挂断指令(视频对讲通道编号, 视频对讲会话编号);
            电梯视频显示器.release();
            停止录像();
            if(当前视频对讲流信息!=null) {
                // Because all these steps share one try, an exception in release or in stopping
                // the recording skips the preview stop and the engine destroy below.
                视频对讲引擎.stopPreview(当前视频对讲流信息.getMediaType());
                当前视频对讲流信息 = null;
            }
            UCloudRtcSdkEngine.destory();
            // System.gc only asks the runtime to collect; it does not force a collection.
            System.gc();
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    public void 加载数据() {
        try {
            // The callback methods hop to the UI thread with runOnUiThread before they touch views
            // or show toasts.
            u7535u68afu76f8u5173u63a5u53e3.获取电梯信息(电梯编号, new ElevatorDetailActivity.LoadDataCallback());
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    private void 初始化视频对讲() {
        try {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // The engine environment flags below are static settings, and they are set here before
            // 开启视频对讲 calls createEngine further along the chain.
            PermissionUtils.needsPermissions(this, permissions);
            UCloudRtcSdkEnv.setMixSupport(false);
            UCloudRtcSdkEnv.setLoop(true);
            UCloudRtcSdkEnv.setLogReport(true);
            // This is the first step of the chain. The session and channel numbers are only known
            // once GetChannelIdCallback succeeds.
            u7535u68afu76f8u5173u63a5u53e3.获取电梯视频对讲通道编号(电梯编号, new ElevatorDetailActivity.GetChannelIdCallback());
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    public void 开启视频对讲() {
        try {
            // When called on the UI thread, runOnUiThread runs the lambda at once, so this catch
            // sees its exceptions and shows a toast. When called from a callback thread, the
            // lambda is posted, and an exception inside it is not caught here.
            runOnUiThread(()->{
                // The view must be visible first, because onRemotePublish ignores streams while
                // the view is hidden.
                电梯视频显示器.setVisibility(View.VISIBLE);
                视频对讲引擎 = UCloudRtcSdkEngine.createEngine(视频对讲事件监听器);
                视频对讲引擎.setAudioOnlyMode(true);
                // The screen and audio are published and the camera is not. The mic is muted a few
                // lines below, so the local audio track starts muted.
                视频对讲引擎.configLocalScreenPublish(true);
                视频对讲引擎.configLocalCameraPublish(false);
                视频对讲引擎.configLocalAudioPublish(true);
                视频对讲引擎.setStreamRole(UCloudRtcSdkStreamRole.valueOf(UCloudRtcSdkStreamRole.UCLOUD_RTC_SDK_STREAM_ROLE_BOTH.ordinal()));
                视频对讲引擎.setClassType(UCloudRtcSdkRoomType.valueOf(UCloudRtcSdkRoomType.UCLOUD_RTC_SDK_ROOM_SMALL.ordinal()));
                视频对讲引擎.setAutoPublish(true);
                视频对讲引擎.setAutoSubscribe(true);
                视频对讲引擎.setVideoProfile(UCloudRtcSdkVideoProfile.matchValue(UCloudRtcSDK.视频摄像头配置));
                视频对讲引擎.muteLocalVideo(false, UCloudRtcSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO);
                视频对讲引擎.muteLocalMic(true);
                视频对讲引擎.setSpeakerOn(true);
                UCloudRtcSdkEnv.setCaptureMode(UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_LOCAL);
                UCloudRtcSdkAuthInfo 视频对讲授权信息 = new UCloudRtcSdkAuthInfo();
                视频对讲授权信息.setAppId(UCloudRtcSDK.应用编号);
                // Test mode uses a literal token and a random user id: "android_" followed by the
                // 32 hex digits left after the UUID's dashes are removed. Otherwise the id is
                // CurrentUser.手机号 as text. The room id is the channel number as text, so channel 7
                // becomes "7".
                视频对讲授权信息.setToken(UCloudRtcSDK.测试模式?"testoken":视频对讲通道Token);
                视频对讲授权信息.setRoomId(String.valueOf(视频对讲通道编号));
                视频对讲授权信息.setUId(UCloudRtcSDK.测试模式?"android_"+UUID.randomUUID().toString().replace("-", ""):String.valueOf(CurrentUser.手机号));
                // The join result arrives later in onJoinRoomResult. The MQTT video command is
                // sent right after the join is requested, without waiting for it to succeed.
                视频对讲引擎.joinChannel(视频对讲授权信息);
                MQTTService.发送视频指令(视频对讲通道编号);
            });
        }catch (Exception 异常信息) { runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 异常信息.getMessage())); }
    }

    /** 事件监听器 */
    UCloudRtcSdkEventListener 视频对讲事件监听器 = new UCloudRtcSdkEventListener() {
        @Override
        public void onServerDisconnect() {
            try {
                System.out.println("onServerDisconnect");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        // Status 0 counts as joined and sends the connected command with a fixed first argument of
        // 1 and the session number. Any other status shows a toast that includes the code and the
        // message.
        @Override
        public void onJoinRoomResult(int 状态码, String 信息, String 通道编号) {
            try {
                System.out.println("onJoinRoomResult");
                if (状态码 == 0) { MQTTService.发送已接通指令(1, 视频对讲会话编号); }
                else { runOnUiThread(()->ToastUtil.showToast(当前上下文环境, "连接视频失败！"+状态码+" "+信息)); }
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        // This sends the hang-up command that the hang-up button has already sent before it called
        // leaveChannel.
        @Override
        public void onLeaveRoomResult(int 状态码, String 信息, String 通道编号) {
            try {
                System.out.println("onLeaveRoomResult");
                MQTTService.发送挂断指令(视频对讲通道编号, 视频对讲会话编号);
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRejoiningRoom(String 通道编号) {
            try {
                System.out.println("onRejoiningRoom");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRejoinRoomResult(String 通道编号) {
            try {
                System.out.println("onRejoinRoomResult");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onLocalPublish(int code, String errmsg, UCloudRtcSdkStreamInfo info) {}
        // When the local stream is unpublished, the photo is shown again in place of the video.
        @Override
        public void onLocalUnPublish(int 状态码, String 信息, UCloudRtcSdkStreamInfo 通道流信息) {
            try {
                System.out.println("onLocalUnPublish");
                runOnUiThread(()->{
                    try {
                        电梯图片显示器.setVisibility(View.VISIBLE);
                    }catch (Exception 异常信息) { System.out.println(异常信息); }
                });
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteUserJoin(String remoteUid) {
            try {
                System.out.println("onRemoteUserJoin");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteUserLeave(String remoteUid, int leaveType) {
            try {
                System.out.println("onRemoteUserLeave");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        // A remote stream is only taken while the video view is visible, which is the case after
        // 开启视频对讲 has run. The stream and the received-video flag are set before the view is bound.
        @Override
        public void onRemotePublish(UCloudRtcSdkStreamInfo info) {
            try {
                System.out.println("onRemotePublish");
                if(电梯视频显示器.getVisibility()==View.VISIBLE) {
                    当前视频对讲流信息 = info;
                    接收到电梯端传送的视频 = true;
                    runOnUiThread(() -> {
                        try {
                            // The Handler is created inside runOnUiThread, so it posts to the main
                            // looper. After 1000 ms the lambda reads 当前视频对讲流信息 as it is then, not
                            // the stream passed to this callback.
                            new Handler().postDelayed(() -> 视频对讲引擎.startRemoteView(当前视频对讲流信息, 电梯视频显示器), 1000);
                            电梯图片显示器.setVisibility(View.INVISIBLE);
                        } catch (Exception 异常信息) { System.out.println(异常信息); }
                    });
                }
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteUnPublish(UCloudRtcSdkStreamInfo 通道流信息) {
            try {
                System.out.println("onRemoteUnPublish");
                // Only the unpublish of the held stream tears the view down. Streams from other
                // users are ignored.
                if(当前视频对讲流信息.getUId().equals(通道流信息.getUId())) {
                    接收到电梯端传送的视频 = false;
                    runOnUiThread(() -> {
                        try {
                            视频对讲引擎.stopRemoteView(当前视频对讲流信息);
                            电梯图片显示器.setVisibility(View.VISIBLE);
                            挂断按钮.setVisibility(View.INVISIBLE);
                            录像时间.setVisibility(View.INVISIBLE);
                            缩放按钮.setVisibility(View.INVISIBLE);
                            // The recording is stopped before the stream is cleared, and 停止录像
                            // still finds the engine set.
                            停止录像();
                            当前视频对讲流信息 = null;
                        } catch (Exception 异常信息) { System.out.println(异常信息); }
                    });
                }
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        // Apart from onRemoteTrackNotify and the two record callbacks, the callbacks from here to
        // onAudioDeviceChanged only print their name.
        @Override
        public void onSubscribeResult(int code, String errmsg, UCloudRtcSdkStreamInfo streamInfo) {
            try {
                System.out.println("onSubscribeResult");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onUnSubscribeResult(int code, String errmsg, UCloudRtcSdkStreamInfo streamInfo) {
            try {
                System.out.println("onUnSubscribeResult");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onLocalStreamMuteRsp(int code, String errmsg, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute) {
            try {
                System.out.println("onLocalStreamMuteRsp");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteStreamMuteRsp(int code, String errmsg, String userId, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute) {
            try {
                System.out.println("onRemoteStreamMuteRsp");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteTrackNotify(String userId, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute) {
            try {
                System.out.println("onRemoteTrackNotify");
                // Tracks whether the remote video is muted; audio tracks leave it alone.
                // Screenshot and recording both refuse to run while this flag is false.
                if(trackType == UCloudRtcSdkTrackType.UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO) {
                    接收到电梯端传送的视频 = !mute;
                }
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onSendRTCStats(UCloudRtcSdkStats stats) {
            try {
                System.out.println("onSendRTCStats");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteRTCStats(UCloudRtcSdkStats stats) {
            try {
                System.out.println("onRemoteRTCStats");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onLocalAudioLevel(int level) {
            try {
                System.out.println("onLocalAudioLevel");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteAudioLevel(String uid, int level) {
            try {
                System.out.println("onRemoteAudioLevel");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onKickoff(int code) {
            try {
                System.out.println("onKickoff");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onWarning(int warn) {
            try {
                System.out.println("onWarning");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onError(int error) {
            try {
                System.out.println("onError");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        // 录像 already sets the flag before it calls startRecord, so this confirms a state already
        // set. onRecordStop clears the flag, and the timer chain then ends at its next tick.
        @Override
        public void onRecordStart(int code, String path) {
            try {
                正在录制电梯端视频 = true;
                System.out.println("onRecordStart");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRecordStop(int code) {
            try {
                正在录制电梯端视频 = false;
                System.out.println("onRecordStop");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onAudioDeviceChanged(UCloudRtcSdkAudioDevice device) {
            try {
                System.out.println("onAudioDeviceChanged");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
    };

    /** 电梯信息页签标题文字列表 */
    private String[] 电梯信息页签标题文字列表 = new String[]{
            "运行数据",
            "运行里程",
            "维保记录",
            "电梯信息",
    };

    /**
     * Icon i is paired with text i. Both arrays have four entries. If the text array were shorter,
     * the extra index would throw inside the per-entry try, and that cell would be skipped.
     */
    public List<Map<String, Object>> 初始化视频对讲功能列表() {
        try {
            for (int 遍历序号=0; 遍历序号<视频对讲功能图标列表.length ; ++遍历序号) {
                try {
                    Map<String, Object> 视频对讲功能 = new HashMap<>();
                    视频对讲功能.put("image", 视频对讲功能图标列表[遍历序号]);
                    视频对讲功能.put("text", 视频对讲功能文字列表[遍历序号]);
                    视频对讲功能列表.add(视频对讲功能);
                }catch (Exception 异常信息) { System.out.println(异常信息); }
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
        // The returned list is the field itself, so the adapter and this activity share one list.
        return 视频对讲功能列表;
    }

    /**
     * On success the recent photo URL from the result is loaded into the photo view. Each failure
     * and error overload shows its message as a toast, and 结束 posts an empty action.
     */
    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // Glide loads the image asynchronously and sets it on the view when it is ready.
                runOnUiThread(()-> Glide.with(当前上下文环境).load(结果信息.数据().近期照片()).into(电梯图片显示器));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 失败信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 结束() {
            try {
                runOnUiThread(()->{});
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
    }

    /**
     * Both numbers are stored before the token request, because GetChannelTokenCallback and 开启视频对讲
     * read them from the fields.
     */
    private class GetChannelIdCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c 结果信息) {
            try {
                视频对讲会话编号 = 结果信息.数据().会话编号();
                视频对讲通道编号 = 结果信息.数据().通道编号();
                // In test mode the channel from the server is replaced by a fixed number. That
                // number is then used both to fetch the token and as the room id when joining.
                if(UCloudRtcSDK.测试模式){
                    视频对讲通道编号 = 123456;
                }
                u7535u68afu76f8u5173u63a5u53e3.获取电梯视频对讲通道Token(视频对讲通道编号, new ElevatorDetailActivity.GetChannelTokenCallback());
            }catch (Exception 异常信息) { runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 异常信息.getMessage())); }
        }
        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053u7f16u53f7u7ed3u679c 结果信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 失败信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 结束() {}
    }

    /**
     * This is the last step of the chain. On success it stores the token and starts the call.
     */
    private class GetChannelTokenCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c 结果信息) {
            try {
                视频对讲通道Token = 结果信息.数据().Token();
                // Two separate switches can replace the token: the engine's trial mode here, and
                // UCloudRtcSDK.测试模式 in 开启视频对讲. Either one results in the literal token.
                if(UCloudRtcSdkEnv.getSdkMode() == UCloudRtcSdkMode.UCLOUD_RTC_SDK_MODE_TRIVAL) {
                    视频对讲通道Token = "testoken";
                }
                开启视频对讲();
            }catch (Exception 异常信息) { runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 异常信息.getMessage())); }
        }
        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu89c6u9891u5bf9u8bb2u901au9053Tokenu7ed3u679c 结果信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 失败信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 结束() {
            try {
                runOnUiThread(()->{});
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
    }

    /** 远程操作触发器 */
    private UCloudRtcSdkSurfaceVideoView.RemoteOpTrigger 电梯视频显示器操作触发器 = new UCloudRtcSdkSurfaceVideoView.RemoteOpTrigger() {
        // Both remote-op callbacks only print their name.
        @Override
        public void onRemoteVideo(View v, UCloudRtcSdkSurfaceVideoView parent) {
            try {
                System.out.println("onRemoteVideo");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void onRemoteAudio(View v, UCloudRtcSdkSurfaceVideoView parent) {
            try {
                System.out.println("onRemoteAudio");
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
    };

    /**
     * Shows a toast when no remote stream is held.
     */
    private void 云台(){
        try {
            if(当前视频对讲流信息==null) {
                ToastUtil.showToast(当前上下文环境, "远端视频未开启！");
                return;
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    /**
     * A call is only started while no remote stream is held, so a tap during a running call does
     * nothing. The hang-up and zoom buttons appear at once, before the asynchronous chain has
     * joined, and the zoom icon is reset to its unzoomed image.
     */
    private void 对讲() {
        try {
            if(当前视频对讲流信息==null) {
                初始化视频对讲();
                runOnUiThread(()->{
                    挂断按钮.setVisibility(View.VISIBLE);
                    缩放按钮.setBackgroundResource(R.mipmap.zoom_out);
                    缩放按钮.setVisibility(View.VISIBLE);
                });
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    /**
     * Both the stream and the received-video flag must be set. The grid tap only registers the
     * screenshot callback on the view; the saving happens when the view hands RGBA data to that
     * callback.
     */
    private void 截图(){
        try {
            if(当前视频对讲流信息==null || !接收到电梯端传送的视频) {
                ToastUtil.showToast(当前上下文环境, "远端视频未开启！");
                return;
            }
            电梯视频显示器.setScreenShotBack(new UcloudRTCSceenShot() {
                @Override
                public void onReceiveRGBAData(ByteBuffer rgbBuffer, int width, int height) {
                    try {
                        // The file goes under the DCIM folder of external storage and is named
                        // after the current time in milliseconds, as "<millis>.jpg".
                        String 保存的文件名 = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".jpg";
                        // ARGB_8888 uses 4 bytes per pixel, which matches an RGBA buffer. A
                        // 640×480 frame needs 1,228,800 bytes, and copyPixelsFromBuffer throws if
                        // the buffer holds fewer.
                        Bitmap 图片 = Bitmap.createBitmap(width * 1, height * 1, Bitmap.Config.ARGB_8888);
                        try {
                            图片.copyPixelsFromBuffer(rgbBuffer);
                            File 保存的文件 = null;
                            FileOutputStream 保存的输出文件流 = null;
                            try {
                                保存的文件 = new File(保存的文件名);
                                保存的输出文件流 = new FileOutputStream(保存的文件);
                                try {
                                    // Quality 100 is the highest JPEG quality. If compress returns
                                    // false, the stream is not flushed, but the file reference is
                                    // kept and is still uploaded.
                                    if (图片.compress(Bitmap.CompressFormat.JPEG, 100, 保存的输出文件流)) {
                                        保存的输出文件流.flush();
                                    }
                                }catch (Exception 异常信息) { System.out.println(异常信息); 保存的文件 = null; }
                                finally {
                                    // close runs even when compress throws. If close itself
                                    // throws, the outer catch clears the file reference, so
                                    // nothing is uploaded.
                                    保存的输出文件流.close();
                                }
                            }catch (Exception 异常信息) { System.out.println(异常信息); 保存的文件 = null; }
                            // The upload is sent with the session number and only runs when no
                            // step of writing the file threw.
                            if(保存的文件 != null) {
                                u7535u68afu76f8u5173u63a5u53e3.上传通话图片(视频对讲会话编号, 保存的文件, new ScreenshotUploadCallback());
                            }
                        }catch (Exception 异常信息) { System.out.println(异常信息); }
                        finally {
                            // The bitmap is recycled on every path once the file is written. The
                            // upload takes the file, not the bitmap.
                            图片.recycle();
                        }
                    }catch (Exception 异常信息) { System.out.println(异常信息); }
                }
            });
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    /**
     * On success a toast shows the local path of the uploaded file. Failures and errors show their
     * message as a toast.
     */
    private class ScreenshotUploadCallback extends u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u7ed3u679c 结果信息, File 图片文件) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, "截图保存在"+图片文件.getAbsolutePath()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u4e0au4f20u901au8bddu56feu7247u7ed3u679c 结果信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 结果信息.状态信息()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 失败信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(()->ToastUtil.showToast(当前上下文环境, 错误信息.getMessage()));
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
        @Override
        public void 结束() {
            try {
                runOnUiThread(()->{});
            }catch (Exception 异常信息) { System.out.println(异常信息); }
        }
    }

    /** Stops a running recording; clearing the flag also ends the clock's chain of ticks. */
    private void 停止录像() {
        // Hang-up, remote unpublish and onDestroy all call this. The flag guard means stopRecord
        // is only called while a recording is marked as running. The time label is left to the
        // callers to hide.
        if (正在录制电梯端视频) {
            正在录制电梯端视频 = false;
            视频对讲引擎.stopRecord();
        }
    }

    /**
     * This toggles recording, and it needs the same stream and video checks as 截图.
     */
    private void 录像(){
        try {
            if (当前视频对讲流信息 == null || !接收到电梯端传送的视频) {
                ToastUtil.showToast(当前上下文环境, "远端视频未开启！");
                return;
            }
            // The stop branch clears the flag and hides the label on the UI thread, but calls
            // stopRecord at once on the current thread.
            if (正在录制电梯端视频) {
                runOnUiThread(() -> {
                    正在录制电梯端视频 = false;
                    录像时间.setVisibility(View.INVISIBLE);
                });
                视频对讲引擎.stopRecord();
            } else {
                正在录制电梯端视频 = true;
                // The tag holds the elapsed seconds as an Integer and is read back through
                // toString, so it must be reset to 0 before the first tick. The flag is set before
                // the timer is posted so that the first tick sees it as true. A tick still pending
                // from an earlier recording is dropped, so only one chain counts.
                录像时间.setTag(0);
                runOnUiThread(() -> {
                    录像时间刷新器.removeCallbacksAndMessages(null);
                    录像时间刷新器.postDelayed(() -> 刷新录像时间(), 1000);
                    // The main view of the recording is the held remote stream, given by its user
                    // id and media type ordinal, with the 640×480 profile. The recordType and
                    // Template values are passed as given.
                    UcloudRtcSdkRecordProfile recordProfile = UcloudRtcSdkRecordProfile.getInstance().assembleRecordBuilder()
                            .recordType(2).mainViewUserId(当前视频对讲流信息.getUId()).mainViewMediaType(当前视频对讲流信息.getMediaType().ordinal())
                            .VideoProfile(UCloudRtcSdkVideoProfile.UCLOUD_RTC_SDK_VIDEO_PROFILE_640_480.ordinal()).Average(false).Template(9).build();
                    视频对讲引擎.startRecord(recordProfile);
                });
            }
        }catch (Exception 异常信息) { System.out.println(异常信息); }
    }

    /**
     * Each tick runs on the UI thread and only continues while recording is marked as running. The
     * label first appears about one second after recording starts.
     */
    private void 刷新录像时间() {
        runOnUiThread(()->{
            if (正在录制电梯端视频) {
                // The tag holds the elapsed seconds. For example, a tag of 74 becomes 75, shown as
                // "01:15"; 9 seconds shows "00:09". Minutes are padded to two digits only below
                // 10, so 100 minutes or more shows three digits.
                int 时长 = Integer.valueOf(录像时间.getTag().toString())+1;
                录像时间.setText((时长/60<10?"0":"")+时长/60+":"+(时长%60>=10?"":"0")+时长%60);
                录像时间.setTag(时长);
                录像时间.setVisibility(View.VISIBLE);
                // Each tick schedules the next one only after it has updated the label. The chain
                // ends at the first tick that finds the flag cleared.
                录像时间刷新器.postDelayed(()->刷新录像时间(), 1000);
            }
        });
    }
}
