/*
 * Builds one Retrofit instance whose OkHttp client adds a JSON content type and an Authorization
 * header from a shared token provider to every request, and hands out cached service proxies built
 * from it. The provider is looked up on the first request rather than at construction, so it must
 * be registered before any call is made.
 */
package com.evtetec.messaging.mobile.android.lib.webService;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.model.Token;
import com.evtetec.messaging.mobile.android.lib.webService.session.TokenProviders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides cached web service instances
 */
public class WebServiceFactory {

	/* . Members . */

	public final Retrofit retrofit;
	/**
	 * Keyed by service interface, so each interface gets exactly one proxy.
	 */
	public final Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

	/* . Constructors . */

	public WebServiceFactory (final SettingsProvider props) {

		final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

		okHttpBuilder.addInterceptor(new Interceptor() {
			@Override public Response intercept (final Interceptor.Chain chain) throws IOException {
				final Request request = chain.request();

				new StringBuilder("Making ").append(request.method()).append(" call to ").append(request.url()).toString();

				// Filled from the bean container on first use; later requests reuse whatever
				// provider is already stored.
				if (TokenProviders.tokenProvider == null) {
					TokenProviders.tokenProvider = BeansContainer.getInstance().getTokenProvider();
				}

				final Token token = TokenProviders.tokenProvider.getToken();
				// For example, token type Bearer and access token abc give the header value
				// "Bearer abc".
				final String authHeaderValue = token.getTokenType() + " " + token.getAccessToken();

				// Requests are immutable, so the headers go on a copy, and that copy is what
				// proceeds down the chain.
				final Request.Builder requestBuilder = request.newBuilder();
				requestBuilder.addHeader("Content-Type", "application/json");
				requestBuilder.addHeader("Authorization", authHeaderValue);
				final Request authorisedRequest = requestBuilder.build();

				final Response response = chain.proceed(authorisedRequest);

				new StringBuilder("Received ").append(response.code()).append(" response from ").append(authorisedRequest.method())
					.append(" to ").append(authorisedRequest.url()).toString();

				return response;
			}
		});

		final OkHttpClient okHttpClient = okHttpBuilder.build();

		// Custom deserializer for dates
		final GsonBuilder gsonBuilder = new GsonBuilder();

		// Reads dates as epoch milliseconds, so 1500 becomes a Date 1.5 seconds after the epoch; a
		// non-numeric value fails in getAsLong.
		gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			@Override
			public Date deserialize (final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
				return new Date(json.getAsLong());
			}
		});

		final Gson gson = gsonBuilder.create();

		final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(props.getWebServiceBaseUrl());

		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

		retrofitBuilder.client(okHttpClient);

		this.retrofit = retrofitBuilder.build();
	}

	/* . Service Accessors . */

	@SuppressWarnings("unchecked")
	public <T> T getService (final Class<T> serviceClass) {

		Object service = this.serviceCache.get(serviceClass);

		// On a miss, Retrofit builds the proxy and it is cached for later lookups of the same
		// class.
		if (service == null) {
			service = this.retrofit.create(serviceClass);
			this.serviceCache.put(serviceClass, service);
		}

		// The cast holds because each entry is keyed by the interface its proxy implements.
		return (T) service;
	}
}
