/*
 * Configuration error raised when no client secret provider has been set through
 * UmClientSecretProviderHolder.setProvider.
 */
package com.evtetec.messaging.mobile.android.lib.model.errors;

public class MissingClientSecretProviderError extends ConfigurationError {

    public MissingClientSecretProviderError() {
        super("Missing client secret provider. UmClientSecretProviderHolder.setProvider should be called first.");
    }

}
