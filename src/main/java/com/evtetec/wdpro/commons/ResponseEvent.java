package com.evtetec.wdpro.commons;

/**
 * The outcome of an asynchronous call, posted on the bus: its result, or the exception it failed
 * with.
 */
public abstract class ResponseEvent<T> {

    private T payload;
    private Throwable throwable;
    private boolean success;

    public void setResult(T result) {
        payload = result;
        throwable = null;
        success = true;
    }

    public void setException(Throwable throwable) {
        this.throwable = throwable;
        success = false;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getPayload() {
        return payload;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
