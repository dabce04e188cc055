/*
 * Holds a reply whose top-level int code sits beside a separate String code inside data.
 */
package com.dalberen.dees.bean;

public class SendSMSBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
