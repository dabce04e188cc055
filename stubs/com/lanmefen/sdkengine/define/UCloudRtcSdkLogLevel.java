// Stand-in for the UCloud RTC engine's log level.
package com.lanmefen.sdkengine.define;

/**
 * Only the info level exists here, while the UCloud engine also has other log levels.
 */
public enum UCloudRtcSdkLogLevel {
    UCLOUD_RTC_SDK_LogLevelInfo
}
