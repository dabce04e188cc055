// Stand-in for the UCloud RTC engine's mode: normal, or trial.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkMode {
    UCLOUD_RTC_SDK_MODE_NORMAL,
    UCLOUD_RTC_SDK_MODE_TRIVAL
}
