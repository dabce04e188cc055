/*
 * Static helpers: one returns the current time in milliseconds since the epoch, and the other
 * reports whether the device has an available active network.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;

/**
 *  方法类
 */

public class u516cu5171u65b9u6cd5 {
    /**
     * 获取当前时间戳
     * @return 当前时间戳
     */
    public static long 获取当前时间戳() {
        try {
            return new Date().getTime();
        } catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
        // Reached only if reading the clock throws, so 0 marks failure.
        return 0;

    }

    /**
     * 获取当前手机网络是否已经连接
     * @return 当前网络是否可用
     */
    public static boolean 获取当前网络状态(Context 上下文环境){
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) 上下文环境.getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network gives null and so false; a network that exists but is not
            // available is also false.
            return  activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        catch (Exception 异常信息) {
            System.out.println(异常信息);
        }
        // Reached on any exception, such as a null Context, so a failure reads as offline.
        return false;
    }
}
