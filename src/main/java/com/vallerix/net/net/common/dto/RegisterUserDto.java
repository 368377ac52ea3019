/*
 * A user name and a password. Login, registerLogin and register all send this same request.
 */
package com.vallerix.net.net.common.dto;

import com.vallerix.net.net.BaseDto;

public class RegisterUserDto extends BaseDto {
    private final String username;
    private final String password;

    public RegisterUserDto(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
