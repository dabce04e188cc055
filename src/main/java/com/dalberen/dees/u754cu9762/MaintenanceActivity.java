/*
 * Shows one elevator maintenance task and submits it. The task and elevator ids come from the
 * starting intent. 加载数据 requests the task by taskId, and LoadDataCallback passes the result to
 * 绑定数据. 绑定数据 fills the header views on the UI thread and attaches a MaintenanceItemAdapter over
 * the task's item list. itemList links loading to submitting: the upload button and the upload
 * text both send its toString() with the two ids, and SubmitCallback closes the screen on success.
 * The ImagePicker is handed to the adapter, and the activity forwards its result and permission
 * callbacks to the picker.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.u9002u914du5668.MaintenanceItemAdapter;
import com.dalberen.dees.api.BaseApi;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.linchaolong.android.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceActivity extends u6211u7684u754cu9762 {

    TextView submitButton;
    TextView elevatorName;
    TextView maintainer;
    TextView planTime;
    TextView lastInspectTime;
    TextView nextInspectTime;
    TextView lastMaintainTime;
    TextView signInTime;
    RecyclerView taskList;

    Button uploadButton;

    /**
     * Given to the adapter. Results and permission answers arrive at the activity, which forwards
     * them here.
     */
    private ImagePicker imagePicker = new ImagePicker();

    /**
     * taskId and elevatorId come from the extras id and elevator_id, and are 0 when an extra is
     * missing.
     */
    int taskId;
    int elevatorId;
    /**
     * Starts empty and is replaced by the loaded task's list in 绑定数据. A submit before loading
     * finishes sends the string form of an empty list, "[]".
     */
    private List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f.u7ef4u4fddu9879u76eeu4fe1u606f> itemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maintenance);
            super.初始化界面();
            taskId = getIntent().getIntExtra("id", 0);
            elevatorId = getIntent().getIntExtra("elevator_id", 0);
            elevatorName = findViewById(R.id.tv_task_elevator_name);
            maintainer = findViewById(R.id.tv_maintain_man);
            planTime = findViewById(R.id.tv_task_elevator_date);
            lastInspectTime = findViewById(R.id.tv_last_inspect_time);
            nextInspectTime = findViewById(R.id.tv_next_inspect_time);
            lastMaintainTime = findViewById(R.id.tv_last_maintain_time);
            signInTime = findViewById(R.id.tv_sign_in_time);
            taskList = findViewById(R.id.rv_task_list);
            uploadButton = findViewById(R.id.btn_upload);
            // The upload button and the upload text send the same request. itemList.toString() is
            // evaluated at click time, so it reflects the list 绑定数据 last assigned and the current
            // state of its items.
            uploadButton.setOnClickListener(v -> u7535u68afu76f8u5173u63a5u53e3.提交维保任务信息(elevatorId, taskId, 20199,
                    itemList.toString(), new SubmitCallback()));
            submitButton = findViewById(R.id.tv_task_upload);
            submitButton.setOnClickListener(v -> u7535u68afu76f8u5173u63a5u53e3.提交维保任务信息(elevatorId, taskId, 20199,
                    itemList.toString(), new SubmitCallback()));
            // The load runs last, after every view it fills has been found.
            加载数据();
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    public void 加载数据() {
        try {
            // Only taskId is sent. The reply comes back through LoadDataCallback, which hands the
            // data to 绑定数据.
            u7535u68afu76f8u5173u63a5u53e3.获取维保任务信息(taskId, new LoadDataCallback());

        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * All view work is posted to the UI thread because this method is called from the load
     * callback. Each time view is set only when its value is present: 计划时间 is compared with 0,
     * 上次检验时间 and 签到时间 with null, and 下次检验时间 and 上次维保时间 with the empty string. Skipped views keep
     * their layout text. The sign-in time is formatted with getDateToString, while the others use
     * getDateToDate.
     */
    public void 绑定数据(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c.u7ef4u4fddu4efbu52a1u4fe1u606f 数据) {
        try {
            runOnUiThread(() -> {
                this.elevatorName.setText(数据.电梯名称());
                this.maintainer.setText(数据.维保人员());
                if (数据.计划时间() != 0) {
                    this.planTime.setText(TimeUtil.getDateToDate(Long.valueOf(数据.计划时间())));
                }
                if (数据.上次检验时间() != null) {
                    this.lastInspectTime.setText(TimeUtil.getDateToDate(Long.valueOf(数据.上次检验时间())));
                }
                if (!数据.下次检验时间().equals(""))
                    this.nextInspectTime.setText(TimeUtil.getDateToDate(Long.parseLong(数据.下次检验时间())));
                if (!数据.上次维保时间().equals(""))
                    this.lastMaintainTime.setText(TimeUtil.getDateToDate(Long.parseLong(数据.上次维保时间())));
                if (数据.签到时间() != null)
                    this.signInTime.setText(TimeUtil.getDateToString(Long.parseLong(数据.签到时间())));
                // itemList is reassigned before the adapter is built, so the adapter and both
                // submit handlers share this same list object.
                itemList = 数据.维保项目列表();
                // A new layout manager and adapter are attached on every bind. With nested
                // scrolling off, the list scrolls with its parent rather than on its own.
                // setHasFixedSize tells the RecyclerView that changes to its items do not change
                // its own size.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                this.taskList.setLayoutManager(linearLayoutManager);
                this.taskList.setNestedScrollingEnabled(false);
                this.taskList.setHasFixedSize(true);
                // The adapter receives taskId and the shared picker along with the items.
                MaintenanceItemAdapter adapter = new MaintenanceItemAdapter(this, taskId, itemList, imagePicker);
                this.taskList.setAdapter(adapter);
            });
        }
        catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * On success it toasts the server's message and finishes the activity. Each failure or error
     * form only shows a toast and leaves the screen open, so the user can submit again. 结束 posts
     * an empty task.
     */
    private class SubmitCallback extends u7535u68afu76f8u5173u63a5u53e3.u63d0u4ea4u7ef4u4fddu4efbu52a1u56deu8c03 {
        @Override
        public void 成功(BaseApi.ApiResult result) {
            try {
                runOnUiThread(() -> {
                    ToastUtil.showToast(当前上下文环境, result.状态信息());
                    // Finishing happens inside the same UI task as the toast, so the toast is
                    // posted before the screen closes.
                    finish();
                });
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(BaseApi.ApiResult result) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, result.状态信息()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(String message) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, message));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(String error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(Exception error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error.getMessage()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 结束() {
            try {
                runOnUiThread(() -> {

                });
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }
    }

    /**
     * On success it passes the task data to 绑定数据, which does its own posting to the UI thread. The
     * failure and error forms each show a toast with the status message, text or exception
     * message.
     */
    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c result) {
            try {
                绑定数据(result.数据());
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7ef4u4fddu4efbu52a1u4fe1u606fu7ed3u679c result) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, result.状态信息()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 失败(String message) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, message));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(String error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 错误(Exception error) {
            try {
                runOnUiThread(() -> ToastUtil.showToast(当前上下文环境, error.getMessage()));
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override
        public void 结束() {
            try {
                // Posts an empty task; nothing happens when the load ends.
                runOnUiThread(() -> {
                });
            }
            catch (Exception e) {
                System.out.println(e);
            }

        }
    }
}
