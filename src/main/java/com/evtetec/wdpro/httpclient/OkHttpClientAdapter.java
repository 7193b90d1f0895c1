/*
 * Reuses the HttpURLConnection request flow but opens each connection from an OkHttp client
 * through OkUrlFactory, wrapped by the New Relic OkHttp instrumentation.
 */
package com.evtetec.wdpro.httpclient;

import com.google.common.base.Preconditions;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

@Instrumented
public class OkHttpClientAdapter extends HttpUrlConnectionClientAdapter {

    private OkUrlFactory factory;

    @Inject
    public OkHttpClientAdapter(OkHttpClient client) {
        // The client is checked up front because every connection is opened through the factory
        // built from it.
        Preconditions.checkNotNull(client, "The client cannot be null");
        factory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection openUrlConnection(URL url) throws IOException {
        return factory instanceof OkUrlFactory
                ? OkHttp2Instrumentation.open(factory, url)
                : factory.open(url);
    }
}
