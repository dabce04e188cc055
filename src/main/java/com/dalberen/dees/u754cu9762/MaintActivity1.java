/*
 * Shows the activity_maint layout after the base screen's 初始化界面 setup, printing any exception
 * raised while doing so.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;

import com.dalberen.dees.R;

public class MaintActivity1 extends u6211u7684u754cu9762 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maint);
            super.初始化界面();
        }catch (Exception 异常信息){
            System.out.println(异常信息);
        }
    }
}
