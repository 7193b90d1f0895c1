package com.evtetec.messaging.mobile.android.lib.webService;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.model.Token;
import com.evtetec.messaging.mobile.android.lib.webService.session.TokenProviders;

import d.f.g.p;
import d.f.g.q;
import d.f.g.t;
import d.f.g.u;
import d.f.g.v;
import d.f.g.z;

import i.B;
import i.F;
import i.I;
import i.M;
import i.a.c.g_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l.e_2;
import l.w;
import l.y;

/**
 * Provides cached web service instances
 */
public class WebServiceFactory {

	/* . Members . */

	public final w retrofit;
	/**
	 * Keyed by service interface, so each interface is created once from retrofit and then reused.
	 */
	public final Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

	/* . Constructors . */

	public WebServiceFactory (final SettingsProvider props) {

		final F.a_2 okHttpBuilder = new F.a_2();

		// Every request through this client is rebuilt with a JSON content type and an
		// Authorization header before it continues.
		okHttpBuilder.a(new B() {
			@Override public M a (final B.a_2 chain) throws IOException {
				final I request = ((g_2) chain).f;

				new StringBuilder("Making ").append(request.b).append(" call to ").append(request.a).toString();

				// The provider is looked up from BeansContainer on the first request and kept in
				// TokenProviders for later ones.
				if (TokenProviders.tokenProvider == null) {
					TokenProviders.tokenProvider = BeansContainer.getInstance().getTokenProvider();
				}

				// This runs per request, so an expired token gets refreshed on the calling
				// request's own thread.
				final Token token = TokenProviders.tokenProvider.getToken();
				// Type and access token are joined by one space: type "T" with token "abc" gives
				// "T abc".
				final String authHeaderValue = token.getTokenType() + " " + token.getAccessToken();

				final I.a_2 requestBuilder = new I.a_2(request);
				requestBuilder.c.a("Content-Type", "application/json");
				requestBuilder.c.a("Authorization", authHeaderValue);
				final I authorisedRequest = requestBuilder.a();

				final g_2 realChain = (g_2) chain;
				// The authorised request is passed on in place of the original, so the added
				// headers reach the server.
				final M response = realChain.a(authorisedRequest, realChain.b, realChain.c, realChain.d_4);

				new StringBuilder("Received ").append(response.c).append(" response from ").append(authorisedRequest.b)
					.append(" to ").append(authorisedRequest.a).toString();

				return response;
			}
		});

		final F okHttpClient = new F(okHttpBuilder);

		// Custom deserializer for dates
		final q gsonBuilder = new q();

		// Date fields in responses go through this deserializer rather than Gson's default date
		// handling.
		gsonBuilder.a(Date.class, new u<Date>() {
			@Override
			public Date deserialize (final v json, final Type typeOfT, final t context) throws z {
				return new Date(json.h());
			}
		});

		final p gson = gsonBuilder.a();

		final w.a_2 retrofitBuilder = new w.a_2();
		// Service paths are resolved against this base URL from settings.
		retrofitBuilder.a(props.getWebServiceBaseUrl());

		final l.b.a.a_2 converterFactory = new l.b.a.a_2(gson);
		final List<e_2.a_2> converterFactories = retrofitBuilder.d_4;
		y.a(converterFactory, "factory == null");
		converterFactories.add(converterFactory);

		retrofitBuilder.a(okHttpClient);

		this.retrofit = retrofitBuilder.a();
	}

	/* . Service Accessors . */

	@SuppressWarnings("unchecked")
	public <T> T getService (final Class<T> serviceClass) {

		Object service = this.serviceCache.get(serviceClass);

		if (service == null) {
			service = this.retrofit.a(serviceClass);
			this.serviceCache.put(serviceClass, service);
		}

		return (T) service;
	}
}
