/*
 * A plain, mutable holder for one call's media, bitrate, room, server and audio-processing
 * settings, filled in positionally by its single constructor.
 */
package com.lanmefen.peer;

public class CallConfig
{
    public boolean audioEnabled;
    public boolean videoEnabled;
    /**
     * The three bitrates are stored exactly as passed, with no check that min is at most start and
     * start is at most max.
     */
    public int minBitrate;
    public int startBitrate;
    public int maxBitrate;
    public int frameRate;
    public String roomId;
    public boolean useHardwareAcceleration;
    public boolean useTurn;
    public int logLevel;
    public String serverUrl;

    public boolean autoPublish;
    public boolean autoSubscribe;
    public boolean audioOnly;
    public boolean screenShare;
    public boolean mixEnabled;
    public boolean loopback;
    public boolean echoCancellation;
    public boolean noiseSuppression;
    public boolean autoGainControl;
    public boolean tracingEnabled;

    /**
     * Takes its arguments in the same order as the fields are declared and copies each one
     * unchanged. With 21 positional parameters, many of them adjacent booleans, swapping two
     * arguments still compiles, so callers must keep this order exactly.
     */
    public CallConfig(boolean audioEnabled, boolean videoEnabled, int minBitrate, int startBitrate, int maxBitrate, int frameRate, String roomId,
                      boolean useHardwareAcceleration, boolean useTurn, int logLevel, String serverUrl,
                      boolean autoPublish, boolean autoSubscribe, boolean audioOnly, boolean screenShare, boolean mixEnabled, boolean loopback, boolean echoCancellation, boolean noiseSuppression, boolean autoGainControl, boolean tracingEnabled)
    {
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
        this.minBitrate = minBitrate;
        this.startBitrate = startBitrate;
        this.maxBitrate = maxBitrate;
        this.frameRate = frameRate;
        this.roomId = roomId;
        this.useHardwareAcceleration = useHardwareAcceleration;
        this.useTurn = useTurn;
        this.logLevel = logLevel;
        this.serverUrl = serverUrl;
        this.autoPublish = autoPublish;
        this.autoSubscribe = autoSubscribe;
        this.audioOnly = audioOnly;
        this.screenShare = screenShare;
        this.mixEnabled = mixEnabled;
        this.loopback = loopback;
        this.echoCancellation = echoCancellation;
        this.noiseSuppression = noiseSuppression;
        this.autoGainControl = autoGainControl;
        this.tracingEnabled = tracingEnabled;
    }
}
