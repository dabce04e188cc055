/*
 * A fragment tab that charts one elevator's mileage as a smooth filled line. It reads the elevator
 * id from its arguments and starts one asynchronous mileage request when its view is created. On
 * success, 绑定数据 runs on the UI thread: it copies the list in reverse order into date labels and
 * value strings, buildChartData turns them into chart data, and the chart is then styled with no
 * legend, no right axis and no grid lines. Each failure or error callback shows its message as a
 * toast.
 */
package com.dalberen.dees.u9875u7b7e;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalberen.dees.R;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * 电梯里程数
 */
public class u7535u68afu91ccu7a0bu9875u7b7e extends Fragment {
    private View view;
    private LineChart chart;
    /**
     * Set by the id constructor and read again from the arguments in onCreateView, so it also
     * holds after the system recreated the tab.
     */
    private int elevatorId;

    // The system recreates the tab through this constructor; the id comes back from the arguments.
    public u7535u68afu91ccu7a0bu9875u7b7e() {
    }

    /**
     * The Bundle key "elevator_id" must match the key read in onCreateView.
     */
    public u7535u68afu91ccu7a0bu9875u7b7e(int elevatorId) {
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
        view = inflater.inflate(R.layout.fragment_elevator_mileage, container, false);
        try {
            chart = view.findViewById(R.id.chart);
            // If there is no arguments Bundle, this throws, the request is never sent and the
            // chart stays empty.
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
            u7535u68afu76f8u5173u63a5u53e3.获取电梯里程信息(elevatorId, new LoadDataCallback());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Only 成功 draws anything. Every other path either shows a toast or, for 结束, posts an empty
     * runnable.
     */
    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c 结果信息) {
            try {
                // getActivity() is null once the tab is detached, and the caught exception then
                // drops the response.
                getActivity().runOnUiThread(() -> 绑定数据(结果信息.数据()));
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c 结果信息) {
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
                getActivity().runOnUiThread(() -> {
                });
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    /**
     * Fills a line chart with one point per entry of the mileage list (the last seven days). Any
     * exception ends the method early and the chart keeps its previous data.
     */
    public void 绑定数据(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu91ccu7a0bu4fe1u606fu7ed3u679c.u7535u68afu91ccu7a0bu5217u8868 数据) {
        try {
            // 描述
            chart.setDescription("");
            // 描述文字的大小
            chart.setDescriptionTextSize(30f);

            // One slot per entry, holding one x label and one value for each point.
            String[] xl = new String[数据.电梯里程信息列表().size()];
            String[] yl = new String[数据.电梯里程信息列表().size()];
            // The list is read backwards: slot 0 takes the last entry and the last slot takes
            // entry 0.
            for (int 遍历位置 = 0; 遍历位置 < 数据.电梯里程信息列表().size(); 遍历位置++) {
                // With three entries, slot 0 reads index 2, slot 1 reads index 1 and slot 2 reads
                // index 0, so the x labels are the list reversed.
                xl[遍历位置] = TimeUtil.getDate(数据.电梯里程信息列表().get(xl.length - 1 - 遍历位置).时间戳());
            }
            for (int 遍历位置 = 0; 遍历位置 < 数据.电梯里程信息列表().size(); 遍历位置++) {
                // Each mileage value is turned into text here and parsed back with
                // Float.parseFloat in buildChartData, so it must print as a plain number. For
                // example, 12.5 becomes "12.5" and then 12.5f.
                yl[遍历位置] = String.valueOf(数据.电梯里程信息列表().get(yl.length - 1 - 遍历位置).里程数());
            }

            // buildChartData returns null if any value fails to parse, and that null is what
            // reaches setData.
            LineData data = buildChartData(xl, yl);
            chart.setData(data);

            Legend legend = chart.getLegend();
            legend.setEnabled(false);
            // The animation runs along the x axis for 2000 milliseconds. It is started after
            // setData so it plays over the new data.
            chart.animateX(2000);
            // Only the left axis keeps its labels. Its axis line and grid lines are hidden on the
            // next lines.
            chart.getAxisRight().setEnabled(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.setDrawGridBackground(false);
            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 设置XY轴的数据
     */
    private LineData buildChartData(String[] xx, String[] yy) {
        try {
            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < xx.length; i++) {
                xVals.add(xx[i]);
            }
            for (int i = 0; i < yy.length; i++) {
                // Each Entry holds a y value and its x index. For yy = {"3", "5"}, this gives (3.0
                // at 0) and (5.0 at 1).
                yVals.add(new Entry(Float.parseFloat(yy[i]), i));
            }
            //LineDataSet代表一条线
            LineDataSet set = new LineDataSet(yVals, "");
            // 用y轴的集合来设置参数
            set.setDrawCubic(true);  //设置曲线为圆滑的线
            set.setDrawFilled(true);  //设置包括的范围区域填充颜色
            set.setDrawCircles(false);  //不显示圆点
            set.setColor(Color.parseColor("#2FACB5"));

            // Joins the x labels with the single line set. The labels are shown along the bottom
            // axis by the chart's styling in 绑定数据.
            LineData data = new LineData(xVals, set);
            return data;
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }
}
