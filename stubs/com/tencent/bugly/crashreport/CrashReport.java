// Stand-in for Tencent Bugly's CrashReport: the crash-report service is not reachable here, so initialising
// only keeps the app id and debug flag; nothing is collected or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    static String appId;
    static boolean debug;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}
