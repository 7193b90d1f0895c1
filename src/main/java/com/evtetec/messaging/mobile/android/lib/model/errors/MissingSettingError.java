/*
 * Configuration error naming a required property that is absent from um_settings.xml.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class MissingSettingError extends ConfigurationError {

    public MissingSettingError(String property) {
        super(String.format("Property %s not found. Check the um_settings.xml file.", property));
    }
}
