/*
 * Second guide screen. A tap on the next arrow or a leftward swipe of more than 50 px opens the
 * third guide screen. A rightward swipe of more than 50 px finishes this screen and returns to the
 * one below it.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalberen.dees.R;

/**
 * 引导页面2
 */
public class u5f00u5c4fu5f15u5bfc2u754cu9762 extends u6211u7684u754cu9762 {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_guide_two);
            super.初始化界面();
            ImageView ivToNext = findViewById(R.id.iv_to_next);
            ivToNext.setOnClickListener(v -> {
                Intent intent = new Intent(this, u5f00u5c4fu5f15u5bfc3u754cu9762.class);
                startActivity(intent);
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }


    /**
     * Example: a touch going down at 100 and up at 200 gives x2 - x1 = 100 > 50, which finishes
     * the screen. A touch from 100 to 130 matches neither branch, so nothing happens.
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
                Intent intent = new Intent(this, u5f00u5c4fu5f15u5bfc3u754cu9762.class);
                startActivity(intent);
            } else if (x2 - x1 > 50) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

}
