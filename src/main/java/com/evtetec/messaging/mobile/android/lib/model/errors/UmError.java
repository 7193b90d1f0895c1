package com.evtetec.messaging.mobile.android.lib.model.errors;

/**
 * Unchecked base error of the messaging library; callbacks receive it in onFailure.
 */
public class UmError extends RuntimeException {

    public UmError(String message) {
        super(message);
    }

    public UmError(String message, Throwable cause) {
        super(message, cause);
    }

    public UmError(Throwable cause) {
        super(cause);
    }
}
