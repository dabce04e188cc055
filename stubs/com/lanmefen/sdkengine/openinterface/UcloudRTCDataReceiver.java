// Stand-in for the UCloud RTC engine's receiver of rendered frame data: only named as a parameter type.
package com.lanmefen.sdkengine.openinterface;

public interface UcloudRTCDataReceiver {
}
