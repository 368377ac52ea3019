package com.vallerix.net.net;

/**
 * The server's answer: code 0 is success, 900 an unknown or expired login token.
 */
public class ApiResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_INVALID = 900;

    int code;
    String message;

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
