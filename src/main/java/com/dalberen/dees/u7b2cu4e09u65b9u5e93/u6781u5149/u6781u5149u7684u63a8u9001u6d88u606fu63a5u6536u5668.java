/*
 * Queues every opened notification in a static list. It forwards custom messages as a local
 * broadcast, and only while NavigationActivity.正处于前台运行 is true.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalberen.dees.u754cu9762.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 极光的推送消息接收器: keeps opened notifications for the next screen that resumes, and hands custom
 * messages to NavigationActivity while it is in front.
 */
public class u6781u5149u7684u63a8u9001u6d88u606fu63a5u6536u5668 extends JPushMessageReceiver {
    /**
     * Nothing here removes entries, so the list shrinks only when a reader drains it. It is a
     * plain ArrayList with no locking.
     */
    public static List<NotificationMessage> 待处理消息列表 = new ArrayList<>();

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        待处理消息列表.add(message);
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        // Unlike notifications, a custom message that arrives while the flag is false is dropped,
        // not queued.
        if (NavigationActivity.正处于前台运行) {
            Intent intent = new Intent(NavigationActivity.MESSAGE_RECEIVED_ACTION);
            intent.putExtra(NavigationActivity.KEY_MESSAGE, message.message);
            intent.putExtra(NavigationActivity.KEY_EXTRAS, message.extra);
            u6781u5149u7684u5e7fu64adu7ba1u7406u5668.getInstance(context).sendBroadcast(intent);
        }
    }
}
