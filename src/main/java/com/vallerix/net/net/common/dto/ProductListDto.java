/*
 * Request for the products on sale for one feature, such as REMOTE_CONTROL.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.constants.FeatureEnum;

public class ProductListDto extends BaseDto {
    private final FeatureEnum feature;

    public ProductListDto(FeatureEnum feature) {
        this.feature = feature;
    }
}
