/*
 * Result of an automatic login: a success flag and a message. Each setter returns the event
 * itself, so one expression can build it.
 */
package com.vallerix.net.net.event;

public class AutoLoginEvent {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public AutoLoginEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public AutoLoginEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
