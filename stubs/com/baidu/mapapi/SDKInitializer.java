// Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine to start; it keeps the
// context and the coordinate type it is given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;
    static CoordType coordType;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }
}
