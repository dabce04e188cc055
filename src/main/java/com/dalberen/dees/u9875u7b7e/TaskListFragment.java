/*
 * Lists tasks of one plan type in a RecyclerView. 加载数据 posts plan_type 20194 with the stored
 * Bearer token to /openapi/task/list, once at view creation and again on each pull-to-refresh. The
 * parsed MyTaskBean goes to 绑定数据 on the UI thread. 绑定数据 copies the rows, and refreshList installs
 * a new TaskAdapter over the copy.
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
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u9002u914du5668.TaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TaskListFragment extends Fragment {
    RecyclerView listTask;
    private SmartRefreshLayout refreshLayout;
    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_task_list, container, false);
        listTask=view.findViewById(R.id.task_list);
        refreshLayout=view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            加载数据();
        });
        // The list is loaded here only; onStart just logs, so unlike the other tabs, returning to
        // this one does not refetch.
        加载数据();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i("FFF", "onStart");
    }
  public void 绑定数据 (MyTaskBean detailBean) {
      if (detailBean.getData() == null || detailBean.getData().getList() == null) {
          return;
      }
      ArrayList<MyTaskBean.DataBean.ListBean> taskList = new ArrayList<>();
      // Copies the rows one by one; refreshList then gets a second copy, so the adapter never
      // holds the bean's own list.
      for (int i = 0; i < detailBean.getData().getList().size(); i++) {
            taskList.add(detailBean.getData().getList().get(i));
      }
      refreshList(new ArrayList<>(taskList));
  }
    public void 加载数据() {
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;
            RxHttp.postJson("/openapi/task/list")
                    .addHeader("Authorization", Authorization)
                    .add("plan_type", 20194)
                    .asObject(MyTaskBean.class)
                    .subscribe(taskBean -> {
                            // Unlike the other tabs, the response code is not checked. Whatever
                            // list arrives is shown, including an empty one; an answer without
                            // one (a refused call) leaves the page as it is.
                            getActivity().runOnUiThread(() ->
                                    绑定数据(taskBean));
                    }, throwable -> {
                        // A failed request only prints a fixed message; the rows already shown
                        // stay.
                        System.out.println("\u6ca1\u8fde\u4e0a");
                    });
    }
    private void refreshList(List<MyTaskBean.DataBean.ListBean> beanist) {
        // Replaces the layout manager and the adapter on each call rather than updating the
        // current adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listTask.setLayoutManager(linearLayoutManager);
        listTask.setNestedScrollingEnabled(false);
        listTask.setHasFixedSize(true);
        TaskAdapter adapter = new TaskAdapter(getActivity(), beanist);
        listTask.setAdapter(adapter);
    }
}
