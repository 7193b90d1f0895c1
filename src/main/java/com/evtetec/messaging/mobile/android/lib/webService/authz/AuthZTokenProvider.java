/*
 * Supplies an access token, reusing the one in CurrentTokenHolder while it is valid. Otherwise it
 * requests a new one with the client credentials grant, using the id and secret from the
 * registered secret provider.
 */
package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.hook.UmClientSecretProvider;
import com.evtetec.messaging.mobile.android.lib.hook.UmClientSecretProviderHolder;
import com.evtetec.messaging.mobile.android.lib.model.Token;
import com.evtetec.messaging.mobile.android.lib.model.errors.MissingClientSecretProviderError;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.webService.TokenProvider;

import retrofit2.Response;

public class AuthZTokenProvider implements TokenProvider {

	public AuthZWebServiceFactory serviceFactory;
	public CurrentTokenHolder tokenHolder;

	public AuthZTokenProvider (AuthZWebServiceFactory serviceFactory, CurrentTokenHolder tokenHolder) {
		this.serviceFactory = serviceFactory;
		this.tokenHolder = tokenHolder;
	}

	@Override
	public Token getToken () {

		// A valid cached token skips the network entirely.
		if (!this.tokenHolder.isTokenValid()) {

			UmClientSecretProvider secretProvider = UmClientSecretProviderHolder.clientSecretProvider;
			// The secret provider must be registered before the first refresh, or this error is
			// thrown.
			if (secretProvider == null) {
				throw new MissingClientSecretProviderError();
			}

			String clientId = secretProvider.getClientId();
			String clientSecret = secretProvider.getClientSecret();

			AuthZWebService webService = this.serviceFactory.getService();
			Response<Token> response = null;

			try {
				response = webService.requestToken("client_credentials", "RETURN_ALL_CLIENT_SCOPES", clientId, clientSecret).execute();
			} catch (Exception exception) {
				ResponseUtils.rethrowAsUmError(exception);
			}

			// Any status other than 200, including other 2xx codes, is treated as a failure.
			if (response.code() != 200) {
				throw new UmError("Got unexpected " + response.code() + " message from AuthZ");
			}

			Token token = response.body();
			// Storing the token also computes its expiry, which decides whether the next call
			// refreshes.
			this.tokenHolder.setToken(token);
		}

		return this.tokenHolder.getToken();
	}
}
