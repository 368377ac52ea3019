/*
 * Result of restoring features from an order: a success flag and a message. Both setters return
 * this, so they chain in one expression.
 */
package com.vallerix.net.net.event;

public class MergeFeatureEvent {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public MergeFeatureEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MergeFeatureEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
