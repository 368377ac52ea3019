/*
 * Request for a password change: the user name, the current password and the new password entered
 * twice, all fixed at construction.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;

public class ChangePasswordDto extends BaseDto {
    private final String username;
    private final String oldPassword;
    private final String newPassword;
    private final String confirmPassword;

    public ChangePasswordDto(String username, String oldPassword, String newPassword, String confirmPassword) {
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
