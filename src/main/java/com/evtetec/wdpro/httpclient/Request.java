/*
 * Describes one call; only its headers and retry count can change, through putHeader and
 * incrementRetryCount, between attempts. The constructor copies the given headers into its own
 * insertion-ordered map, so putHeader on one Request leaves the builder's map and other Requests
 * untouched.
 */
package com.evtetec.wdpro.httpclient;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request as the client adapter sends it.
 */
public class Request<T> {

    public enum Method {
        GET, POST, PUT, DELETE, HEAD
    }

    private final Method method;
    private final URL url;
    private final Map<String, String> httpHeaders = new LinkedHashMap<>();
    private final Object requestBody;
    private final Class<T> responsePayloadClass;
    private final Class<?> errorPayloadClass;
    /**
     * Null means no timeout was set on the builder.
     */
    private final Integer connectTimeout;
    private final Integer readTimeout;
    /**
     * Starts at 0 and only grows through incrementRetryCount; the token interceptor compares it
     * with its retry limit.
     */
    private int retryCount;

    public Request(Method method, URL url, Map<String, String> headers, Object requestBody, Class<T> responsePayloadClass,
                   Class<?> errorPayloadClass, Integer connectTimeout, Integer readTimeout) {
        this.method = method;
        this.url = url;
        this.httpHeaders.putAll(headers);
        this.requestBody = requestBody;
        this.responsePayloadClass = responsePayloadClass;
        this.errorPayloadClass = errorPayloadClass;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public Method getMethod() {
        return method;
    }

    public URL getUrl() {
        return url;
    }

    public Map<String, String> getHttpHeaders() {
        // The live map, not a copy, so changes made through it change this Request's headers.
        return httpHeaders;
    }

    public void putHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public Object getRequestBody() {
        return requestBody;
    }

    public Class<T> getResponsePayloadClass() {
        return responsePayloadClass;
    }

    public Class<?> getErrorPayloadClass() {
        return errorPayloadClass;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    /** Attempts made before the current one. */
    public int getRetryCount() {
        return retryCount;
    }

    public void incrementRetryCount() {
        retryCount++;
    }
}
