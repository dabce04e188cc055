/*
 * Shows one maintenance work record. onCreate finds the views and calls 加载数据, which requests
 * /openapi/workHis/info for the id extra with the stored token as a Bearer header. On code 0 the
 * response is kept in infoBean and 绑定数据 runs on the UI thread. It shows the elevator name and the
 * formatted maintenance start time, and fills the list with the record's inspect objects through
 * WorkRecordDetailAdapter.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.bean.SaveData;
import com.dalberen.dees.bean.WorkHisInfoBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u9002u914du5668.WorkRecordDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class RecordDetailActivity extends u6211u7684u754cu9762 {
    /**
     * Holds the most recent successful response. It is only assigned when the code is 0.
     */
    WorkHisInfoBean infoBean;
    RecyclerView listMaintenanceCenter;

    TextView tvDeviceName;
    TextView tvStartDate;
    MaintBean.DataBean.InspectObjectBean inspectObjectBean;
    List<SaveData> saveDataList  = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_his_info);

            super.初始化界面();
            listMaintenanceCenter = findViewById(R.id.list_his_info_center);
            tvDeviceName = findViewById(R.id.tv_his_work_name);
            tvStartDate= findViewById(R.id.tv_work_his_date);

            加载数据();

        }catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    public void 加载数据(){
        // The id extra defaults to 0 when absent, and that 0 is still sent as the query value.
        int id = getIntent().getIntExtra("id",0);
        System.out.println(id);

        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;
       RxHttp.get("/openapi/workHis/info")
                .add("id", id)
               .addHeader("Authorization",Authorization)
                .asObject(WorkHisInfoBean.class)
                .subscribe(elevator -> {
                    // Catches exceptions thrown while handling the response inside this callback
                    // and prints them.
                    try{

                        if (elevator.getCode() == 0) {

                            infoBean = elevator;
                            runOnUiThread(()->
                            绑定数据(elevator));
                    }
                        // Printed for every response, successful or not.
                        System.out.println(elevator.getMsg());

                    } catch (Exception e) {

                        System.out.println(e);
                    }
                }, throwable -> System.out.println(throwable));
    }

        /**
         * Copies each inspect object into a new list, one by one, before handing it to 刷新界面. The
         * start time passes through TimeUtil.getDateToString before display.
         */
        public void 绑定数据(WorkHisInfoBean infoBean){
            tvDeviceName.setText(infoBean.getData().getElevator_name());
        tvStartDate.setText(TimeUtil.getDateToString(infoBean.getData().getMaintain_start_time()));
        List<WorkHisInfoBean.DataBean.InspectObjectBean> noChidrenList = new ArrayList<>();
        for (int i = 0; i < infoBean.getData().getInspect_object().size(); i++) {
            noChidrenList.add(infoBean.getData().getInspect_object().get(i));
        }
        // The adapter gets yet another fresh ArrayList, so it never holds the same list object as
        // the response bean.
        刷新界面(new ArrayList<>(noChidrenList));
    }

    private void 刷新界面(List<WorkHisInfoBean.DataBean.InspectObjectBean> beanist) {

        //2、设置布局管理器：
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // Each call installs a new vertical layout manager and adapter, with nested scrolling off
        // and a fixed view size.
        listMaintenanceCenter.setLayoutManager(linearLayoutManager); //设置垂直布局管理器
        listMaintenanceCenter.setNestedScrollingEnabled(false);
        listMaintenanceCenter.setHasFixedSize(true);
        //3、设置适配器：
        WorkRecordDetailAdapter adapter = new WorkRecordDetailAdapter(this, beanist);
        listMaintenanceCenter.setAdapter(adapter);
    }
}
