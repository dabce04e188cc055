/*
 * Fades the splash layout in and then routes on a stored preference. When the fade ends, a
 * non-empty "is_first" value opens u767bu5f55u754cu9762; otherwise u5f00u5c4fu5f15u5bfc1u754cu9762
 * opens.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dalberen.dees.R;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;

/**
 * 闪屏页面
 */
public class SplashActivity extends u6211u7684u754cu9762 {
    @Override
    protected void onCreate(Bundle nBundle) {
        try {
            super.onCreate(nBundle);
            setContentView(R.layout.activity_splash);
            super.初始化界面();
            //渐变动画
            RelativeLayout layoutSplash = findViewById(R.id.activity_splash);
            // Alpha rises from 0.1 to 1.0 over 1000 ms, so the layout is never fully transparent.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(1000);
            layoutSplash.startAnimation(alphaAnimation);
            // The listener is attached after startAnimation and still receives the end callback,
            // because that callback comes only after the 1000 ms have run.
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A missing key returns the "" default, so a fresh install counts as a first
                    // entry; nothing in this class writes the key.
                    String isFirst = SharePreManager.getString("is_first", "");
                    if (!"".equals(isFirst)) {
                        //非第一次进入，则跳转到登录界面
                        startActivity(new Intent(当前上下文环境, u767bu5f55u754cu9762.class));
                        return;
                    }
                    //第一次进入，跳转到引导界面
                    Intent intent = new Intent(当前上下文环境, u5f00u5c4fu5f15u5bfc1u754cu9762.class);
                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }
}
