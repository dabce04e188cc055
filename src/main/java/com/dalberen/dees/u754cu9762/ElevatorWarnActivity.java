/*
 * Shows a list of tasks fetched from the task-list endpoint for four fixed plan_type codes, with
 * pull-to-refresh. onCreate finds the views and triggers the first load. Each load, whether
 * initial or pulled, posts with the stored bearer token. On a code 0 answer, 绑定数据 copies the items
 * and 刷新界面 puts them in a fresh TaskAdapter on the UI thread. Any exception during setup is only
 * printed, so a missing view leaves the screen partly built.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MyTaskBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.TaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ElevatorWarnActivity extends u6211u7684u754cu9762 {

    private RecyclerView rcTaskElevatorWarn;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
 super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_warn);
        super.初始化界面();
        rcTaskElevatorWarn = findViewById(R.id.rc_elevator_warn);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The refresh indicator is closed after a fixed 2000 ms delay, whatever happens to the
            // load started next, so a slow or failed request still ends the spinner.
            refreshlayout.finishRefresh(2000);
            加载数据();
        });
        加载数据();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }

    /*填充任务列表*/
    public void 绑定数据(MyTaskBean detailBean) {
        // Items are copied one by one here and the list is copied again on the call below, so the
        // adapter receives a new list rather than the bean's own.
        List<MyTaskBean.DataBean.ListBean> taskList = new ArrayList<>();
        // getData() and getList() must both be non-null: 加载数据 binds only answers of code 0.
        for (int i = 0; i < detailBean.getData().getList().size(); i++) {
            taskList.add(detailBean.getData().getList().get(i));
        }
        刷新界面(new ArrayList<>(taskList));
    }

    public void 加载数据() {
        String token = SharePreManager.getString("sp_token_key");
        String header = "Bearer " + token;
        // Only a body of code 0 is bound; another code or a failure shows its message, and the
        // list keeps its current contents.
        RxHttp.postJson("/openapi/task/list")
                .addHeader("Authorization", header)
                .add("plan_type", "20190,20191,20192,20193")
                .asObject(MyTaskBean.class)
                .subscribe(elevator -> runOnUiThread(() -> {
                    if (elevator.getCode() == 0) {
                        绑定数据(elevator);
                    } else {
                        ToastUtil.showToast(this, elevator.getMsg());
                    }
                }), throwable -> runOnUiThread(() -> ToastUtil.showToast(this, throwable.getMessage())));
    }

    private void 刷新界面(List<MyTaskBean.DataBean.ListBean> beanist) {
        /*
         * 创建布局管理
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        rcTaskElevatorWarn.setLayoutManager(linearLayoutManager);
        rcTaskElevatorWarn.setNestedScrollingEnabled(false);
        rcTaskElevatorWarn.setHasFixedSize(true);
        // A new layout manager and adapter are made on each load, so a refresh replaces the whole
        // list rather than merging into it.
        TaskAdapter adapter = new TaskAdapter(ElevatorWarnActivity.this, beanist);

        //设置Adapter
        rcTaskElevatorWarn.setAdapter(adapter);
    }

}
