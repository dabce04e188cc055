// Stand-in for the UCloud RTC engine's audio device type: only named as a callback parameter.
package com.lanmefen.sdkengine.define;

/**
 * Has no constants here, while the UCloud engine's enum names actual audio devices.
 */
public enum UCloudRtcSdkAudioDevice {
}
