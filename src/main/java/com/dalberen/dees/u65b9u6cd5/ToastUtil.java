/*
 * Shows a short toast directly when called on the main thread. From any other thread, including
 * one with no Looper where myLooper is null, it posts the same toast to the main Looper.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示信息；可在任何线程调用，显示总在主线程
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
