package com.vallerix.net.net.common.vo;

/**
 * One entry of the reward (dashang) list.
 */
public class DashangVO {
    public String userName;
    public double amount;
}
