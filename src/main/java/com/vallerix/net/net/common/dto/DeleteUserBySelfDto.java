/*
 * Request to delete an account, which names only its user name.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;

public class DeleteUserBySelfDto extends BaseDto {
    private final String username;

    public DeleteUserBySelfDto(String username) {
        this.username = username;
    }
}
