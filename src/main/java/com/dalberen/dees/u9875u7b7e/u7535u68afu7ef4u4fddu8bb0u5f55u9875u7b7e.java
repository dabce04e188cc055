/*
 * A fragment tab that shows one elevator's inspection and maintenance times and a list of its work
 * records. When its view is created, it reads the elevator id back from its arguments and starts
 * two asynchronous requests one after the other. One callback formats four time values into
 * labels, and the other hands a list to a RecyclerView adapter. Each callback moves to the UI
 * thread through getActivity().runOnUiThread before it touches views. Failures of the time request
 * are ignored, and failures of the list request show a toast.
 */
package com.dalberen.dees.u9875u7b7e;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u9002u914du5668.ElevatorMaintenanceListAdapter;

/**
 * 电梯维保记录
 */
public class u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e extends Fragment {
    /**
     * Looked up in onCreateView and given its layout manager and adapter only in 绑定数据, so it has
     * no adapter until the list request succeeds.
     */
    public RecyclerView mRecycler;
    private View view;
    private TextView tvLastInspectTime, tvNextInspectTime, tvLastMaintainTime, tvNextMaintainTime;
    /**
     * Set by the id constructor, then read again from the arguments in onCreateView, so the value
     * also holds when the system recreated the tab through the no-arg constructor.
     */
    private int elevatorId;

    // The system recreates the tab through this constructor; the id comes back from the arguments.
    public u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e() {
    }

    /**
     * The id goes into the arguments Bundle under "elevator_id", and onCreateView reads that same
     * key, so both strings must stay identical.
     */
    public u7535u68afu7ef4u4fddu8bb0u5f55u9875u7b7e(int elevatorId) {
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
        // Inflation sits outside the try, so a view is still returned when any later lookup or
        // request throws.
        view = inflater.inflate(R.layout.maintenance_list, container, false);
        try {
            mRecycler = view.findViewById(R.id.rl_elevator_his_list);
            tvLastInspectTime = view.findViewById(R.id.tv_last_inspect_time);
            tvNextInspectTime = view.findViewById(R.id.tv_next_inspect_time);
            tvLastMaintainTime = view.findViewById(R.id.tv_last_maintain_time);
            tvNextMaintainTime = view.findViewById(R.id.tv_next_maintain_time);
            // getArguments() is null when the tab was built with the no-arg constructor and no
            // arguments were set. The exception then skips both requests and the labels keep their
            // layout text.
            elevatorId = getArguments().getInt("elevator_id");
            /*------------------------------取值Time-------------------------------*/
            获取时间();
            /*-------------------------加载DataList-----------------------*/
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

    /**
     * Nothing orders this request against 加载数据. Either response may arrive first, and each one
     * writes to its own views, so the order does not matter.
     */
    public void 获取时间() {
        try {
            u7535u68afu76f8u5173u63a5u53e3.获取电梯信息(elevatorId, new FetchInfoCallback());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void 加载数据() {
        try {
            u7535u68afu76f8u5173u63a5u53e3.获取电梯工作信息(elevatorId, new LoadDataCallback());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Only 成功 acts. Every failure and error override is empty, so a failed time request leaves the
     * four labels unchanged and shows no message.
     */
    private class FetchInfoCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // getActivity() is null if the tab was detached before the response arrived. The
                // exception is caught here and the result is dropped.
                getActivity().runOnUiThread(() -> bindTime(结果信息.数据()));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
        }

        @Override
        public void 失败(String 失败信息) {
        }

        @Override
        public void 错误(String 错误信息) {
        }

        @Override
        public void 错误(Exception 错误信息) {
        }

        @Override
        public void 结束() {
        }
    }

    /**
     * A field holding an empty string is skipped and leaves its label as laid out. A non-empty
     * field must parse as a long for Long.valueOf before TimeUtil formats it. A null field, or one
     * that is no plain number, ends the binding there, and the error is only printed.
     */
    private void bindTime(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c.u7535u68afu4fe1u606f 信息) {
        try {
            if (!信息.上次检验时间().equals(""))
                tvLastInspectTime.setText(TimeUtil.getDateToDate(Long.valueOf(信息.上次检验时间())));
            if (!信息.下次检验时间().equals(""))
                tvNextInspectTime.setText(TimeUtil.getDateToDate(Long.valueOf(信息.下次检验时间())));
            if (!信息.上次维保时间().equals(""))
                tvLastMaintainTime.setText(TimeUtil.getDateToDate(Long.valueOf(信息.上次维保时间())));
            if (!信息.下次维保时间().equals(""))
                tvNextMaintainTime.setText(TimeUtil.getDateToDate(Long.valueOf(信息.下次维保时间())));
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Every failure and error path shows its message as a toast on the UI thread. 结束 posts an
     * empty runnable, so it changes nothing.
     */
    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c 结果信息) {
            try {
                getActivity().runOnUiThread(() -> 绑定数据(结果信息.数据()));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // The toast text is the status message of the result object, not a message built
                // locally.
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
                // The runnable is empty, so finishing the request has no visible effect.
                getActivity().runOnUiThread(() -> {

                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * A new layout manager and adapter are built on every call, so a second successful response
     * replaces the shown list rather than adding to it.
     */
    public void 绑定数据(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c.u7535u68afu5de5u4f5cu5217u8868 数据) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecycler.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the list does not take part in an enclosing scrolling
            // parent's nested scroll.
            mRecycler.setNestedScrollingEnabled(false);
            // This tells RecyclerView that adapter content changes do not change its own size, so
            // it can skip re-measuring itself on such changes.
            mRecycler.setHasFixedSize(true);
            ElevatorMaintenanceListAdapter adapter = new ElevatorMaintenanceListAdapter(getActivity(), 数据.电梯工作信息列表());
            mRecycler.setAdapter(adapter);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
