// Stand-in for the WebRTC fork's MediaConstraints: an empty set of constraints.
package org.webrtc;

public class MediaConstraints {
}
