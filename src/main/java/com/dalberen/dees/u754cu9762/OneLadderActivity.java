/*
 * Lists elevators from the elevator-list endpoint. onCreate sets up the view and calls 加载数据, which
 * posts with the stored bearer token. A code 0 answer holding at least one elevator goes to 绑定数据
 * on the UI thread, which copies the items. 刷新界面 then places them in a fresh LadderControlAdapter.
 * Failures are logged, not shown to the user.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u9002u914du5668.LadderControlAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class OneLadderActivity extends u6211u7684u754cu9762 {
    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
 super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_ladder);
        super.初始化界面();
        rvList=findViewById(R.id.rv_one_ladder_one_stall);
        加载数据();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }
    /*得到数据*/

    public void 加载数据() {
        String token = SharePreManager.getString("sp_token_key");
        String header = "Bearer " + token;
        RxHttp.postJson("/openapi/elevator/list")
                .addHeader("Authorization", header)
                .asObject(ElevatorListBean.class)
                .subscribe(elevator -> {
                    if (elevator.getCode() == 0) {
                        // With a non-zero code or an empty list nothing is rebound, so the screen
                        // keeps what it had, which is empty on the first load; the server message
                        // is printed either way.
                        if (elevator.getData().getList().size() > 0) {
                            runOnUiThread(() -> {
                                绑定数据(elevator);
                            });

                        }
                    }
                    System.out.println(elevator.getMsg());
                }, throwable -> {

                    // Request failures are logged at error level under the tag "DEES".
                    Log.e("DEES", throwable.toString());

                });
    }

    /*填充电梯列表*/

    public void 绑定数据(ElevatorListBean bean) {
        List<ElevatorListBean.DataBean.ListBean> workList = new ArrayList<>();
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            workList.add(bean.getData().getList().get(i));
        }
        刷新界面(new ArrayList<>(workList));
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing rather than updating the
     * shown list.
     */
    private void 刷新界面(List<ElevatorListBean.DataBean.ListBean> beanist) {
        /*
         * 创建布局管理
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        rvList.setLayoutManager(linearLayoutManager);

        rvList.setNestedScrollingEnabled(false);
        rvList.setHasFixedSize(true);

        LadderControlAdapter adapter = new LadderControlAdapter(this, beanist);
        //设置Adapter
        rvList.setAdapter(adapter);
    }
}
