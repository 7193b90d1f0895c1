/*
 * Error raised when a GCM broadcast lacks the expected um object carrying an int bcastId.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class BadBroadcastFormatError extends UmError {

    public BadBroadcastFormatError() {
        super("GCM broadcast should contain a \"um\" json property with a \"bcastId\" int property inside");
    }
}
