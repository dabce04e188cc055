// Stand-in for the UCloud RTC engine's external video data provider (EXTEND capture mode): only named as a type.
package com.lanmefen.sdkengine.openinterface;

public interface UcloudRTCDataProvider {
}
