/*
 * Business-level UmError carrying a message and the underlying cause.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class BusinessError extends UmError {

    public BusinessError(String exceptionString, int code, Throwable sourceError) {
        super(exceptionString, sourceError);
    }

}
