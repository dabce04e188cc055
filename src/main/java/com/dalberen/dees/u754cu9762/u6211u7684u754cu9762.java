/*
 * Base activity for the app's screens. onCreate records the activity as its own context, the full
 * display size, and a TAG set to the runtime class name. 初始化界面 lets a subclass wire up an optional
 * title bar, title and back button once its layout is set. Each onResume drains a static list of
 * pending push notifications, passing them to 处理推送的消息, which opens CalledActivity for those whose
 * extras carry type 20336.
 */
package com.dalberen.dees.u754cu9762;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.NotificationMessage;

import com.dalberen.dees.R;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149.u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668;

import java.util.Iterator;

import org.json.JSONObject;

public class u6211u7684u754cu9762 extends AppCompatActivity {
    /**
     * onCreate replaces this with the concrete class name, so each subclass gets its own tag
     * without setting one.
     */
    protected String TAG = "我的界面";

    /**
     * getRealSize fills this in onCreate with the whole display size, including the areas taken by
     * system bars.
     */
    protected Point 当前屏幕尺寸 = new Point();
    protected Context 当前上下文环境;

    /**
     * This stays null when the subclass layout has no rl_top view; 标题 likewise stays null without
     * tv_title.
     */
    protected RelativeLayout 顶部标题栏;
    protected TextView 标题;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // 获取当前的上下文环境
            当前上下文环境 = this;

            // 获取当前屏幕的尺寸
            getWindowManager().getDefaultDisplay().getRealSize(当前屏幕尺寸);

            // 配置相关的参数信息
            TAG = 当前上下文环境.getClass().getName();


        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // 获取所有的待处理消息列表，并进行处理
            if (u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668.待处理消息列表.size() > 0) {
                for (NotificationMessage 待处理的消息 : u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668.待处理消息列表) {
                    try {
                        if (处理推送的消息(当前上下文环境, 待处理的消息)) {
                            // 找到第一条成功处理的消息，立刻跳出遍历循环
                            break;
                        }

                    } catch (Exception 异常信息) {
                        System.out.println(异常信息);
                    }
                }

                // 删除全部的待处理消息
                u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668.待处理消息列表.clear();
            }

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Call this after setContentView, because each view is looked up in the current layout. A view
     * the layout lacks is simply left unwired.
     */
    protected void 初始化界面() {
        try {
            if (findViewById(R.id.rl_top) != null) {
                顶部标题栏 = findViewById(R.id.rl_top);
            }
            if (findViewById(R.id.iv_back) != null) {
                findViewById(R.id.iv_back).setOnClickListener(view -> finish());
            }
            if (findViewById(R.id.tv_title) != null) {
                标题 = findViewById(R.id.tv_title);
            }
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
    }

    // 处理推送消息的方法
    public static boolean 处理推送的消息(Context 当前上下文环境, NotificationMessage 待处理的消息) {
        // 把extra字符串转换为JSON对象
        JSONObject 消息的扩展参数 = null;
        try {
            // A missing or malformed extras string leaves 消息的扩展参数 null, and the next check turns
            // that into a false return.
            消息的扩展参数 = new JSONObject(待处理的消息.notificationExtras);
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }

        try {
            // 如果是非法的JSON对象，或是JSON对象中不存在type，或是type的值不是20336的话
            if (消息的扩展参数 == null || !消息的扩展参数.has("type") || !消息的扩展参数.get("type").toString().equals("20336")) {
                return false;
            }

            // 如果当前在被呼叫界面，那么直接忽略
            if (当前上下文环境.getClass().equals(CalledActivity.class)) {
                return true;
            }

            // 跳转到被呼叫界面，并且传递消息的扩展参数
            Intent 跳转目标 = new Intent(当前上下文环境, CalledActivity.class);
            Bundle 跳转参数 = new Bundle();

            // 枚举扩展参数的所有属性
            Iterator<String> 属性集合 = 消息的扩展参数.keys();
            while (属性集合.hasNext()) {
                // 获取当前属性的名称
                String 属性名称 = 属性集合.next();

                // 根据属性名称获取该属性的值
                String 属性值 = 消息的扩展参数.getString(属性名称);

                // 把该属性名和属性值写入参数对象
                跳转参数.putString(属性名称, 属性值);
            }

            // 配置跳转Activity的参数
            跳转目标.putExtras(跳转参数);

            // 跳转至来电页面
            当前上下文环境.startActivity(跳转目标);

            return true;

        } catch (Exception 异常信息) {
            System.out.println(异常信息);
            // Any failure while building or starting the Intent counts as not handled, so onResume
            // moves on to the next pending message.
            return false;
        }
    }
}
