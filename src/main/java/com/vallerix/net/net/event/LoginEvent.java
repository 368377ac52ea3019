/*
 * Result of a login: a succeed flag and a message. setSucceed and setMsg both return the event, so
 * they chain.
 */
package com.vallerix.net.net.event;

public class LoginEvent {
    private boolean succeed;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public LoginEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public LoginEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
