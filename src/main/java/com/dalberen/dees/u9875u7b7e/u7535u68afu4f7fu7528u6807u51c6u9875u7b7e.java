/*
 * A Fragment that fills seven TextViews with one record fetched by id. The constructor stores the
 * id in the arguments. onCreateView inflates the layout, finds the views, reads the id back and
 * calls 加载数据. 加载数据 passes the id and a LoadDataCallback to 获取电梯信息. Each callback method posts its
 * work with runOnUiThread: success calls 绑定数据, and the failure and error paths show a toast. Every
 * step catches its own exceptions and prints them, so none reaches the caller.
 */
package com.dalberen.dees.u9875u7b7e;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalberen.dees.R;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

public class u7535u68afu4f7fu7528u6807u51c6u9875u7b7e extends Fragment {


    /**
     * These seven views are assigned in onCreateView and written only by 绑定数据.
     */
    private TextView 电梯的使用编号;
    private TextView 使用单位内部编码;
    private TextView 电梯的使用地点;
    private TextView 电梯的使用管理单位;
    private TextView 电梯的维护保养单位;
    private TextView 电梯的保险单位;
    private TextView 电梯的下次检验时间;

    private View view;
    /**
     * The constructor sets this field, and onCreateView overwrites it from the arguments; the
     * overwritten value is the one 加载数据 sends.
     */
    private int 电梯编号;


    /**
     * Keeps the id that 加载数据 later passes to 获取电梯信息, also in the arguments, from which a tab
     * that the system recreates through the empty constructor takes it back.
     */
    public u7535u68afu4f7fu7528u6807u51c6u9875u7b7e(int 电梯编号) {
        try {
            //第一步
            this.电梯编号 = 电梯编号;
            Bundle 参数 = new Bundle();
            参数.putInt("elevator_id", 电梯编号);
            setArguments(参数);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * With this constructor the field stays 0, so the id can come only from arguments set earlier.
     */
    public u7535u68afu4f7fu7528u6807u51c6u9875u7b7e() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //第二步
        view = inflater.inflate(R.layout.fragment_use_sign, container, false);

        try {
            //第三步
            电梯的使用编号 = view.findViewById(R.id.tv_use_code);
            使用单位内部编码 = view.findViewById(R.id.tv_use_unit_code);
            电梯的使用地点 = view.findViewById(R.id.tv_use_address);
            电梯的使用管理单位 = view.findViewById(R.id.tv_use_management_unit);
            电梯的维护保养单位 = view.findViewById(R.id.tv_maintenance_unit);
            电梯的保险单位 = view.findViewById(R.id.tv_insurance_unit);
            电梯的下次检验时间 = view.findViewById(R.id.tv_next_inspect_time);

            // This must run before 加载数据, or the request would carry the field as it stands, which
            // is 0 after the empty constructor.
            电梯编号 = getArguments().getInt("elevator_id");
            //第四步
            加载数据();

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }

        // The view is returned even when a lookup or the load throws, because the catch only
        // prints.
        return view;
    }

    /**
     * This adds no behaviour beyond the superclass.
     */
    @Override

    public void onStart() {
        super.onStart();
    }

    //第五步
    //加载数据
    public void 加载数据() {
        try {
            // The result is not returned here; it comes back only through the callback's methods.
            u7535u68afu76f8u5173u63a5u53e3.获取电梯信息(电梯编号, new LoadDataCallback());
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    //第六步
    public void 绑定数据(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c.u7535u68afu4fe1u606f 数据) {

        try {
            // Only 使用编号 is checked for null. The other values go to setText as they come, the
            // next inspection formatted as a date.
            if (数据.使用编号() != null) {
                电梯的使用编号.setText(数据.使用编号());
            } else {
                电梯的使用编号.setText("");
            }

            使用单位内部编码.setText(数据.使用单位内部编码());
            电梯的使用地点.setText(数据.地址());
            电梯的使用管理单位.setText(数据.使用管理单位());
            电梯的维护保养单位.setText(数据.维护保养单位());
            电梯的保险单位.setText(数据.保险单位());
            // An empty string leaves the view's text unchanged. Otherwise Long.valueOf parses the
            // string, so "abc" throws NumberFormatException, which the catch below prints, and the
            // view stays as it was.
            if (!数据.下次检验时间().equals(""))
                电梯的下次检验时间.setText(TimeUtil.getDateToDate(Long.valueOf(数据.下次检验时间())));
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * An inner class, so it reaches the fragment's 绑定数据 and getActivity through the outer
     * instance.
     */
    private class LoadDataCallback extends u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu56deu8c03 {
        @Override
        public void 成功(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            try {
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
                    绑定数据(结果信息.数据());
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu4fe1u606fu7ed3u679c 结果信息) {
            // This overload shows the result's 状态信息. The String overload below shows its argument
            // as given.
            try {
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
            /*绑定错误*/
                    ToastUtil.showToast(u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity(), 结果信息.状态信息());
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 失败(String 失败信息) {
            try {
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
                    ToastUtil.showToast(u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity(), 失败信息);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }

        @Override
        public void 错误(String 错误信息) {
            try {
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
                    ToastUtil.showToast(u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity(), 错误信息);
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }

        }

        @Override
        public void 错误(Exception 错误信息) {
            try {
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
                    // The toast shows only the exception's message, not its type.
                    ToastUtil.showToast(u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity(), 错误信息.getMessage());
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }

        }

        @Override
        public void 结束() {
            try {
                // The posted runnable is empty, so nothing runs on the UI thread when the request
                // ends.
                u7535u68afu4f7fu7528u6807u51c6u9875u7b7e.this.getActivity().runOnUiThread(() -> {
                    /*无论结果怎样，最后要执行的方法*/
                });
            } catch (Exception 异常信息) {
                System.out.println(异常信息);
            }
        }
    }


}
