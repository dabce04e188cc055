/*
 * Shows the alert list in a RecyclerView, fetched 20 entries at a time from the alert-list
 * endpoint with the stored token sent as a Bearer header. Each onStart and each pull-to-refresh
 * resets the page counter and the list, then fetches the first page. 绑定数据 appends that page to
 * taskList, and 刷新界面 builds a new adapter over that list. Load-more fetches the next page, appends
 * it to the same taskList and notifies the adapter, so it needs a first page to have been bound
 * already.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.AlarmRecordBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.AlarmRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 *  用途:预警记录界面
 */

public class AlarmRecordActivity extends u6211u7684u754cu9762{
    private RecyclerView rvAlarmList;
    private SmartRefreshLayout refreshLayout;
    /**
     * Index of the last loaded page, where the first page is 0. Load-more asks for start = times *
     * 20, so after two load-mores the request starts at 40.
     */
    private int times = 0;

    /**
     * The adapter is built over this same list object, which is why appending and then calling
     * notifyDataSetChanged shows the new rows. A reset replaces the object, and the next 刷新界面
     * hands the new list to a new adapter.
     */
    List<AlarmRecordBean.DataBean.ListBean> taskList = new ArrayList<>();
    AlarmRecordAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_alarm_record);
            super.初始化界面();
            rvAlarmList= findViewById(R.id.rv_alarm_recylerview);
            refreshLayout = findViewById(R.id.refresh);

            refreshLayout.setOnRefreshListener(refreshlayout -> {
                // Ends the refresh animation after 2000 ms, whether or not the request has
                // returned by then.
                refreshlayout.finishRefresh(2000);
                // Reset before reloading, so the first page is not appended after the old entries.
                taskList = new ArrayList<>();
                times = 0;
                //刷新完成
               加载数据();
            });

            refreshLayout.setOnLoadMoreListener(refreshLayout ->{
                // The page counter advances before the request is sent; the error handler below
                // undoes it.
                times++;
                int start = times * 20;
                String headers = SharePreManager.getString("sp_token_key");
                String Authorization = "Bearer " + headers;
                RxHttp.postJson("/openapi/alert/list")
                        .addHeader("Authorization", Authorization)
                        .add("start", start)
                        .add("count", 20)
                        .asObject(AlarmRecordBean.class)
                        .subscribe(bean -> {
                            // Appends to taskList, the list last handed to the adapter, then
                            // notifies the adapter. The callback thread is not set on this request,
                            // so the list and the views are changed on the main thread, where the
                            // list is read.
                            List<AlarmRecordBean.DataBean.ListBean> page = bean.getData().getList();
                            runOnUiThread(() -> {
                                for (int i = 0; i < page.size(); i++) {
                                    taskList.add(page.get(i));
                                }
                                adapter.notifyDataSetChanged();
                            });
                            runOnUiThread(() -> {
                                refreshLayout.finishLoadMore();
                            });

                        }, throwable -> runOnUiThread(() -> {
                            // The page was not loaded, so the next load-more asks for it again.
                            times--;
                            refreshLayout.finishLoadMore();
                            ToastUtil.showToast(this, throwable.getMessage());
                        }));
            });
        }catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // 重新进入界面时从第一页重新加载，避免列表重复追加
        taskList = new ArrayList<>();
        times = 0;
        加载数据();
    }
    /**
     * Always asks for the first page, starting at 0 with 20 entries. A failed request is only
     * printed, and the list stays as it was.
     */
    public void 加载数据(){
        try {
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;
            RxHttp.postJson("/openapi/alert/list")
                    .addHeader("Authorization", Authorization)
                    .add("start", 0)
                    .add("count", 20)
                    .asObject(AlarmRecordBean.class)
                    .subscribe(bean -> {
                        // Binding changes views, so it runs on the main thread.
                        runOnUiThread(() -> {
                            绑定数据(bean);
                        });
                    }, throwable -> {
                        System.out.println("没连上");
                    });

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Appends to taskList rather than replacing it, so callers reset taskList first. A null data
     * object or list is caught and printed, and nothing is bound.
     */
    public void 绑定数据(AlarmRecordBean alarmRecordBean){
        try {
            for (int i = 0; i < alarmRecordBean.getData().getList().size(); i++) {
                taskList.add(alarmRecordBean.getData().getList().get(i));
            }
            刷新界面(taskList);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Builds a new layout manager and adapter on every call, so the list starts again at the top.
     * The adapter is kept in the field for load-more to notify.
     */
    private void 刷新界面(List<AlarmRecordBean.DataBean.ListBean>beanist){
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvAlarmList.setLayoutManager(linearLayoutManager);
            rvAlarmList.setNestedScrollingEnabled(false);
            rvAlarmList.setHasFixedSize(true);
            adapter = new AlarmRecordAdapter(this,beanist);
            rvAlarmList.setAdapter(adapter);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
}
