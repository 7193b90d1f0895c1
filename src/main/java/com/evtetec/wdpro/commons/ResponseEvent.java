package com.evtetec.wdpro.commons;

import com.evtetec.wdpro.midichlorian.ExceptionAwareEvent;

/**
 * The outcome of an asynchronous call, posted on the bus: its result, or the exception it failed
 * with.
 */
public abstract class ResponseEvent<T> implements ExceptionAwareEvent {

    private T payload;
    private Throwable throwable;
    private boolean success;

    public void setResult(T result) {
        payload = result;
        throwable = null;
        success = true;
    }

    /**
     * Marks the outcome of a call that has no payload.
     */
    public void setResult(boolean success) {
        throwable = null;
        this.success = success;
    }

    @Override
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

    /**
     * The exception the call failed with; a call that failed without one (e.g. refused credentials)
     * carries a failure naming the event. Null after a success.
     */
    public Throwable getThrowable() {
        return throwable != null || success ? throwable : new Exception(getClass().getSimpleName() + " failed");
    }
}
