/*
 * Holds video settings as plain mutable ints: frame width, height, frame rate, and minimum, start
 * and maximum bitrate. Values are stored exactly as given, with no range or ordering checks
 * between the bitrates.
 */
package com.lanmefen.peer;

public class VideoConfig {

    private int width;
    private int height;
    private int fps;

    private int minBitrate;
    private int maxBitrate;
    private int startBitrate;

    /**
     * Bitrates are taken in the order minimum, start, maximum, which differs from the order the
     * fields are declared.
     */
    public VideoConfig(int width, int height, int fps, int minBitrate, int startBitrate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;

        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.startBitrate = startBitrate;
    }

    /**
     * Defaults to 320x240 at 20 fps, with bitrates of 100 minimum, 200 start and 300 maximum, so
     * that start lies between the bounds.
     */
    public VideoConfig() {
        width = 320;
        height = 240;
        fps = 20;

        minBitrate = 100;
        maxBitrate = 300;
        startBitrate = 200;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getStartBitrate() {
        return startBitrate;
    }

    public void setStartBitrate(int startBitrate) {
        this.startBitrate = startBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

}
