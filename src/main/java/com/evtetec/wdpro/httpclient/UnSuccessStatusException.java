package com.evtetec.wdpro.httpclient;

import java.io.IOException;

/**
 * The server answered with an error status; carries the status and the decoded error body.
 */
public class UnSuccessStatusException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;
    private final transient Object serviceError;

    public UnSuccessStatusException(int statusCode, String message, Object serviceError) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
        this.serviceError = serviceError;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The error body decoded as the request's error payload class; null when it could not be read. */
    @SuppressWarnings("unchecked")
    public <T> T getServiceError() {
        return (T) serviceError;
    }
}
