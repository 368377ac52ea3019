/*
 * An unchangeable pair of user name and password, set once in the constructor and only read after
 * that.
 */
package com.vallerix.net.net.common.vo;

public class UserPassword {
    private final String userName;
    private final String password;

    public UserPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
