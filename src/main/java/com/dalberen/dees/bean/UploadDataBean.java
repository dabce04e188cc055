/*
 * Write-only holder of a memo and an images String: it has setters and no getters.
 */
package com.dalberen.dees.bean;

public class UploadDataBean {

    private String memo;
    private String images;

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
