/*
 * Holds a reply that carries only a status code and a message, with no data part.
 */
package com.dalberen.dees.bean;

public class MsgBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
