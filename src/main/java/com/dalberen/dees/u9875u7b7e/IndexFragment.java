/*
 * Builds the home tab, which holds an elevator list with its total, four tiles that open other
 * screens, and three badge counters. 加载数据 posts to /openapi/elevator/list. For code 0 with a
 * non-empty list, it fills the RecyclerView through refreshList and the total through setNum.
 * loadBadgeCounts posts to /openapi/alert/notice and passes a code-0 answer to bindData. Both
 * requests send the stored token as a Bearer header and post all view work to the UI thread.
 */
package com.dalberen.dees.u9875u7b7e;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.AlertNoticeBean;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u754cu9762.AlarmRecordActivity;
import com.dalberen.dees.u754cu9762.ElevatorWarnActivity;
import com.dalberen.dees.u754cu9762.MyTaskActivity;
import com.dalberen.dees.u754cu9762.u6211u7684u56e2u961fu754cu9762;
import com.dalberen.dees.u9002u914du5668.ElevatorListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class IndexFragment extends Fragment {

    public static String TAG = "IndexFragment";
    private SmartRefreshLayout refreshLayout;
    private View view;
    private RecyclerView rlElevatorList;
    private RelativeLayout rlToTask;//跳转任务
    private RelativeLayout rlToWarn;//跳转预警
    private RelativeLayout rlToAlarmRecord;//跳转报警记录
    private RelativeLayout llToEntirety;//跳转团队
    /**
     * Badge backgrounds behind tvMaintNum, tvAlertNum and tvWarnNum; bindData widens, reskins or
     * hides each one from its count.
     */
    private RelativeLayout rlMaintBackNum,rlAlertBackNum,rlWarnBackNum;
    /**
     * tvElevatorNum shows the total from the list response; the other three show counts from the
     * notice response.
     */
    private TextView tvAlertNum,tvWarnNum,tvMaintNum,tvElevatorNum;//电梯数量
    private TextView tvIsNull;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.index, container, false);
        rlElevatorList = view.findViewById(R.id.rl_Elevator_list);
        rlToTask=view.findViewById(R.id.rl_to_task);
        rlToWarn=view.findViewById(R.id.rl_to_warn);
        rlToAlarmRecord=view.findViewById(R.id.rl_to_alarm_record);
        llToEntirety=view.findViewById(R.id.ll_to_entirety);
        rlMaintBackNum = view.findViewById(R.id.rl_maint_num);
        rlAlertBackNum = view.findViewById(R.id.rl_read_num);
        rlWarnBackNum = view.findViewById(R.id.rl_warn_num);
        tvMaintNum = view.findViewById(R.id.tv_maint_plan_num);
        tvAlertNum = view.findViewById(R.id.tv_alert_num);
        tvWarnNum = view.findViewById(R.id.tv_warn_num);
        tvElevatorNum=view.findViewById(R.id.tv_elevator_num);
        tvIsNull=view.findViewById(R.id.tv_is_null);
        // Each tile starts its screen with a plain intent that carries no extras.
        rlToTask.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MyTaskActivity.class);
            startActivity(intent);
        });
        rlToWarn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ElevatorWarnActivity.class);
            startActivity(intent);
        });
        rlToAlarmRecord.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AlarmRecordActivity.class);
            startActivity(intent);
        });
        llToEntirety.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), u6211u7684u56e2u961fu754cu9762.class);
            startActivity(intent);
        });
        refreshLayout=view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.finishRefresh(2000);
            // Pull-to-refresh reloads only the elevator list; the badge counts are refreshed only
            // by onCreateView and onStart.
            加载数据();
        });
        // 加载数据 and loadBadgeCounts run here and again in onStart, so the first display sends each
        // request twice.
        加载数据();
        loadBadgeCounts();//加载所有数量
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i("FFF", "onStart");
        // Runs every time the fragment starts, so returning from a tile's screen refetches both
        // the list and the badges.
        加载数据();
        loadBadgeCounts();//加载所有数量
    }

    /**刷新列表*/
    public void 加载数据(){

        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;
        RxHttp.postJson("/openapi/elevator/list")
                .addHeader("Authorization", Authorization)
                .asObject(ElevatorListBean.class)
                .subscribe(elevator -> {
                    if (elevator.getCode() == 0) {
                        // setNum runs only for a non-empty list, so for an empty one tvElevatorNum
                        // keeps its previous value and the old rows stay under the hint.
                        if(elevator.getData().getList().size()>0){
                            // Three separate posts run on the UI thread in order: rows first, then
                            // the total, then hiding the hint.
                            getActivity().runOnUiThread(()-> refreshList(elevator.getData().getList()));
                            getActivity().runOnUiThread(()->setNum(elevator) );
                            getActivity().runOnUiThread(()->tvIsNull.setVisibility(View.GONE));
                        }else{
                            getActivity().runOnUiThread(()->tvIsNull.setVisibility(View.VISIBLE));
                        }
                    }
                    // Printed for every parsed response, whatever its code.
                    System.out.println(elevator.getMsg());
                }, throwable -> {Log.e("DEES",throwable.toString());
                });
    }
    /**
     * Fetches the three badge counts; a non-zero code leaves the badges unchanged, and a failed
     * request is only logged.
     */
    public void loadBadgeCounts() {
        String headers = SharePreManager.getString("sp_token_key");
        String Authorization = "Bearer " + headers;
        RxHttp.postJson("/openapi/alert/notice")
                .addHeader("Authorization", Authorization)
                .asObject(AlertNoticeBean.class)
                .subscribe(bean -> {
                    if (bean.getCode() == 0) {
                        getActivity().runOnUiThread(() -> bindData(bean));
                    }
                }, throwable -> {
                    Log.e("FFF", throwable.toString());
                });
    }
    /**刷新电梯列表*/
    private void refreshList(List<ElevatorListBean.DataBean.ListBean> beanist) {
        // Replaces the layout manager and the adapter on each call instead of updating the current
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlElevatorList.setLayoutManager(linearLayoutManager);
        rlElevatorList.setNestedScrollingEnabled(false);
        rlElevatorList.setHasFixedSize(true);
        ElevatorListAdapter adapter = new ElevatorListAdapter(getActivity(), beanist);
        rlElevatorList.setAdapter(adapter);
    }
    public void setNum(ElevatorListBean listBean) {
        // Shows the total field of the response rather than the number of rows received.
        tvElevatorNum.setText(String.valueOf(listBean.getData().getTotal()));
    }
    /**显示数量*/
    private void bindData(AlertNoticeBean noticeBean) {
        // Above 99 the badge width is set to 108 pixels and it gets the recatangle_1 background;
        // at 99 or below only the background is set back to recatangle.
        if (noticeBean.getData().getTask_total() > 99) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMaintBackNum.getLayoutParams();
            params.width = 108;
            rlMaintBackNum.setLayoutParams(params);
            rlMaintBackNum.setBackgroundResource(R.mipmap.recatangle_1);
        } else {
            rlMaintBackNum.setBackgroundResource(R.mipmap.recatangle);
        }
        // Same width and background rule as above, applied to read_total and the alert badge.
        if (noticeBean.getData().getRead_total() > 99) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAlertBackNum.getLayoutParams();
            params.width = 108;
            rlAlertBackNum.setLayoutParams(params);
            rlAlertBackNum.setBackgroundResource(R.mipmap.recatangle_1);
        } else {
            rlAlertBackNum.setBackgroundResource(R.mipmap.recatangle);
        }
        // Same rule again for alert_task_total and the warn badge.
        if (noticeBean.getData().getAlert_task_total() > 99) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlWarnBackNum.getLayoutParams();
            params.width = 108;
            rlWarnBackNum.setLayoutParams(params);
            rlWarnBackNum.setBackgroundResource(R.mipmap.recatangle_1);
        } else {
            rlWarnBackNum.setBackgroundResource(R.mipmap.recatangle);
        }
        // Text is set only in the first two branches, which show it again. At 0 the old text stays
        // in place but is hidden.
        if((noticeBean.getData().getTask_total()<=99)&&(noticeBean.getData().getTask_total()>0)){
            // Worked case: task_total 42 shows "42" on the normal badge; 100 falls through to the
            // next branch.
            tvMaintNum.setText(String.valueOf(noticeBean.getData().getTask_total()));
            rlMaintBackNum.setVisibility(View.VISIBLE);
            tvMaintNum.setVisibility(View.VISIBLE);
        }else if (noticeBean.getData().getTask_total()>99){
            rlMaintBackNum.setVisibility(View.VISIBLE);
            tvMaintNum.setVisibility(View.VISIBLE);
            // For task_total 150 the text is "99+" on the badge widened above.
            tvMaintNum.setText("99+");

        }else{
            tvMaintNum.setVisibility(View.GONE);
            rlMaintBackNum.setVisibility(View.GONE);
        }
        if((noticeBean.getData().getRead_total()<=99)&&(noticeBean.getData().getRead_total()>0)){
            // read_total follows the same three cases: 1 to 99 shown as is, above 99 "99+", and 0
            // or below hidden.
            tvAlertNum.setText(String.valueOf(noticeBean.getData().getRead_total()));
            rlAlertBackNum.setVisibility(View.VISIBLE);
            tvAlertNum.setVisibility(View.VISIBLE);
        }else if (noticeBean.getData().getRead_total()>99){
            rlAlertBackNum.setVisibility(View.VISIBLE);
            tvAlertNum.setVisibility(View.VISIBLE);
            tvAlertNum.setText("99+");
        }else{
            tvAlertNum.setVisibility(View.GONE);
            rlAlertBackNum.setVisibility(View.GONE);
        }
        if((noticeBean.getData().getAlert_task_total()<=99)&&(noticeBean.getData().getAlert_task_total()>0)){
            // alert_task_total follows the same three cases for the warn badge.
            tvWarnNum.setText(String.valueOf(noticeBean.getData().getAlert_task_total()));
            rlWarnBackNum.setVisibility(View.VISIBLE);
            tvWarnNum.setVisibility(View.VISIBLE);
        }else if (noticeBean.getData().getAlert_task_total()>99){
            rlWarnBackNum.setVisibility(View.VISIBLE);
            tvWarnNum.setVisibility(View.VISIBLE);
            tvWarnNum.setText("99+");
        }else{
            tvWarnNum.setVisibility(View.GONE);
            rlWarnBackNum.setVisibility(View.GONE);
        }
    }
}
