/*
 * Configuration error raised when no application context has been set through
 * UMContextHolder.setContext.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class MissingApplicationContextError extends ConfigurationError {

    public MissingApplicationContextError() {
        super("Missing context. UMContextHolder.setContext should be called first.");
    }

}
