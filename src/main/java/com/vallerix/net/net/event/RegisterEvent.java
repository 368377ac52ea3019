/*
 * Result of a registration: a succeed flag, a message and an int code that tells failures apart
 * beyond the text. All three setters return the event, so they can be chained.
 */
package com.vallerix.net.net.event;

public class RegisterEvent {
    private boolean succeed;
    private String msg;
    private int code;

    public boolean isSucceed() {
        return succeed;
    }

    public RegisterEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getCode() {
        return code;
    }

    public RegisterEvent setCode(int code) {
        this.code = code;
        return this;
    }
}
