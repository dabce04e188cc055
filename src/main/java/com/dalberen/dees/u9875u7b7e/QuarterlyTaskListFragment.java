/*
 * Requests the task list for a single fixed type_id and renders it as a vertical list.
 * onCreateView stores listTask and calls 加载数据, which posts the bearer token, type_id and
 * plan_type. 加载数据 passes the parsed response to 绑定数据 on the UI thread. A response without data or
 * list changes nothing. Otherwise its items are copied and 刷新界面 sets a new LinearLayoutManager and
 * a new TaskAdapter. All three methods write into listTask, which exists only after onCreateView.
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
 * Same task list as HalfMonthlyTaskListFragment, but for type_id 20143.
 */
public class QuarterlyTaskListFragment extends Fragment {

    private View view;
    /**
     * Assigned in onCreateView, so the request callback must not arrive before the view exists.
     */
    RecyclerView listTask;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_task_list, container, false);
        listTask = view.findViewById(R.id.task_list);

        // Every view creation starts a new request, and its result replaces whatever adapter was
        // set before.
        加载数据();

        return view;
    }


    @Override

    public void onStart() {
        super.onStart();
        Log.i("FFF", "onStart");

    }

    /**
     * A response without data or list (a refused call) leaves the page as it is. An empty list
     * leaves the page blank.
     */
    public void 绑定数据(MyTaskBean detailBean) {
        if (detailBean.getData() == null || detailBean.getData().getList() == null) {
            return;
        }

        //在主线程中更新UI界面
        List<MyTaskBean.DataBean.ListBean> beanist = new ArrayList<>();
        // The items are copied in response order. With three tasks, beanist holds the same three
        // references in the same order.
        for (int a = 0; a < detailBean.getData().getList().size(); a++) {

            beanist.add(detailBean.getData().getList().get(a));
        }

        // A further copy goes to the adapter, so it does not share a list with this method.
        刷新界面((new ArrayList<MyTaskBean.DataBean.ListBean>(beanist)));

    }

    public void 加载数据() {
        // Only this number sets this fragment apart from the other task-list fragments.
        Number type_id = 20143;
        String token = SharePreManager.getString("sp_token_key");
        // The Authorization value is "Bearer " plus the token read at request time.
        token = "Bearer " + token;
        RxHttp.postJson("/openapi/task/list") //获取查询的任务
                .addHeader("Authorization", token)//权限验证
                .add("type_id", type_id)
                .add("plan_type", 20194)
                .asObject(MyTaskBean.class)//对象
                .subscribe(task -> {
                    // runOnUiThread keeps RecyclerView access on the main thread, whatever thread
                    // the subscribe callback arrives on.
                    getActivity().runOnUiThread(() -> {
                        绑定数据(task);
                    });
                }, throwable -> {
                    // A failed request prints, and a toast tells the user.
                    System.out.println("没连上");
                    ToastUtil.showToast(MyApplication.getAppContext(), "没连上");
                });


    }

    private void 刷新界面(List<MyTaskBean.DataBean.ListBean> beanist) {
        // Rebuilt every time, along with the adapter, rather than kept from an earlier load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listTask.setLayoutManager(linearLayoutManager);
        // The list does not pass its scrolling on to a nested-scrolling parent.
        listTask.setNestedScrollingEnabled(false);
        // Tells RecyclerView that its own size does not change with the number of items.
        listTask.setHasFixedSize(true);
        // A new TaskAdapter replaces any earlier one, and the rows are drawn from the copied list.
        TaskAdapter adapter = new TaskAdapter(getActivity(), beanist);
        listTask.setAdapter(adapter);
    }


}
