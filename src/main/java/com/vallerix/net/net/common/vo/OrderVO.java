/*
 * An order from the server: its number and its pay state, which is one of UNPAID, PAID, REFUNDED
 * or CLOSED.
 */
package com.vallerix.net.net.common.vo;

import com.vallerix.net.net.constants.PayStatusEnum;

public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }
}
