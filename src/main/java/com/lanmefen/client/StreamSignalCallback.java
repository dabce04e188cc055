/*
 * Listener told, by stream id, when a stream is published or unpublished.
 */
package com.lanmefen.client;

public interface StreamSignalCallback {
    void onStreamPublished(String streamId);
    void onStreamUnpublished(String streamId);
}
