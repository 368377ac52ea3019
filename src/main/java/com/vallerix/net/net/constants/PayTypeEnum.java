/*
 * The two pay channels a PayDto can name: Alipay and WeChat app pay.
 */
package com.vallerix.net.net.constants;

public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
