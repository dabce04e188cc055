/*
 * Shows the archive details of one elevator. onCreate binds the views, then 加载数据 requests
 * /openapi/elevator/archives for the elevator_id extra, sending the stored token as a Bearer
 * header. A response whose code is 0 is handed to the UI thread twice: once to fill the text
 * fields and QR image, and once to build the work archive list from elevator_material. Any other
 * code only prints the message, and request errors are logged under the DEES tag.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.OneLadderBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.WorkArchivesAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class OneLadderDetailActivity extends u6211u7684u754cu9762 {

    /**
     * 使用场所及编号
     */
    private TextView tvPlaceUseAndNum;

    /**
     * 使用管理
     */
    private TextView tvUseManage;

    /**
     * 定期检验单位
     */
    private TextView tvRegularInspectionUnit;

    /**
     * 救援指挥中心
     */
    private TextView tvRescueCommandCenter;

    /**
     * 管理人电话
     */
    private TextView tvUseManagementUnitName;

    /**
     * 维保单位电话
     */
    private TextView tvMaintUnitName;

    /**
     * 二维码
     */
    private ImageView ivQrCodeImage;

    /**
     * 使用登记编号
     */
    private TextView tvUseNumber;

    //工卡档案 rv
    private RecyclerView rvWorkArchives;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Every setup step shares this one try. An exception prints, skips the steps after it, and
        // the activity stays open.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_one_ladder_detail);

            //初始化界面控件
            tvPlaceUseAndNum = findViewById(R.id.tv_place_of_use_and_num);
            tvUseManage = findViewById(R.id.tv_use_manage);
            tvRegularInspectionUnit = findViewById(R.id.tv_regular_inspection_unit);
            tvRescueCommandCenter = findViewById(R.id.tv_rescue_command_center);

            tvUseManagementUnitName = findViewById(R.id.tv_use_management_unit_name);
            tvMaintUnitName = findViewById(R.id.tv_maint_unit_name);
            ivQrCodeImage = findViewById(R.id.iv_qr_code_image);
            tvUseNumber = findViewById(R.id.tv_use_number);
            rvWorkArchives = findViewById(R.id.rv_work_archives);

            // Both calls come after every findViewById, so the fields exist before 加载数据 starts a
            // request whose callback writes to them.
            super.初始化界面();
            加载数据();
        } catch (Exception 异常信息) {

            System.out.println(异常信息);
        }
    }

    public void 加载数据() {
        //activity 传值

        int elevator_id = getIntent().getIntExtra("elevator_id", 0);

        // The token saved under "sp_token_key" is sent as "Bearer " plus the token. The same
        // header format is used by the other screens that call the openapi.
        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;

        // The elevator_id extra falls back to 0 when the caller did not put it.
        RxHttp.get("/openapi/elevator/archives")
                .addHeader("Authorization", Authorization)
                .add("elevator_id", elevator_id)
                .asObject(OneLadderBean.class)
                .subscribe(mbean -> {

                            // Only code 0 is treated as success. Other codes leave the views empty
                            // and just print the message below.
                            if (mbean.getCode() == 0) {

                                // These are two separate posts to the UI thread and they run in
                                // the order posted. The text and QR image are bound before the
                                // list adapter is set.
                                runOnUiThread(() ->

                                        绑定数据(mbean));
                                runOnUiThread(() ->
                                        刷新界面(mbean.getData().getElevator_material()));



                            }
                            // The message is printed for every parsed response, whether or not it
                            // succeeded.
                            System.out.println(mbean.getMsg());

                        },throwable -> {
                            Log.e("DEES",throwable.toString());
                        });

    }

    /**
     * Fills the header and detail fields from one successful response.
     */
    public void 绑定数据(OneLadderBean mbean) {

        String elevator_name;
        elevator_name = getIntent().getStringExtra("elevator_name");

        // The title comes from the elevator_name intent extra, not from the response. 标题 belongs
        // to the base class.
        标题.setText(elevator_name);

        //使用场所及编号
        tvPlaceUseAndNum.setText(
                mbean.getData().getAddress()
                        + mbean.getData().getUse_unit_code());
        //使用管理
        tvUseManage.setText(mbean.getData().getUse_unit_name());
        //定期检验单位
        tvRegularInspectionUnit.setText(mbean.getData().getInspection_unit_name());
        //救援指挥中心
        tvRescueCommandCenter.setText(mbean.getData().getEmergency_rescue_unit_phone());
        //管理人电话
        tvUseManagementUnitName.setText(mbean.getData().getUse_unit_phone());
        //维保单位电话
        tvMaintUnitName.setText(mbean.getData().getMaintain_unit_phone());
        //二维码
        Glide.with(this)
                .load(mbean.getData().getQr_code_image_url())
                .into(ivQrCodeImage);
        //使用登记编号
        tvUseNumber.setText(mbean.getData().getUse_code());

    }

    public void setList(OneLadderBean bean) {

        try {

            List<OneLadderBean.DataBean.ElevatorMaterialBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getElevator_material().size(); i++) {
                list.add(bean.getData().getElevator_material().get(i));
            }
        } catch (Exception e) {
            ToastUtil.showToast(this, e.getMessage());
        }
    }

    /**
     * Builds a new vertical layout manager and a new WorkArchivesAdapter on each call, replacing
     * any earlier list. Exceptions are printed and leave the list empty.
     */
    private void 刷新界面(List<OneLadderBean.DataBean.ElevatorMaterialBean> beanist) {
        try{
            //2、设置布局管理器：
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            rvWorkArchives.setLayoutManager(linearLayoutManager); //设置垂直布局管理器
            // With nested scrolling off, the list scrolls with its parent instead of by itself.
            rvWorkArchives.setNestedScrollingEnabled(false);
            // Tells RecyclerView that adapter changes do not change the view's own size.
            rvWorkArchives.setHasFixedSize(true);
            //3、设置适配器：
            WorkArchivesAdapter adapter = new WorkArchivesAdapter(this, beanist);
            rvWorkArchives.setAdapter(adapter);
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }
}
