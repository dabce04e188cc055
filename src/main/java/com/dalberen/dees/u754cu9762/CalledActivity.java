/*
 * Shows an incoming-call screen for an elevator. It reads the elevator, channel and session ids
 * from the launching Intent into static fields, sizes each view in proportion to the screen,
 * fetches the elevator name asynchronously and loops a ringtone. Answering stops the tone, reports
 * the connection through MQTTService and opens ElevatorDetailActivity. Refusing stops the tone,
 * sends a hang-up and closes. onDestroy zeroes the static ids and releases the player only if a
 * button has not already done so, so every path that releases it must also null it.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.u5e94u7528.MyApplication;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.service.MQTTService;

/**
 * 被呼叫界面
 */
public class CalledActivity extends u6211u7684u754cu9762 {
    /**
     * Static, so the ids stay readable by other code after the Intent is parsed, until onDestroy
     * resets them; 0 means not supplied or not parseable.
     */
    public static int 电梯编号 = 0;
    public static int 视频对讲通道编号 = 0;
    public static int 视频对讲会话编号 = 0;
    //关闭按钮
    ImageView closeButton;
    //电梯名称
    TextView 电梯名称;
    //预览图片
    ImageView previewImage;
    //遮盖图片层
    ImageView coverImage;
    //底部操作区域
    LinearLayout bottomControlArea;
    //接听按钮
    ImageView answerButton;
    //接听文字
    TextView answerText;
    //拒绝按钮
    ImageView refuseButton;
    //拒绝文字
    TextView refuseText;
    /**
     * Created in playMusic and released by whichever of answer, refuse or onDestroy runs first;
     * the later paths then see null.
     */
    private MediaPlayer musicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in setup is only printed, and it skips every remaining step, including
        // starting the ringtone.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.called);
            super.初始化界面();
            //电梯ID
            电梯编号 = getIntent().getIntExtra("elevator_id", 0);
            // getIntExtra yields the default 0 when the extra is missing or was stored as a
            // String, so the value is parsed again as text. A missing or non-numeric string
            // throws, is printed, and leaves 0; for example, a String extra "12" gives 0 first,
            // then 12.
            if (电梯编号 == 0) {
                try {
                    电梯编号 = Integer.valueOf(getIntent().getStringExtra("elevator_id"));
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            }
            //视频通话房间号
            视频对讲通道编号 = getIntent().getIntExtra("room_id", 0);
            // Same int-then-string fallback as for the elevator id.
            if (视频对讲通道编号 == 0) {
                try {
                    视频对讲通道编号 = Integer.valueOf(getIntent().getStringExtra("room_id"));
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            }
            //会话id
            视频对讲会话编号 = getIntent().getIntExtra("conversation_id", 0);
            // Same fallback again; this session id is what both buttons send to the server.
            if (视频对讲会话编号 == 0) {
                try {
                    视频对讲会话编号 = Integer.valueOf(getIntent().getStringExtra("conversation_id"));
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            }
            //关闭按钮
            closeButton = findViewById(R.id.called_btn_close);
            // Sizes scale from a 750-wide reference, so on a 1080-wide screen the button is
            // 1080*42/750 = 60 px square, with integer division dropping the .48.
            RelativeLayout.LayoutParams 关闭按钮的布局 = new RelativeLayout.LayoutParams(
                    当前屏幕尺寸.x * 42 / 750,
                    当前屏幕尺寸.x * 42 / 750
            );
            // Vertical offsets scale the screen height against 1334, so a 1920-tall screen gives
            // 1920*23/1334 = 33 px.
            关闭按钮的布局.topMargin = 当前屏幕尺寸.y * 23 / 1334;
            关闭按钮的布局.leftMargin = 当前屏幕尺寸.x * 30 / 750;
            closeButton.setLayoutParams(关闭按钮的布局);
            //电梯名称
            电梯名称 = findViewById(R.id.called_tv_elevator_name);
            //加载电梯名称
            u7535u68afu76f8u5173u63a5u53e3.获取电梯信息(
                    电梯编号,
                    new CalledActivity.BindElevatorNameCallback()
            );
            //预览图片
            previewImage = findViewById(R.id.called_iv_preview);
            // Casting the existing params requires the view's parent in the layout to be a
            // RelativeLayout; a mismatch throws and the outer handler ends setup.
            RelativeLayout.LayoutParams 预览图片的布局 = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
            // Preview and cover get identical margins so the cover lies exactly over the preview.
            预览图片的布局.topMargin = 当前屏幕尺寸.y * 338 / 1334;
            预览图片的布局.bottomMargin = 当前屏幕尺寸.y * 456 / 1334;
            previewImage.setLayoutParams(预览图片的布局);
            //遮盖图片层
            coverImage = findViewById(R.id.called_iv_cover);
            RelativeLayout.LayoutParams 遮盖图片的布局 = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            遮盖图片的布局.topMargin = 当前屏幕尺寸.y * 338 / 1334;
            遮盖图片的布局.bottomMargin = 当前屏幕尺寸.y * 456 / 1334;
            coverImage.setLayoutParams(遮盖图片的布局);
            //接听控制区域
            bottomControlArea = findViewById(R.id.called_ll_control);
            RelativeLayout.LayoutParams 底部操作区域的布局 = (RelativeLayout.LayoutParams) bottomControlArea.getLayoutParams();
            底部操作区域的布局.bottomMargin = 当前屏幕尺寸.y * 120 / 1334;
            bottomControlArea.setLayoutParams(底部操作区域的布局);
            //接听按钮
            answerButton = findViewById(R.id.called_btn_answer);
            // Answer and refuse buttons are both 130/750 of the screen width, for example 187 px
            // square on a 1080-wide screen.
            LinearLayout.LayoutParams 接听按钮的布局 = new LinearLayout.LayoutParams(
                    当前屏幕尺寸.x * 130 / 750,
                    当前屏幕尺寸.x * 130 / 750
            );
            接听按钮的布局.gravity = Gravity.CENTER;
            answerButton.setLayoutParams(接听按钮的布局);
            answerButton.setOnClickListener(v -> {
                try {
                    // The tone is stopped and released before signalling so it does not keep
                    // playing after this screen, and nulling it tells onDestroy not to release it
                    // a second time.
                    musicPlayer.stop();
                    musicPlayer.release();
                    musicPlayer = null;
                    //向服务端发送connected命令
                    MQTTService.发送已接通指令(1, 视频对讲会话编号);
                    //跳转到详情页面
                    Intent i = new Intent(MyApplication.getAppContext(), ElevatorDetailActivity.class);
                    // The Intent is started from the application context rather than this
                    // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK; the extras
                    // pass the parsed elevator id and a called flag to the detail screen.
                    i.putExtra("elevator_id", 电梯编号);
                    i.putExtra("called", true);
                    //设置activity的启动模式
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //开始启动新的activity
                    MyApplication.getAppContext().startActivity(i);
                    //结束当前被呼叫界面
                    finish();
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            });
            //接听文字
            answerText = findViewById(R.id.called_tv_answer);
            LinearLayout.LayoutParams 接听文字的布局 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            接听文字的布局.gravity = Gravity.CENTER;
            接听文字的布局.topMargin = 当前屏幕尺寸.y * 38 / 1334;
            answerText.setLayoutParams(接听文字的布局);
            // Text size is given in raw pixels as 28/750 of the width, for example 1080*28/750 =
            // 40 px.
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 当前屏幕尺寸.x * 28 / 750);
            //拒绝按钮
            refuseButton = findViewById(R.id.called_btn_refuse);
            LinearLayout.LayoutParams 拒绝按钮的布局 = new LinearLayout.LayoutParams(
                    当前屏幕尺寸.x * 130 / 750,
                    当前屏幕尺寸.x * 130 / 750
            );
            拒绝按钮的布局.gravity = Gravity.CENTER;
            refuseButton.setLayoutParams(拒绝按钮的布局);
            // Refusing sends both the channel and the session id, while answering sends only the
            // session.
            refuseButton.setOnClickListener(v -> {
                try {
                    // Same stop, release and null sequence as answering, so onDestroy skips the
                    // player afterwards.
                    musicPlayer.stop();
                    musicPlayer.release();
                    musicPlayer = null;
                    //向服务端发送挂断命令
                    MQTTService.发送挂断指令(视频对讲通道编号, 视频对讲会话编号);
                    //结束当前被呼叫界面
                    finish();
                } catch (Exception 异常信息) {
                    System.out.println(异常信息);
                }
            });
            //拒绝文字
            refuseText = findViewById(R.id.called_tv_refuse);
            LinearLayout.LayoutParams 拒绝文字的布局 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            拒绝文字的布局.gravity = Gravity.CENTER;
            拒绝文字的布局.topMargin = 当前屏幕尺寸.y * 38 / 1334;
            refuseText.setLayoutParams(拒绝文字的布局);
            refuseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 当前屏幕尺寸.x * 28 / 750);
            //开启音乐
            playMusic();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * 销毁时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static ids means any later reader sees 0 once this screen is gone.
        try {
            //置零
            电梯编号 = 0;
            视频对讲通道编号 = 0;
            视频对讲会话编号 = 0;
            //停止音乐
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * 播放声音
     */
    private void playMusic() {
        // MediaPlayer.create prepares the raw tone, and looping keeps it sounding until a button
        // or onDestroy stops it.
        try {
            //设置声音
            musicPlayer = MediaPlayer.create(this, R.raw.talking);
            // 让声音不断地循环播放
            musicPlayer.setLooping(true);
            //播放音频
            musicPlayer.start();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    //绑定电梯名称回调
    private class BindElevatorNameCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu56deu8c03 {

        /**
         * Each handler posts its work with runOnUiThread, which runs it at once on the main thread
         * or queues it there otherwise, so views and toasts are touched only on the main thread.
         */
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // The name shown comes from the result's 数据() object.
                runOnUiThread(
                        () -> 电梯名称.setText(结果信息.数据().名称())
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // A failed result shows its 状态信息 text in a toast.
                runOnUiThread(
                        () -> ToastUtil.showToast(当前上下文环境, 结果信息.状态信息())
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                runOnUiThread(
                        () -> ToastUtil.showToast(当前上下文环境, 失败信息)
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                runOnUiThread(
                        () -> ToastUtil.showToast(当前上下文环境, 错误信息)
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                runOnUiThread(
                        () -> ToastUtil.showToast(当前上下文环境, 错误信息.getMessage())
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 结束() {
            try {
                // Completion posts an empty runnable, so it changes nothing on screen.
                runOnUiThread(
                        () -> {
                        }
                );
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }
}
