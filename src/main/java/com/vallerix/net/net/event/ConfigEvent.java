/*
 * Result of loading the server configs: whether it worked, and a message. The setters return this,
 * so the calls chain.
 */
package com.vallerix.net.net.event;

public class ConfigEvent {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public ConfigEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public ConfigEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
