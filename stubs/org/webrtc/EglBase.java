// Stand-in for the WebRTC fork's EglBase: no OpenGL here; hands out a context object that renderers accept.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {};

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /**
     * No-op; WebRTC's releases its EGL context.
     */
    public void release() {
    }
}
