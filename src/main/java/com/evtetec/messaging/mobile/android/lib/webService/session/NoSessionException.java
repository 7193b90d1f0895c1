/*
 * Error thrown when an operation needs a selected guest but none is set.
 */
package com.evtetec.messaging.mobile.android.lib.webService.session;

import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

public class NoSessionException extends UmError
{
    public NoSessionException()
    {
        super("A guest must be selected before calling this method");
    }
}
