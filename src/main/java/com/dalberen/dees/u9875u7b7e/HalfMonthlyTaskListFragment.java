/*
 * Fetches the task list for one fixed type_id and shows it in a RecyclerView. onCreateView keeps
 * the list view and calls 加载数据. That posts the stored bearer token with type_id and plan_type,
 * then sends the parsed MyTaskBean to the UI thread. 绑定数据 ignores a response without data or list;
 * otherwise it copies the items and 刷新界面 installs a LinearLayoutManager and a new TaskAdapter.
 * listTask must be assigned before 加载数据 runs, because the callback writes into it.
 */
package com.dalberen.dees.u9875u7b7e;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MyTaskBean;
import com.dalberen.dees.u5e94u7528.MyApplication;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Lists tasks from /openapi/task/list for type_id 20079, the 半月保 (half-monthly maintenance) tab.
 * QuarterlyTaskListFragment, HalfYearlyTaskListFragment and AnnualTaskListFragment repeat this class
 * and differ only in type_id.
 */
public class HalfMonthlyTaskListFragment extends Fragment {

    private View view;
    /**
     * Package-private and assigned only in onCreateView. The callback path depends on it being
     * non-null.
     */
    RecyclerView listTask;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_task_list, container, false);
        listTask = view.findViewById(R.id.task_list);
        // The request runs each time the view is created, so coming back to this page fetches
        // again and replaces the adapter.
        加载数据();

        return view;
    }


    @Override

    public void onStart() {
        super.onStart();
        Log.i("FFF", "onStart");

    }

    /**
     * Runs on the UI thread. A response without data or list (a refused call, such as one with an
     * expired token) leaves the page as it is, and an empty list gives an empty page.
     */
    public void 绑定数据(MyTaskBean detailBean) {
        if (detailBean.getData() == null || detailBean.getData().getList() == null) {
            return;
        }

        //在主线程中更新UI界面
        List<MyTaskBean.DataBean.ListBean> beanist = new ArrayList<>(); //接受从服务器传回来的 集合列表
        // A plain index loop, so a list of n items gives exactly n entries in the same order.
        for (int a = 0; a < detailBean.getData().getList().size(); a++) {

            beanist.add(detailBean.getData().getList().get(a));//将返回数据 放入集合列表中
        }

        // The items are copied again here, so the adapter owns a list that nothing else changes.
        刷新界面((new ArrayList<MyTaskBean.DataBean.ListBean>(beanist))); //刷新界面

    }

    public void 加载数据() {
        // The only value that differs from the quarterly, half-yearly and annual fragments.
        // plan_type 20194 is shared by all four.
        Number type_id = 20079;
        String token = SharePreManager.getString("sp_token_key");
        // Builds the Authorization header from the stored token. A token written by a later login
        // is used from the next fetch on.
        token = "Bearer " + token;
        RxHttp.postJson("/openapi/task/list") //获取查询的任务
                .addHeader("Authorization", token)//权限验证
                .add("type_id", type_id)
                .add("plan_type", 20194)
                .asObject(MyTaskBean.class)//对象
                .subscribe(task -> {
                    // The subscribe callback is not assumed to be on the main thread, so the
                    // RecyclerView is touched only inside runOnUiThread.
                    getActivity().runOnUiThread(() -> {
                        绑定数据(task);
                    });
                }, throwable -> {
                    // On failure the list stays empty and a toast tells the user.
                    System.out.println("没连上");
                    ToastUtil.showToast(MyApplication.getAppContext(), "没连上");
                });


    }

    /**
     * Each call builds a new layout manager and adapter instead of updating the old adapter.
     */
    private void 刷新界面(List<MyTaskBean.DataBean.ListBean> beanist) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Set before setAdapter so the new adapter is laid out as a vertical list.
        listTask.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, a scrolling parent does not take part in this list's scrolls.
        listTask.setNestedScrollingEnabled(false);
        // This tells RecyclerView that a change in item count need not resize the view itself,
        // which saves a relayout of the parent.
        listTask.setHasFixedSize(true);
        TaskAdapter adapter = new TaskAdapter(getActivity(), beanist);
        listTask.setAdapter(adapter);
    }


}
