/*
 * Shows the signed-in user's team members in a list. onCreate sets up the screen with the base
 * class's 初始化界面, then 加载数据 posts a JSON request that carries the saved token as a Bearer header
 * and parses the reply into TeamBean. A reply with code 0 and at least one member goes to 绑定数据 on
 * the UI thread, which copies the members and has 刷新界面 attach a TeamAdapter to rvTeamList. Request
 * failures are shown as a toast.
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

public class u6211u7684u56e2u961fu754cu9762 extends u6211u7684u754cu9762 {


    private View view;
    private ListView listView;
    private RecyclerView rvTeamList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my_team);
            初始化界面();
            // This must be looked up before 加载数据 runs, because the reply path ends in 刷新界面, which
            // uses rvTeamList.
            rvTeamList = findViewById(R.id.rv_team_list);
            加载数据();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }


    public void 加载数据() {
        try {
            // This reads the same key that the login screen writes after a successful login.
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;
            RxHttp.postJson("/openapi/team/member/list")
                    .addHeader("Authorization", Authorization)
                    .asObject(TeamBean.class)
                    .subscribe(team -> {
                        // Both conditions must hold. A non-zero code, or code 0 with an empty
                        // list, leaves the list blank with no message; a reply with three members
                        // gives the adapter all three.
                        if (team.getCode() == 0 && team.getData().getList().size() > 0) {
                            runOnUiThread(() -> 绑定数据(team));
                        }
                        System.out.println(team);
                    }, throwable -> ToastUtil.showToast(this, throwable.toString()));
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    public void 绑定数据(TeamBean bean) {
        try {
            List<TeamBean.DataBean.ListBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                list.add(bean.getData().getList().get(i));
            }
            刷新界面(new ArrayList<>(list));
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * A fresh LinearLayoutManager and TeamAdapter are set on every call, so a second call replaces
     * the shown list rather than adding to it.
     */
    private void 刷新界面(List<TeamBean.DataBean.ListBean> beanist) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvTeamList.setLayoutManager(linearLayoutManager);
            rvTeamList.setNestedScrollingEnabled(false);
            rvTeamList.setHasFixedSize(true);
            // 实例化自定义的适配器
            TeamAdapter adapter = new TeamAdapter(this,beanist);
            // 设置适配器
            rvTeamList.setAdapter(adapter);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

}
