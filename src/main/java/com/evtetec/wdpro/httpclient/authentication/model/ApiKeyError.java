package com.evtetec.wdpro.httpclient.authentication.model;

/**
 * An error payload that can tell that the API key sent was refused.
 */
public interface ApiKeyError {

    ServiceError getApiKeyErrorData();
}
