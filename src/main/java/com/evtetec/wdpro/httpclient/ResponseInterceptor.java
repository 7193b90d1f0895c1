package com.evtetec.wdpro.httpclient;

/**
 * Sees the responses whose status it accepts, and may ask for the request to be sent again.
 */
public interface ResponseInterceptor {

    /** True when intercept(Response) should run for a response with this status. */
    boolean interceptResponse(int statusCode);

    void intercept(Response<?> response) throws InterceptException;

    /** Asked after intercept(Response): true sends the request once more. */
    boolean shouldRetryRequest();
}
