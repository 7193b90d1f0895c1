// Stand-in for New Relic's OkHttp 2 wrapper: opens the connection through the factory, unmeasured.
package com.newrelic.agent.android.instrumentation.okhttp2;

import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttp2Instrumentation {
    public static HttpURLConnection open(OkUrlFactory factory, URL url) {
        return factory.open(url);
    }
}
