/*
 * Configuration error raised when no GCM sender id is defined in um_settings.xml.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class NoGcmSenderIdError extends ConfigurationError {

    public NoGcmSenderIdError() {
        super("No GCM sender id defined. Check the um_settings.xml file.");
    }
}
