/*
 * Third guide screen. A tap or a leftward swipe of more than 50 px stores the "is_first"
 * preference and opens the login screen. Only the swipe also finishes this screen. A rightward
 * swipe of more than 50 px finishes it.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalberen.dees.R;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;

/**
 * 引导页面3
 */
public class u5f00u5c4fu5f15u5bfc3u754cu9762 extends u6211u7684u754cu9762 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_guide_three);
            super.初始化界面();
            ImageView toLogin = findViewById(R.id.iv_to_next);
            //进入登录
            toLogin.setOnClickListener(v -> {
                Intent intent = new Intent(this, u767bu5f55u754cu9762.class);
                //第一次进入
                SharePreManager.putString("is_first", "yijingdengluguoyicile");
                startActivity(intent);
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    /**
     * The start and end x positions of one touch. The difference must exceed 50 px in either
     * direction to act.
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
                Intent intent = new Intent(this, u767bu5f55u754cu9762.class);
                //第一次进入
                SharePreManager.putString("is_first", "yijingdengluguoyicile");
                startActivity(intent);
                // Only the swipe path finishes here. After a tap on the arrow, this screen stays
                // beneath the login screen.
                finish();//结束当前Activity
            } else if (x2 - x1 > 50) {
                // A rightward swipe returns to the second guide screen without storing the
                // preference.
                finish();
            }
        }
        return super.onTouchEvent(event);
    }
}
