/*
 * Plain holder returned by the adapter and passed to response interceptors: the payload typed by
 * the request's response class, the numeric status, and the header values per name, stored as
 * passed in without copying.
 */
package com.evtetec.wdpro.httpclient;

import java.util.List;
import java.util.Map;

/**
 * A decoded response: payload, status and headers.
 */
public class Response<T> {

    private final T payload;
    private final int statusCode;
    private final Map<String, List<String>> headers;

    public Response(T payload, int statusCode, Map<String, List<String>> headers) {
        this.payload = payload;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public T getPayload() {
        return payload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
