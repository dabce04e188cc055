/*
 * A static holder for one Context. setContext stores it and getContext returns it. The value is
 * null until the first set, and each set replaces the previous one.
 */
package com.lanmefen.common;

import android.content.Context;

/**
 * The application context the RTC code runs in. UCloudRtcSdkEnv.initEnv sets it.
 */
public class AppContext {
    /**
     * Shared by the whole process and kept until replaced.
     */
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
