// Stand-in for the UCloud WebRTC fork's PeerConnectionFactory: makes the source, track and stream stand-ins.
package org.webrtc;

public class PeerConnectionFactory {

    /** The fork's options, with its mixing fields. */
    public static class Options {
        public boolean mixSupport;
        public String mixFilePath;
        public boolean isLoop;
    }

    public static class InitializationOptions {
        public static Builder builder(android.content.Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setEnableVideoHwAcceleration(boolean enable) { return this; }
            public Builder setEnableInternalTracer(boolean enable) { return this; }
            public InitializationOptions createInitializationOptions() { return new InitializationOptions(); }
        }
    }

    public static class Builder {
        public Builder setOptions(Options options) { return this; }
        public PeerConnectionFactory createPeerConnectionFactory() { return new PeerConnectionFactory(); }
    }

    /**
     * Empty here; WebRTC's loads its native library, which must happen before a factory is built.
     */
    public static void initialize(InitializationOptions options) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * These ignore their arguments; WebRTC's build native objects from them.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }
    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(); }
    public VideoSource createVideoSource(VideoCapturer capturer) { return new VideoSource(); }
    public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(); }
    public MediaStream createLocalMediaStream(String label) { return new MediaStream(); }
    public void setVideoHwAccelerationOptions(EglBase.Context localContext, EglBase.Context remoteContext) { }
    public void dispose() { }
}
