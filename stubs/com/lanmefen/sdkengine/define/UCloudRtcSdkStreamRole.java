// Stand-in for the UCloud RTC engine's stream role (publish and subscribe).
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkStreamRole {
    UCLOUD_RTC_SDK_STREAM_ROLE_BOTH;

    /**
     * This stub has only the both role, so any ordinal other than 0 throws
     * ArrayIndexOutOfBoundsException. The UCloud engine also has publish-only and subscribe-only
     * roles.
     */
    public static UCloudRtcSdkStreamRole valueOf(int ordinal) {
        return values()[ordinal];
    }
}
