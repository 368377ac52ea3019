/*
 * Result of registering and then logging in: a success flag and a message. Both setters return the
 * event, so they chain.
 */
package com.vallerix.net.net.event;

public class RegisterLoginEvent {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public RegisterLoginEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterLoginEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
