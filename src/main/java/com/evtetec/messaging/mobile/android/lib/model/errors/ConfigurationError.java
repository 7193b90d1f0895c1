package com.evtetec.messaging.mobile.android.lib.model.errors;

/**
 * A setting of um_settings.xml or a host-app hook is missing or invalid.
 */
public class ConfigurationError extends UmError {

    public ConfigurationError(String message) {
        super(message);
    }
}
