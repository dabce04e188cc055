/*
 * Passes the tag and message straight to Log.d and adds nothing.
 */
package com.lanmefen.common;

import android.util.Log;

/**
 * Debug log of the peer code.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
