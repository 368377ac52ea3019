package com.vallerix.net.net.constants;

/**
 * An order's state; PayOrderPollTask switches on this order.
 */
public enum PayStatusEnum {
    UNPAID, PAID, REFUNDED, CLOSED
}
