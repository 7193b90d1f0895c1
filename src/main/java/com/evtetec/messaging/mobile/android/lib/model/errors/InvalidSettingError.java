/*
 * Configuration error whose message names the invalid property; for example, "BU List offset"
 * gives "Invalid BU List offset. Check the um_settings.xml file."
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class InvalidSettingError extends ConfigurationError {

    public InvalidSettingError(String property) {
        super(String.format("Invalid %s. Check the um_settings.xml file.", property));
    }
}
