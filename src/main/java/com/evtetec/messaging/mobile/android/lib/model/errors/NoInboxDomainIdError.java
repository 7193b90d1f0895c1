/*
 * Configuration error raised when no inbox domain id is defined in um_settings.xml.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class NoInboxDomainIdError extends ConfigurationError {

    public NoInboxDomainIdError() {
        super("No inbox domain id defined. Check the um_settings.xml file.");
    }
}
