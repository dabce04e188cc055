// Stand-in for the UCloud RTC engine's screenshot callback: receives the view's current frame as RGBA bytes.
package com.lanmefen.sdkengine.openinterface;

import java.nio.ByteBuffer;

public interface UcloudRTCSceenShot {
    void onReceiveRGBAData(ByteBuffer rgbBuffer, int width, int height);
}
