package com.evtetec.messaging.mobile.android.lib.model.errors;

/**
 * Takes RuntimeExceptions and wraps them into UmErrors.
 */
public class UmErrorWrapper {

    /**
     * An existing UmError passes through unchanged, so wrapping twice never nests.
     */
    public UmError wrap(RuntimeException e) {
        return e instanceof UmError ? (UmError) e : new UmError(e);
    }
}
