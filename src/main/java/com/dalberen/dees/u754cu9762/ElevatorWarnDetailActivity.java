/*
 * Shows one work-history record: its device name, address, memo and a grid of its images. onCreate
 * finds the views and calls 加载数据. That method reads the record id from the launching intent and
 * requests the record with the stored bearer token. For a code 0 answer it fills the views on the
 * UI thread through 绑定数据. Other answers and request failures are only printed, leaving the screen
 * unfilled.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;
import com.dalberen.dees.u9002u914du5668.WorkRecordGridviewAdapter;

import java.util.Arrays;

import rxhttp.wrapper.param.RxHttp;

public class ElevatorWarnDetailActivity extends u6211u7684u754cu9762 {
    private u6211u7684Gridu63a7u4ef6 myGridView;
    private WorkRecordGridviewAdapter gridViewAdapter;
    MaintBean maintBean;
    private TextView tvMemo;
    private TextView tvDeviceName;
    private TextView tvDeviceAddress;
    private TextView tvStartDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_elevator_warn_detail);
            super.初始化界面();
            myGridView = findViewById(R.id.gv_elevator_warn);
            tvMemo =  findViewById(R.id.tv_elevator_warn_memo);
            tvDeviceName=findViewById(R.id.tv_warn_detail_device_name);
            tvDeviceAddress=findViewById(R.id.tv_warn_detail_device_address);
            加载数据();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }

    }

    public void 加载数据() {
        Intent intent = getIntent();
        // A launch without an "id" extra requests id 0.
        int id = intent.getIntExtra("id", 0);
        String token = SharePreManager.getString("sp_token_key");
        String header = "Bearer " + token;
        RxHttp.get("/openapi/workHis/info")
                .add("id", id)
                .addHeader("Authorization", header)
                .asObject(MaintBean.class)
                .subscribe(elevator -> {
                    // This try covers only reading the answer and printing its message, which
                    // happens for every code including 0; 绑定数据 runs later on the UI thread,
                    // outside it.
                    try {
                        if (elevator.getCode() == 0) {
                            runOnUiThread(() -> {
                                绑定数据(elevator);
                            });
                        }
                        System.out.println(elevator.getMsg());
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }, throwable -> {
                    System.out.println(throwable);


                });

    }

    public void 绑定数据(MaintBean bean) {
        tvDeviceName.setText(bean.getData().getElevator_name());
        tvDeviceAddress.setText(bean.getData().getElevator_address());
        // With no image URLs the grid keeps whatever adapter it had, none on the first load;
        // otherwise the array is wrapped as a fixed-size list for the adapter.
        if(bean.getData().getImages_url()!=null) {
            gridViewAdapter = new WorkRecordGridviewAdapter(ElevatorWarnDetailActivity.this, Arrays.asList(bean.getData().getImages_url()));
            myGridView.setAdapter(gridViewAdapter);
        }
        tvMemo.setText(bean.getData().getMemo());

    }
}
