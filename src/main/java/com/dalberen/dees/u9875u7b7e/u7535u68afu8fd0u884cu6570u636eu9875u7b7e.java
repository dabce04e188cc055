/*
 * A fragment tab that shows one elevator's run data. It reads the elevator id from its arguments
 * and issues one asynchronous status request when its view is created. On success, the whole
 * result is bound on the UI thread: the run count and rated speed with its unit go into labels,
 * and a circular progress view animates to the health score. Each failure or error callback shows
 * its message as a toast.
 */
package com.dalberen.dees.u9875u7b7e;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorConditionBean;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.CircularProgressView;

/**
 * 电梯运行数据
 */
public class u7535u68afu8fd0u884cu6570u636eu9875u7b7e extends Fragment {
    private View view;
    private CircularProgressView circularProgressView;
    private TextView tvVelocityValue, tvVelocityUnit, tvProgressnum, tvTimes;
    ElevatorConditionBean bean;
    private int elevatorId;

    // The system recreates the tab through this constructor; the id comes back from the arguments.
    public u7535u68afu8fd0u884cu6570u636eu9875u7b7e() {
    }

    /**
     * The id is stored under "elevator_id", the key onCreateView reads back, so a tab recreated
     * through the no-arg constructor still finds it.
     */
    public u7535u68afu8fd0u884cu6570u636eu9875u7b7e(int elevatorId) {
        try {
            this.elevatorId = elevatorId;
            Bundle args = new Bundle();
            args.putInt("elevator_id", elevatorId);
            setArguments(args);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation sits outside the try, so the view is returned even when a lookup or the
        // request throws.
        view = inflater.inflate(R.layout.fragment_elevator_run_data, container, false);
        try {
            circularProgressView = view.findViewById(R.id.circular_progress);
            tvVelocityValue = view.findViewById(R.id.tv_velocity_value);
            tvVelocityUnit = view.findViewById(R.id.tv_velocity_unit);
            tvProgressnum = view.findViewById(R.id.tv_progress_num);
            tvTimes = view.findViewById(R.id.tv_times);
            // A missing arguments Bundle throws here, which skips 加载数据 and leaves every label as
            // laid out.
            elevatorId = getArguments().getInt("elevator_id");
            /*-------------------------加载Data-----------------------*/
            加载数据();
        } catch (Exception e) {
            System.out.println(e);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void 加载数据() {
        try {
            u7535u68afu76f8u5173u63a5u53e3.获取电梯状态信息(elevatorId, new LoadDataCallback());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The fields are written in order: run count, speed, unit, then the health score. If any
     * nested part is null, the exception stops the remaining steps. For example, a missing speed
     * part leaves the count shown but the progress view not animated.
     */
    public void 绑定数据(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c 信息) {
        try {
            tvTimes.setText(String.valueOf(信息.数据().运行次数().次数()));
            tvVelocityValue.setText(String.valueOf(信息.数据().速度信息().rated_speed()));
            tvVelocityUnit.setText(信息.数据().速度信息().单位());
            // Kept final so the listener lambda can capture it. The listener ignores the progress
            // value it receives and writes this final score on each call, so a score of 87 shows
            // "87" from the first call on.
            final int progressNum = 信息.数据().健康信息().健康评分();
            circularProgressView.startAnimProgress(progressNum, 1200);
            circularProgressView.setOnAnimProgressListener(progress -> tvProgressnum.setText(String.valueOf(progressNum)));
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c 结果信息) {
            try {
                // Unlike the other tabs, the whole result object is passed on, and 绑定数据 calls 数据()
                // itself.
                getActivity().runOnUiThread(() -> 绑定数据(结果信息));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu72b6u6001u4fe1u606fu7ed3u679c 结果信息) {
            try {
                getActivity().runOnUiThread(() -> ToastUtil.showToast(getActivity(), 结果信息.状态信息()));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                getActivity().runOnUiThread(() -> ToastUtil.showToast(getActivity(), 失败信息));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                getActivity().runOnUiThread(() -> ToastUtil.showToast(getActivity(), 错误信息));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                getActivity().runOnUiThread(() -> ToastUtil.showToast(getActivity(), 错误信息.getMessage()));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 结束() {
            try {
                // The runnable is empty, so the end of the request has no visible effect.
                getActivity().runOnUiThread(() -> {
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
