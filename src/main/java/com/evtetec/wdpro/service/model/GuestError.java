/*
 * Wraps a service error payload as a server error and exposes the same error field through its own
 * getters and through the ApiKeyError interface.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.httpclient.ServerError;
import com.evtetec.wdpro.httpclient.authentication.model.ApiKeyError;
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;

import java.io.Serializable;

public class GuestError extends ServerError implements ApiKeyError, Serializable {

	public static final long serialVersionUID = 1L;

    public ServiceError error;

	@Override
	public ServiceError getApiKeyErrorData() {
		return getErrorData();
	}

	/**
	 * Returns null instead of failing when no error payload was set.
	 */
	public ServiceError.ErrorEntry getErrorByCode(String code) {
		return error != null ? error.getErrorByCode(code) : null;
	}

	public ServiceError getErrorData() {
		return error;
	}

}
