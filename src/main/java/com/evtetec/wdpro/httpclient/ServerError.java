package com.evtetec.wdpro.httpclient;

/**
 * Base of error payloads: when the body carries no message, the HTTP reason phrase (or the raw
 * body) is set as the message.
 */
public abstract class ServerError {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
