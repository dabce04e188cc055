/*
 * Shows the signed-in user's profile, handles logout and links to related screens. onStart calls
 * 加载数据, which sends a GET to /openapi/user/info with the stored Bearer token. It keeps the parsed
 * response in mUserInfo and fills the name, post, introduction and avatar through setInfo on the
 * UI thread. initView wires the logout button and the links. The edit-profile link passes
 * mUserInfo, so it carries whatever the last successful load stored, or null before any load has
 * answered.
 */
package com.dalberen.dees.u9875u7b7e;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.UserInfo;
import com.dalberen.dees.u5168u5c40u53d8u91cf.CurrentUser;
import com.dalberen.dees.u5e94u7528.MyApplication;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.service.MQTTService;
import com.dalberen.dees.u754cu9762.ChangePasswordActivity;
import com.dalberen.dees.u754cu9762.u767bu5f55u754cu9762;
import com.dalberen.dees.u754cu9762.MyTaskActivity;
import com.dalberen.dees.u754cu9762.u6211u7684u56e2u961fu754cu9762;
import com.dalberen.dees.u754cu9762.WorkRecordActivity;
import com.dalberen.dees.u754cu9762.EditProfileActivity;

import rxhttp.wrapper.param.RxHttp;

public class MineFragment extends Fragment {
    public static String TAG = "MineFragment";
    //声明变量
    private RelativeLayout btnLogout;
    private RelativeLayout rl_change_password;
    private TextView tv_edit_user_info;
    private RelativeLayout rl_my_team;
    private RelativeLayout rl_work_record;
    private RelativeLayout rl_my_task;
    private TextView user_name_tx;
    private TextView work_name_tx;
    private TextView user_introduce_tx;
    /**
     * Written on the request's thread in 加载数据 and read by the edit-profile click listener.
     */
    private UserInfo mUserInfo;
    private ImageView ivMineHead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mine, container, false);
        btnLogout = root.findViewById(R.id.btn_logout);
        user_name_tx = root.findViewById(R.id.user_name_tx);
        work_name_tx = root.findViewById(R.id.work_name_tx);
        user_introduce_tx = root.findViewById(R.id.user_introduce_tx);
        tv_edit_user_info = root.findViewById(R.id.tv_edit_user_info);
        rl_my_team = root.findViewById(R.id.rl_my_team);
        rl_work_record = root.findViewById(R.id.rl_work_record);
        rl_my_task = root.findViewById(R.id.rl_my_task);
        rl_change_password = root.findViewById(R.id.rl_change_password);
        ivMineHead = root.findViewById(R.id.iv_mine_head);
        rl_change_password.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            startActivity(intent);
        });
        // Must come after the findViewById calls above, since initView attaches listeners to those
        // fields.
        initView();
        return root;
    }

    private void initView() {
        // Logout runs in this order: stop MQTT, reset the in-memory user fields, clear the push
        // alias and tags, overwrite the stored token, then open the login screen in place of every
        // screen of the task, so that Back there leaves the app.
        btnLogout.setOnClickListener(view -> {
            //调用MQTT关闭接口
            MQTTService.停止(getContext());
            // The user fields are reset to 0 and empty strings rather than null.
            CurrentUser.编号 = 0;
            CurrentUser.姓名 = "";
            CurrentUser.手机号 = "";
            CurrentUser.Token = "";
            // 清除别名与标签
            JPushInterface.setAlias(MyApplication.getAppContext(), 0, "");
            JPushInterface.cleanTags(MyApplication.getAppContext(), 1);
            //删除当前的token
            SharePreManager.putString("sp_token_key", "");
            startActivity(new Intent(getActivity(), u767bu5f55u754cu9762.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
        //点击跳转修改个人信息界面
        tv_edit_user_info.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
            // mUserInfo is null until the first user/info response has arrived, and the extra then
            // carries null.
            intent.putExtra("userinfo", mUserInfo);
            startActivity(intent);
        });
        //跳转我的任务
        rl_my_task.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MyTaskActivity.class);
            startActivity(intent);
        });
        //跳转我的团队
        rl_my_team.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), u6211u7684u56e2u961fu754cu9762.class);
            startActivity(intent);
        });
        //跳转工作记录
        rl_work_record.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WorkRecordActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches each time the fragment starts, including on return from the screens it opens.
        加载数据();
    }

    public void 加载数据() {
        String token = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + token;
        // The catch covers only exceptions thrown while building or subscribing the request; a
        // failed request goes to the throwable callback instead.
        try {
            RxHttp.get("/openapi/user/info")
                    .addHeader("Authorization", Authorization)
                    .asObject(UserInfo.class)
                    .subscribe(userInfo -> {
                        // Stored as received, with no code check, before the UI update is posted.
                        mUserInfo = userInfo;
                        getActivity().runOnUiThread(() -> setInfo(userInfo));
                    }, throwable -> {
                        // A failed request only prints a fixed message; the previously shown
                        // profile stays.
                        System.out.println("\u6ca1\u8fde\u4e0a");
                    });
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void setInfo(UserInfo userInfo) {
        user_name_tx.setText(userInfo.getData().getName());
        work_name_tx.setText(userInfo.getData().getPost_name());
        user_introduce_tx.setText(userInfo.getData().getIntroduce());
        //使用Glide加载图片
        if (userInfo.getData().getHeadimg_url() == null || userInfo.getData().getHeadimg_url().isEmpty()) {
            Glide.with(this).load(R.drawable.head_portrait).into(ivMineHead);
        } else {
            Glide.with(this).load(userInfo.getData().getHeadimg_url()).into(ivMineHead);
        }
    }
}
