/*
 * Shows one alarm conversation, picked by the conversation_id intent extra, together with the
 * white list for the elevator given by the elevator_id extra. onCreate finds the views and
 * subscribes to PublishEvent.TYPE for the property picked in SelectAlarmPropertyPop. It then
 * starts two separate requests: 加载数据 loads the conversation into mCallBean and 绑定数据 fills the
 * views, while initView loads the white list and 绑定列表 shows it. Saving posts the chosen type and
 * memo only while the loaded record has is_confirm 0. The map row opens MapActivity with the
 * record's coordinates.
 */
package com.dalberen.dees.u754cu9762;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.CallBean;
import com.dalberen.dees.bean.WhiteListBean;
import com.dalberen.dees.u5f39u7a97.SelectAlarmPropertyPop;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.WhiteListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 *  用途:预警记录详情
 */

public class AlarmRecordDetailActivity extends u6211u7684u754cu9762 {
    private TextView tvName;
    private TextView tvOriginatorName;
    private TextView tvCallDate;
    private TextView tvIsConnect;
    private LinearLayout llIsDisplay;
    private TextView tvConnectDate;
    private TextView tvHangUpDate;
    private TextView tvTalkTime;
    private RelativeLayout rlSelectAlarmPropertyParent;
    private RecyclerView rvWhiteList;
    private TextView tvAlarmProperty;
    private EditText etMemo;
    private Button btnSave;
    private RelativeLayout rlToMap;
    private ImageView imageView;
    /**
     * Alarm-property id last received from TYPE. It starts at 0 and is sent as is if the user
     * never picks a property.
     */
    private int type;
    private String latitude;
    private String longitude;
    /**
     * Set on the request's callback thread and read by the click handlers on the main thread.
     */
    CallBean mCallBean;
    private SelectAlarmPropertyPop mUploadPop;
    /** Ended in onDestroy, so a closed screen no longer receives the picked alarm property. */
    private Disposable typeSubscription;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_alarm_record_detail);
            super.初始化界面();
            tvName = findViewById(R.id.tv_elevator_name);
            tvOriginatorName = findViewById(R.id.tv_originator_name);
            tvCallDate = findViewById(R.id.tv_call_date);
            tvIsConnect = findViewById(R.id.tv_is_connect);
            llIsDisplay = findViewById(R.id.ll_is_display);
            tvConnectDate = findViewById(R.id.tv_connect_date);
            tvHangUpDate = findViewById(R.id.tv_hang_up_date);
            tvTalkTime = findViewById(R.id.tv_connect_time);
            rlSelectAlarmPropertyParent = findViewById(R.id.rl_select_alarm_property);
            rvWhiteList = findViewById(R.id.rv_white_list);
            tvAlarmProperty = findViewById(R.id.tv_alarm_property);
            etMemo = findViewById(R.id.et_memo);
            btnSave = findViewById(R.id.btn_save);
            rlToMap = findViewById(R.id.rl_to_map);
            imageView = findViewById(R.id.iv_image);
            //报警属性值
            rlSelectAlarmPropertyParent.setOnClickListener((v)->{
                // Each tap builds a new popup, and the field keeps only the latest one.
                mUploadPop = new SelectAlarmPropertyPop(this);
                mUploadPop.showPopup();
            });
            // Observed on the main thread because the handler sets text. Every id is stored in
            // type, but only the four listed ids change the label. For example, 20331 sets the
            // second label, while any other value leaves the label showing the server's type name.
            typeSubscription = PublishEvent.TYPE.observeOn(AndroidSchedulers.mainThread()).subscribe(id -> {
                // The try stops an exception from reaching RxJava, which would end this
                // subscription.
                try {
                    type = id;
                    if (id == 20330) {
                        tvAlarmProperty.setText("火灾");
                    } else if (id == 20331) {
                        tvAlarmProperty.setText("困人");
                    } else if (id == 20332) {
                        tvAlarmProperty.setText("故障");
                    } else if (id == 20333) {
                        tvAlarmProperty.setText("维修");
                    }
                } catch (Exception 异常信息) {

                }
            });

            //跳转到页面map
            rlToMap.setOnClickListener((v)->{
                // Needs mCallBean, which is set only after the info request returns code 0. Before
                // that the tap does nothing.
                if (mCallBean == null) return;
                Intent intent = new Intent(this,MapActivity.class);
                intent.putExtra("latitude",mCallBean.getData().getLatitude());
                intent.putExtra("longitude",mCallBean.getData().getLongitude());
                startActivity(intent);
            });

            //保存属性值
            btnSave.setOnClickListener((v)->{
                // Uses mCallBean as loaded when the screen opened; a successful save does not
                // update it. Before it is loaded the tap does nothing.
                if (mCallBean == null) return;
                // Any value other than 0, not only 1, blocks the save and shows a toast.
                if(mCallBean.getData().getIs_confirm() == 0){//confirm 0未确定  1 确定
                    String memo = String.valueOf(etMemo.getText());
                    // A missing extra gives conversation_id 0, and that value is sent as is.
                    int conversation_id = this.getIntent().getIntExtra("conversation_id",0);
                    String headers = SharePreManager.getString("sp_token_key");
                    String Authorization = "Bearer " + headers;
                    RxHttp.postJson("/openapi/conversation/edit")
                            .addHeader("Authorization",Authorization)
                            .add("conversation_id",conversation_id)
                            .add("type",type)
                            .add("memo",memo)
                            .asObject(CallBean.class)
                            .subscribe(bean -> {
                                try {
                                    // The server's message, whatever the code.
                                    runOnUiThread(()->{
                                        ToastUtil.showToast(this,bean.getMsg());
                                    });
                                } catch (Exception e) {
                                    runOnUiThread(()->ToastUtil.showToast(this,e.getMessage()));
                                }
                            },throwable -> {
                                runOnUiThread(()->ToastUtil.showToast(this,throwable.getMessage()));
                            });
                }else{
                    ToastUtil.showToast(this,"不能再次提交");
                }
            });
            // The two requests start one after the other without waiting on each other. Their
            // results can arrive in either order, and each binds only its own views.
            加载数据();
            initView();//白名单请求网络
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * A non-zero code or a failed request is only printed. The views then keep their layout
     * defaults and mCallBean stays null.
     */
    public  void 加载数据(){
        try {
            int conversation_id = this.getIntent().getIntExtra("conversation_id",0);
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;
            RxHttp.get("/openapi/conversation/info")
                    .addHeader("Authorization", Authorization)
                    .add("conversation_id", conversation_id)
                    .asObject(CallBean.class)
                    .subscribe( bean->{
                        try {
                            if (bean.getCode()==0){
                                // Assigned before the binding is posted, so taps made before the
                                // views fill can already use the record.
                                mCallBean = bean;
                                runOnUiThread(()->{
                                    绑定数据(bean);
                                });
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    } , throwable -> {
                        System.out.println(throwable);
                    });

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Loads the white list for the elevator_id extra, which is 0 if absent, and binds it only when
     * the code is 0. Failures are printed.
     */
    public void initView(){
        try {
            int elevator_id = this.getIntent().getIntExtra("elevator_id",0);
            String headers = SharePreManager.getString("sp_token_key");
            String Authorization = "Bearer " + headers;
            RxHttp.postJson("/openapi/elevator/white/list")
                    .addHeader("Authorization", Authorization)
                    .add("elevator_id", elevator_id)
                    .asObject(WhiteListBean.class)
                    .subscribe( bean->{
                        try {
                            if (bean.getCode()==0){
                                runOnUiThread(()->{
                                    绑定列表(bean);
                                });
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    } , throwable -> {
                        System.out.println(throwable);
                    });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * All the steps share one try, so a failing step stops the steps after it. For example, a null
     * images array ends the method before the connection fields are set.
     */
    public void 绑定数据(CallBean callBean){
        try {
            tvAlarmProperty.setText(callBean.getData().getType_name());
            etMemo.setText(callBean.getData().getMemo());
            tvName.setText(callBean.getData().getElevator_name());
            tvOriginatorName.setText(callBean.getData().getOriginator());
            tvCallDate.setText(TimeUtil.getDateToString(callBean.getData().getTime()));
            // Only the first image URL is loaded; an empty array leaves the image view unchanged.
            if(callBean.getData().getImages_url().length != 0){
                Glide.with(this).load(callBean.getData().getImages_url()[0]).into(imageView);
            }
            // is_connect 0 hides the call-detail block. Any other value fills it with start time,
            // end time and length, so a connect_time of 35 shows as "35s".
            if (callBean.getData().getIs_connect() == 0){
                tvIsConnect.setText("未接通");
                llIsDisplay.setVisibility(View.GONE);
            }else{
                tvIsConnect.setText("已接通");
                tvConnectDate.setText(TimeUtil.getDateToString(callBean.getData().getStart_time()));
                tvHangUpDate.setText(TimeUtil.getDateToString(callBean.getData().getEnd_time()));
                tvTalkTime.setText(callBean.getData().getConnect_time()+"s");
            }
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Copies the server list item by item, then copies it again into a new list, so the adapter
     * gets a list separate from the bean's.
     */
    public void 绑定列表(WhiteListBean bean){
        try {
            List<WhiteListBean.DataBean.ListBean> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                list.add(bean.getData().getList().get(i));
            }
            刷新界面(new ArrayList<>(list));
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
    /**
     * Builds a new layout manager and a new adapter on every call.
     */
    private void 刷新界面(List<WhiteListBean.DataBean.ListBean> beanist){
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvWhiteList.setLayoutManager(linearLayoutManager);
            rvWhiteList.setNestedScrollingEnabled(false);
            rvWhiteList.setHasFixedSize(true);
            WhiteListAdapter adapter = new WhiteListAdapter(this,beanist);
            rvWhiteList.setAdapter(adapter);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the TYPE subscription. If onCreate failed before subscribing, the field is
            // null, and the exception is caught and printed.
            typeSubscription.dispose();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * After the default handling, passes permission results on to the adapter currently set on the
     * white list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((WhiteListAdapter) rvWhiteList.getAdapter()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
