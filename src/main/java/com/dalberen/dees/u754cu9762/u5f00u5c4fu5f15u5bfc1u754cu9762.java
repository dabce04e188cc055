/*
 * First guide screen. Either a tap on the next arrow or a leftward swipe of more than 50 px opens
 * the second guide screen. This screen does not finish, so it stays beneath the next one.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalberen.dees.R;

/**
 * 引导页面1
 */
public class u5f00u5c4fu5f15u5bfc1u754cu9762 extends u6211u7684u754cu9762 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_guide_one);
            super.初始化界面();
            ImageView ivToNext = findViewById(R.id.iv_to_next);
            ivToNext.setOnClickListener(v -> {
                Intent intent = new Intent(this, u5f00u5c4fu5f15u5bfc2u754cu9762.class);
                startActivity(intent);
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * x1 is recorded on ACTION_DOWN and x2 on ACTION_UP. Example: a touch going down at 400 and up
     * at 300 gives 400 - 300 = 100 > 50, which opens the next screen. A rightward swipe does
     * nothing here.
     */
    float x1 = 0;
    float x2 = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            if (x1 - x2 > 50) {
                Intent intent = new Intent(this, u5f00u5c4fu5f15u5bfc2u754cu9762.class);
                startActivity(intent);
            }
        }
        // The event is still passed to the superclass after the swipe check.
        return super.onTouchEvent(event);
    }
}
