/*
 * Forwards the tag and message to Log.d unchanged.
 */
package com.lanmefen.util;

import android.util.Log;

/**
 * Debug log of the render view.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
