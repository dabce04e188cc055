/*
 * Supplies a video width, height and frame rate as integers, each read through its own call.
 */
package com.lanmefen.client;

public interface StreamSizeProvider {
    int getVideoWidth();
    int getVideoHeight();
    int getFrameRate();
}
