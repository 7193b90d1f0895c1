/*
 * Builds a separate Retrofit client for the AuthZ token endpoint and lazily creates its single
 * service proxy.
 */
package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Collections;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthZWebServiceFactory {

	public final Retrofit retrofit;

	public AuthZWebService service;

	public AuthZWebServiceFactory (final SettingsProvider props) {

		// Keeps the modern cipher suites but allows only TLS 1.2; as the only connection spec, it
		// also rules out plain-HTTP base URLs.
		final ConnectionSpec.Builder connectionSpecBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
		connectionSpecBuilder.tlsVersions(TlsVersion.TLS_1_2);
		final ConnectionSpec connectionSpec = connectionSpecBuilder.build();

		// No authorization interceptor is added, so requesting a token never calls the token
		// provider and cannot recurse into it.
		final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
		okHttpBuilder.connectionSpecs(Collections.singletonList(connectionSpec));
		final OkHttpClient okHttpClient = okHttpBuilder.build();

		final Gson gson = new GsonBuilder().create();

		final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(props.getAuthZBaseUrl());

		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

		retrofitBuilder.client(okHttpClient);

		this.retrofit = retrofitBuilder.build();
	}

	public AuthZWebService getService () {
		// Created on the first call and reused afterwards.
		if (this.service == null) {
			this.service = this.retrofit.create(AuthZWebService.class);
		}

		return this.service;
	}
}
