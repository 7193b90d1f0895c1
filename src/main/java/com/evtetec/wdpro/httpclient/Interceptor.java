package com.evtetec.wdpro.httpclient;

/**
 * Intercepts both the request and its response.
 */
public interface Interceptor extends RequestInterceptor, ResponseInterceptor {
}
