package com.evtetec.wdpro.httpclient;

/**
 * Runs on a request before each attempt to send it (e.g. adds headers, or refuses it).
 */
public interface RequestInterceptor {

    void intercept(Request<?> request) throws InterceptException;
}
