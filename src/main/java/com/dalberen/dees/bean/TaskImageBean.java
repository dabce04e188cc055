/*
 * Pairs an image Uri with an int position, both fixed at construction and only read afterwards.
 */
package com.dalberen.dees.bean;

import android.net.Uri;

public class TaskImageBean {

    private Uri uri;
    private int position;

    public TaskImageBean(Uri uri, int position) {
        this.uri = uri;
        this.position = position;
    }

    public Uri getUri() {
        return uri;
    }

    public int getPosition() {
        return position;
    }
}
