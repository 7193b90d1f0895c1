/*
 * Error raised when something tries to change a Guest's external id.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class ExternalIdChangedError extends UmError {

    public ExternalIdChangedError() {
        super("Changing the external id of a Guest is not permitted");
    }
}
