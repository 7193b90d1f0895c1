/*
 * Supplies the real hooks behind the builder's authentication calls: each guest or public
 * authentication call creates a new TokenInterceptor for that token type, and withApiKey creates
 * an ApiKeyInterceptor, both backed by the one injected AuthenticationManager. The token
 * interceptor writes the bearer header before a send and, on a 401, invalidates the token of its
 * type so that a retry fetches a new one.
 */
package com.evtetec.wdpro.httpclient;

import android.accounts.AuthenticatorException;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;

import javax.inject.Inject;

/**
 * A {@link HttpApiClient} whose requests can carry the tokens and API key of the
 * {@link AuthenticationManager}. A 401 drops the token that was sent and retries once with a new one.
 */
public class OAuthApiClient extends HttpApiClient {

    private final AuthenticationManager authenticationManager;

    @Inject
    public OAuthApiClient(HttpClientAdapter adapter, Decoder decoder, AuthenticationManager authenticationManager) {
        super(adapter, decoder);
        this.authenticationManager = authenticationManager;
    }

    @Override
    protected Interceptor authenticationInterceptor(String tokenType) {
        return new TokenInterceptor(authenticationManager, tokenType);
    }

    @Override
    protected Interceptor apiKeyInterceptor() {
        return new ApiKeyInterceptor(authenticationManager, false);
    }

    private static final class TokenInterceptor implements Interceptor {

        /**
         * With a limit of one, retryCount 0 after the first 401 gives true and retryCount 1 after
         * a second 401 gives false.
         */
        private static final int MAX_AUTH_RETRIES = 1;

        private final AuthenticationManager authManager;
        private final String tokenType;
        /**
         * The last request this interceptor stamped; shouldRetryRequest reads its retry count, so
         * intercept(Request) must run before it.
         */
        private Request<?> request;

        TokenInterceptor(AuthenticationManager authManager, String tokenType) {
            this.authManager = authManager;
            this.tokenType = tokenType;
        }

        @Override
        public void intercept(Request<?> request) throws InterceptException {
            this.request = request;
            try {
                request.putHeader(Headers.AUTHORIZATION, "BEARER " + authManager.getAuthToken(tokenType, null, false));
            } catch (AuthenticatorException e) {
                // Wrapping the authenticator failure as InterceptException stops the request
                // instead of sending it without a token.
                throw new InterceptException(e);
            }
        }

        @Override
        public boolean interceptResponse(int statusCode) {
            // Only 401 triggers the token invalidation; every other status passes this interceptor
            // by.
            return statusCode == 401;
        }

        @Override
        public void intercept(Response<?> response) {
            authManager.invalidateAuthToken(tokenType);
        }

        @Override
        public boolean shouldRetryRequest() {
            return request.getRetryCount() < MAX_AUTH_RETRIES;
        }
    }
}
