/*
 * Retrofit interface for the token endpoint, resolved against the AuthZ base URL.
 */
package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.model.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthZWebService {

	/**
	 * Sends the four values as a form-encoded POST body, not as JSON.
	 */
	@FormUrlEncoded
	@POST("token")
	Call<Token> requestToken (@Field("grant_type") final String grantType,
	                         @Field("scope") final String scope,
	                         @Field("client_id") final String clientId,
	                         @Field("client_secret") final String clientSecret);
}
