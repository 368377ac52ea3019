/*
 * A server answer that also carries a typed data payload.
 */
package com.vallerix.net.net;

public class DataResponse<T> extends ApiResponse {
    T data;

    public T getData() {
        return data;
    }
}
