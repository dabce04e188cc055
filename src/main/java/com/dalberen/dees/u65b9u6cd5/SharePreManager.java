/*
 * Stores strings and ints in the private preferences file dees. init must run first, because every
 * other method reads the static sp and throws NullPointerException while it is null.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences）
 */
public class SharePreManager {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("dees", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
