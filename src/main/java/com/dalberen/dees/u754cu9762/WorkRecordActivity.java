/*
 * Shows the work history list. 加载数据 posts an authorized request to the work-history endpoint and
 * passes the response to 绑定数据 on the UI thread. 绑定数据 copies its items, and 刷新界面 installs a new
 * layout manager and adapter holding them. The load runs once in onCreate and again on each
 * pull-to-refresh. A failed request is only printed, so the list keeps what it last showed.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.WorkHisBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;
import com.dalberen.dees.u9002u914du5668.WorkRecordAdapter;
import com.dalberen.dees.u9002u914du5668.u6211u7684Gridu63a7u4ef6u9002u914du5668;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 工作记录页面
 */
public class WorkRecordActivity extends u6211u7684u754cu9762 {
    private u6211u7684Gridu63a7u4ef6 gridView;
    private List<Integer> dataList;
    private u6211u7684Gridu63a7u4ef6u9002u914du5668 gridViewAdapter;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private View view;
    RecyclerView listWorkHis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_work_record);
            super.初始化界面();
            listWorkHis = findViewById(R.id.work_record_list);
            refreshLayout = findViewById(R.id.refresh);
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                // The refresh indicator is closed after a 2000 ms delay, whether or not the
                // request below has finished.
                refreshlayout.finishRefresh(2000);
                加载数据();
            });
            加载数据();


        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }


    }

    /**
     * @Description：//加载数据，访问网络
     */
    public void 加载数据() {
        String token = SharePreManager.getString("sp_token_key");
        String tokenValue = "Bearer " + token;
        RxHttp.postJson("/openapi/workHis/list")
                .addHeader("Authorization", tokenValue)
                .asObject(WorkHisBean.class)
                .subscribe(workHisBean -> {
                            // The response is bound through runOnUiThread because the RecyclerView
                            // is changed in 刷新界面.
                            runOnUiThread(() -> 绑定数据(workHisBean));//显示网络数据到页面
                        },
                        throwable -> System.out.println("没连上")
                );

    }

    /**
     * @Description：//绑定数据
     */
    public void 绑定数据(WorkHisBean workHisBean) {
        List<WorkHisBean.DataBean.ListBean> workList = new ArrayList<>();
        // Items are copied one by one in the order the server returned them.
        for (int i = 0; i < workHisBean.getData().getList().size(); i++) {
            workList.add(workHisBean.getData().getList().get(i));
        }
        刷新界面(new ArrayList<>(workList));//刷新界面
    }
    /**
     * @Description：//刷新界面，显示数据
     */
    private void 刷新界面(List<WorkHisBean.DataBean.ListBean> beanist) {
        // Every refresh replaces the layout manager and the adapter, so the list shows only the
        // latest response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listWorkHis.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not take scroll gestures from its enclosing
        // layout.
        listWorkHis.setNestedScrollingEnabled(false);//关闭滚动;
        listWorkHis.setHasFixedSize(true);
        WorkRecordAdapter adapter = new WorkRecordAdapter(this, beanist);//创建适配器，并传入数据
        listWorkHis.setAdapter(adapter);

    }
}
