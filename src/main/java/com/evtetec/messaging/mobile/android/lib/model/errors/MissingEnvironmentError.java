/*
 * Configuration error raised when no environment is found in the settings file.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class MissingEnvironmentError extends ConfigurationError {

    public MissingEnvironmentError() {
        super(String.format("Environment not found. Check the um_settings.xml file."));
    }
}
