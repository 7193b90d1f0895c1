/*
 * Builds and sends HTTP calls: each verb method starts a RequestBuilder bound to this client, the
 * caller chains URL parts, headers, body, codecs and interceptors, and execute or executeAsync
 * turns them into a Request and hands it, with both interceptor lists, to the adapter. The builder
 * takes the client's decoder when it is created. Authentication and API-key interceptors come from
 * overridable hooks, so a subclass decides what the authentication and API-key builder calls add;
 * here they throw. The log level is static and shared by every client.
 */
package com.evtetec.wdpro.httpclient;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * REST client: a fluent {@link RequestBuilder} per call, sent through a {@link HttpClientAdapter}.
 * Responses are decoded with the client's decoder unless the request names its own.
 */
public class HttpApiClient {

    /** How much of each exchange is logged: nothing, the request line, also headers, also bodies. */
    public enum LogLevel {
        NONE, BASIC, HEADERS, FULL
    }

    /**
     * Static and volatile: one setting for all clients in the process, and a change made on one
     * thread is seen by other threads at once.
     */
    private static volatile LogLevel logLevel = LogLevel.NONE;

    private final HttpClientAdapter adapter;
    private final Decoder decoder;

    public HttpApiClient(HttpClientAdapter adapter) {
        this(adapter, new Decoder.GsonDecoder());
    }

    @Inject
    public HttpApiClient(HttpClientAdapter adapter, Decoder decoder) {
        this.adapter = adapter;
        this.decoder = decoder;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    /**
     * Each verb returns a new builder, so no state is shared between calls; the response class is
     * passed on to the Request as its payload class.
     */
    public <T> RequestBuilder<T> get(String baseUrl, Class<T> responseClass) {
        return new RequestBuilder<>(this, Request.Method.GET, baseUrl, responseClass);
    }

    public <T> RequestBuilder<T> post(String baseUrl, Class<T> responseClass) {
        return new RequestBuilder<>(this, Request.Method.POST, baseUrl, responseClass);
    }

    public <T> RequestBuilder<T> put(String baseUrl, Class<T> responseClass) {
        return new RequestBuilder<>(this, Request.Method.PUT, baseUrl, responseClass);
    }

    public <T> RequestBuilder<T> delete(String baseUrl, Class<T> responseClass) {
        return new RequestBuilder<>(this, Request.Method.DELETE, baseUrl, responseClass);
    }

    /**
     * The interceptor that authenticates a request with a token of the type; this client has no
     * tokens ({@link OAuthApiClient} has).
     */
    protected Interceptor authenticationInterceptor(String tokenType) {
        // Throws while the builder chain is being made, so guest or public authentication on a
        // plain client fails before anything is sent.
        throw new UnsupportedOperationException("No authentication on a plain HttpApiClient: " + tokenType);
    }

    /** The interceptor that adds the API key; only {@link OAuthApiClient} has one. */
    protected Interceptor apiKeyInterceptor() {
        throw new UnsupportedOperationException("No API key on a plain HttpApiClient");
    }

    public static class RequestBuilder<T> {

        private final HttpApiClient client;
        private final Request.Method method;
        private final Uri.Builder uri;
        private final Class<T> responseClass;
        /**
         * Insertion-ordered; a second header of the same name replaces the first, so acceptsJson
         * followed by acceptsAll leaves only the all-media Accept value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        /**
         * Both lists keep the order of the interceptor calls, and that order is what the adapter
         * receives.
         */
        private final List<RequestInterceptor> requestInterceptors = new ArrayList<>();
        private final List<ResponseInterceptor> responseInterceptors = new ArrayList<>();
        private Object body;
        private Decoder decoder;
        /**
         * Defaults used unless overridden: the default encoder for the body, and Object as the
         * error payload class.
         */
        private Encoder encoder = new Encoder.DefaultEncoder();
        private Class<?> errorPayloadClass = Object.class;
        /**
         * Null unless set; the null is passed on to the Request as it is.
         */
        private Integer connectTimeout;
        private Integer readTimeout;

        RequestBuilder(HttpApiClient client, Request.Method method, String baseUrl, Class<T> responseClass) {
            this.client = client;
            this.method = method;
            // The base URL is parsed once; later path and query calls append to this builder in
            // call order.
            this.uri = Uri.parse(baseUrl).buildUpon();
            this.responseClass = responseClass;
            // Copied from the client here, so withResponseDecoder replaces the decoder for this
            // builder only.
            this.decoder = client.decoder;
        }

        public RequestBuilder<T> appendPath(String segment) {
            uri.appendPath(segment);
            return this;
        }

        public RequestBuilder<T> appendEncodedPath(String segments) {
            uri.appendEncodedPath(segments);
            return this;
        }

        /**
         * Name and value are encoded by the URI builder; a repeated name adds another parameter
         * instead of replacing the first.
         */
        public RequestBuilder<T> withParam(String name, String value) {
            uri.appendQueryParameter(name, value);
            return this;
        }

        public RequestBuilder<T> withHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public RequestBuilder<T> withBody(Object body) {
            this.body = body;
            return this;
        }

        public RequestBuilder<T> withResponseDecoder(Decoder decoder) {
            this.decoder = decoder;
            return this;
        }

        public RequestBuilder<T> withRequestEncoder(Encoder encoder) {
            this.encoder = encoder;
            return this;
        }

        /** The class the body of an error response is decoded as (see UnSuccessStatusException). */
        public RequestBuilder<T> withErrorPayload(Class<?> errorPayloadClass) {
            this.errorPayloadClass = errorPayloadClass;
            return this;
        }

        public RequestBuilder<T> acceptsJson() {
            return withHeader(Headers.ACCEPTS, Headers.CONTENT_TYPE_JSON);
        }

        public RequestBuilder<T> acceptsAll() {
            return withHeader(Headers.ACCEPTS, Headers.CONTENT_TYPE_ALL_MEDIA_TYPES);
        }

        public RequestBuilder<T> addAllMediaContentTypeHeader() {
            return withHeader(Headers.CONTENT_TYPE, Headers.CONTENT_TYPE_ALL_MEDIA_TYPES);
        }

        public RequestBuilder<T> setJsonContentType() {
            return withHeader(Headers.CONTENT_TYPE, Headers.CONTENT_TYPE_JSON);
        }

        public RequestBuilder<T> setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public RequestBuilder<T> setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        /**
         * One object is registered as both request and response interceptor, so its response side
         * can use state kept from the request side.
         */
        public RequestBuilder<T> withInterceptor(Interceptor interceptor) {
            requestInterceptors.add(interceptor);
            responseInterceptors.add(interceptor);
            return this;
        }

        /** Sends the guest's (signed-in user's) access token. */
        public RequestBuilder<T> withGuestAuthentication() {
            return withInterceptor(client.authenticationInterceptor(Constants.GUEST_AUTH_TOKEN_TYPE));
        }

        /** Sends the app's public (client) access token. */
        public RequestBuilder<T> withPublicAuthentication() {
            return withInterceptor(client.authenticationInterceptor(Constants.PUBLIC_AUTH_TOKEN_TYPE));
        }

        public RequestBuilder<T> withApiKey() {
            return withInterceptor(client.apiKeyInterceptor());
        }

        /**
         * A fresh Request is built on every execute, so its header copy and retry count start
         * anew; the URL constructor throws MalformedURLException, an IOException, when the built
         * string is not a valid URL.
         */
        private Request<T> build() throws IOException {
            return new Request<>(method, new URL(uri.toString()), headers, body, responseClass, errorPayloadClass,
                    connectTimeout, readTimeout);
        }

        public Response<T> execute() throws IOException {
            // Interceptors added to this builder after one execute are seen by later executes of
            // the same builder, because the lists are read at each call.
            return client.adapter.submit(build(), decoder, encoder, requestInterceptors, responseInterceptors);
        }

        public Future<Response<T>> executeAsync() throws IOException {
            // Same as execute but the adapter returns a Future; building the Request, and any URL
            // error, still happens on the calling thread.
            return client.adapter.submitAsync(build(), decoder, encoder, requestInterceptors, responseInterceptors);
        }
    }
}
