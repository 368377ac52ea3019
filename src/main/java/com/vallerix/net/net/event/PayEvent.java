/*
 * Result of placing an order: whether it succeeded, the order number and a message. Each setter
 * returns the event, so new PayEvent().setSucceed(true).setOrderNo(no) builds it in one
 * expression.
 */
package com.vallerix.net.net.event;

public class PayEvent {
    private boolean succeed;
    private String orderNo;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public PayEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayEvent setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PayEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
