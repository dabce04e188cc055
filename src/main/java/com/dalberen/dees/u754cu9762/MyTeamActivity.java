/*
 * Lists team members from the team-member endpoint. onCreate binds the back button to finish,
 * finds the list and loads it. A code 0 answer with at least one member is bound on the UI thread
 * through setList and notifyData, which builds a fresh TeamAdapter. Unlike the other screens here,
 * onCreate has no try block and does not call 初始化界面, so a setup exception is not caught in this
 * class.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.TeamBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.TeamAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyTeamActivity extends u6211u7684u754cu9762 {
    private View view;
    private ListView listView;
    private RecyclerView rvTeamList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_team);
            findViewById(R.id.iv_back).setOnClickListener(view -> finish());
            rvTeamList=findViewById(R.id.rv_team_list);
            loadData();
    }
    /*    加载团队信息*/

    public void loadData() {
        String token = SharePreManager.getString("sp_token_key");
        String header = "Bearer " + token;
        RxHttp.postJson("/openapi/team/member/list")
                .addHeader("Authorization", header)
                .asObject(TeamBean.class)
                .subscribe(team -> {
                    // A non-zero code or an empty member list leaves the list as it was; the
                    // answer object is printed in every case.
                    if (team.getCode() == 0) {
                        if (team.getData().getList().size() > 0) {

                            runOnUiThread(() -> {
                                setList(team);
                            });

                        }
                    }
                    System.out.println(team);
                }, throwable -> {
                    // A failed request shows the throwable's full toString, class name included,
                    // in a toast.
                    ToastUtil.showToast(this, throwable.toString());
            });
    }

    /*    填充列表*/
    public void setList(TeamBean bean) {
        List<TeamBean.DataBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            list.add(bean.getData().getList().get(i));
        }
        // The items are copied twice, so the adapter receives a new list rather than the bean's
        // own.
        notifyData(new ArrayList<>(list));
    }

    /*    开始绑定数据*/
    private void notifyData(List<TeamBean.DataBean.ListBean> beanist) {
        /*
         * 创建布局管理
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        rvTeamList.setLayoutManager(linearLayoutManager);

        rvTeamList.setNestedScrollingEnabled(false);
        rvTeamList.setHasFixedSize(true);

        TeamAdapter adapter = new TeamAdapter(this, beanist);
        //设置Adapter
        rvTeamList.setAdapter(adapter);
    }

}
