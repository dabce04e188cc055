/*
 * Holds one constant, so every StreamStatus value is STREAM_STATUS_IDLE.
 */
package com.lanmefen.client.model;

/**
 * Status of a stream.
 */
public enum StreamStatus {
    STREAM_STATUS_IDLE
}
