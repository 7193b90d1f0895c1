package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;

import d.f.g.p;
import d.f.g.q;

import i.F;
import i.Q;
import i.a.e_2;
import i.n;

import java.util.Collections;
import java.util.List;

import l.b.a.a_2;
import l.w;
import l.y;

/**
 * Builds the client used only for fetching tokens, so it adds no Authorization header.
 */
public class AuthZWebServiceFactory {

	public final w retrofit;

	public AuthZWebService service;

	public AuthZWebServiceFactory (final SettingsProvider props) {

		final n.a_2 connectionSpecBuilder = new n.a_2(n.c);
		// Only TLS 1.2 is listed in this spec.
		connectionSpecBuilder.a(new Q[]{Q.TLS_1_2});
		final n connectionSpec = new n(connectionSpecBuilder);

		final F.a_2 okHttpBuilder = new F.a_2();
		// The client gets this single connection spec, so connections only use what it allows.
		okHttpBuilder.d = e_2.a(Collections.singletonList(connectionSpec));
		final F okHttpClient = new F(okHttpBuilder);

		// Plain Gson with no custom Date deserializer, unlike WebServiceFactory.
		final p gson = new q().a();

		final w.a_2 retrofitBuilder = new w.a_2();
		retrofitBuilder.a(props.getAuthZBaseUrl());

		final a_2 converterFactory = new a_2(gson);
		final List<l.e_2.a_2> converterFactories = retrofitBuilder.d_4;
		y.a(converterFactory, "factory == null");
		converterFactories.add(converterFactory);

		retrofitBuilder.a(okHttpClient);

		this.retrofit = retrofitBuilder.a();
	}

	/**
	 * Created on first use and then reused.
	 */
	public AuthZWebService getService () {
		if (this.service == null) {
			this.service = this.retrofit.a(AuthZWebService.class);
		}

		return this.service;
	}
}
