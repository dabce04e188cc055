// Stand-in for the WebRTC fork's native logging switch: there is no native library to log.
package org.webrtc;

public class Logging {
    public enum Severity { LS_WARNING, LS_NONE }

    /**
     * No-op; WebRTC's turns on native logging.
     */
    public static void enableLogToDebugOutput(Severity severity) {
    }
}
