// Stand-in for the UCloud RTC engine's room type.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkRoomType {
    UCLOUD_RTC_SDK_ROOM_SMALL;

    /**
     * This stub has only the small room type, so any ordinal other than 0 throws
     * ArrayIndexOutOfBoundsException. The UCloud engine also has a large room type.
     */
    public static UCloudRtcSdkRoomType valueOf(int ordinal) {
        return values()[ordinal];
    }
}
