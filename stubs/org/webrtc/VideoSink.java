// Stand-in for the WebRTC fork's VideoSink: a consumer of a local track's frames (no local camera frames exist here).
package org.webrtc;

public interface VideoSink {
}
