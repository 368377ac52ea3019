/*
 * Request to pay for a product: which product, which of the two pay channels, and a coupon and a
 * remark, all fixed at construction.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.constants.PayTypeEnum;

public class PayDto extends BaseDto {
    private final String productId;
    private final PayTypeEnum payType;
    private final String coupon;
    private final String remark;

    public PayDto(String productId, PayTypeEnum payType, String coupon, String remark) {
        this.productId = productId;
        this.payType = payType;
        this.coupon = coupon;
        this.remark = remark;
    }
}
