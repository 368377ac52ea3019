/*
 * Request for one page of the reward list: which page, and how many entries each page holds.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;

public class DashangListDto extends BaseDto {
    private final int page;
    private final int pageSize;

    public DashangListDto(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
