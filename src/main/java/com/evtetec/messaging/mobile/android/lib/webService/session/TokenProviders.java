/*
 * Holds one TokenProvider in a static field shared across the process, null until assigned, and
 * the exception to raise when a call needs it while unset.
 */
package com.evtetec.messaging.mobile.android.lib.webService.session;

import com.evtetec.messaging.mobile.android.lib.webService.TokenProvider;

public class TokenProviders
{
    public static TokenProvider tokenProvider = null;

    public static class NoTokenProviderException extends RuntimeException
    {
        public NoTokenProviderException()
        {
            super("No token provider has been set yet! Call TokenProviders.registerNewTokenProvider() before invoking service calls");
        }
    }
}
