/*
 * Request that names one order by its id; orderStatus and mergeFeatureFromOrder both take it.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    private final String orderId;

    public OrderStatusDto(String orderId) {
        this.orderId = orderId;
    }
}
