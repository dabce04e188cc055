/*
 * Returns the process-wide LocalBroadcastManager, so intents sent through it reach only receivers
 * registered in this app's process.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.u6781u5149;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 极光的广播管理器: the in-process broadcast manager the push receiver sends through and
 * NavigationActivity registers with (registerReceiver, unregisterReceiver, sendBroadcast).
 */
public class u6781u5149u7684u5e7fu64adu7ba1u7406u5668 {
    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
