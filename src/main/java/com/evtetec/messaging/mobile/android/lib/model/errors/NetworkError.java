/*
 * UmError with no message whose constructor is protected, so only subclasses or this package can
 * create it.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class NetworkError extends UmError {

    protected NetworkError() {
        // The cast picks the String constructor of UmError, since a bare null could match more
        // than one overload.
        super((String) null);
    }
}
