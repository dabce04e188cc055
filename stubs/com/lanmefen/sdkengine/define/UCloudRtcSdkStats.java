// Stand-in for the UCloud RTC engine's stream statistics: only named as a callback parameter.
package com.lanmefen.sdkengine.define;

/**
 * Carries no fields here, unlike the UCloud engine's stats, which report stream figures.
 */
public class UCloudRtcSdkStats {
}
