/*
 * Performs an HTTP exchange over an HttpURLConnection inside a loop, so response interceptors can
 * have the same request sent again. Each attempt runs the request interceptors, opens a connection
 * through the overridable openUrlConnection, applies timeouts, method, headers and encoded body,
 * and then classifies the status code. Success and redirect codes are decoded and returned. Other
 * codes are parsed into an error payload and end in an UnSuccessStatusException unless an
 * interceptor asks for a retry. I/O failures reach extended interceptors before being rethrown.
 */
package com.evtetec.wdpro.httpclient;

import com.google.common.base.Strings;

import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import com.evtetec.wdpro.dlog.DLog;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

@Instrumented
public class HttpUrlConnectionClientAdapter extends HttpClientAdapter {

    @Override
    public <T> Response<T> submit(Request<T> request, Decoder decoder, Encoder encoder, List<RequestInterceptor> requestInterceptors, List<ResponseInterceptor> responseInterceptors) throws IOException {
        HttpURLConnection con;
        Response<Object> serverErrorResponse;
        try {
            // Attempts repeat as long as some interceptor asks for a retry; this method increments
            // the retry count but never checks it.
            while (true) {
                if (HttpApiClient.getLogLevel() != HttpApiClient.LogLevel.NONE) {
                    DLog.d("HttpClient submit attempt: %d, method: %s %s", request.getRetryCount(), request.getMethod(), request.getUrl());
                }
                // Request interceptors run again on every attempt and get the same mutable
                // request, so any change they make applies to the next connection.
                for (RequestInterceptor requestInterceptor : requestInterceptors) {
                    requestInterceptor.intercept(request);
                }

                con = openUrlConnection(request.getUrl());

                // A null timeout leaves the connection's own default in place.
                if (request.getConnectTimeout() != null) {
                    con.setConnectTimeout(request.getConnectTimeout());
                }
                if (request.getReadTimeout() != null) {
                    con.setReadTimeout(request.getReadTimeout());
                }

                con.setRequestMethod(request.getMethod().name());
                for (Map.Entry<String, String> header : request.getHttpHeaders().entrySet()) {
                    con.setRequestProperty(header.getKey(), header.getValue());
                }

                if (HttpApiClient.getLogLevel().ordinal() >= HttpApiClient.LogLevel.HEADERS.ordinal()) {
                    DLog.d("Headers: " + GsonInstrumentation.toJson(new Gson(), con.getRequestProperties()));
                }

                Object requestPayload = request.getRequestBody();
                if (requestPayload != null) {
                    OutputStream os = null;
                    try {
                        // Output must be enabled before the output stream is requested; the stream
                        // is closed quietly, with close errors suppressed, before the response
                        // code is read.
                        con.setDoOutput(true);
                        os = con.getOutputStream();
                        encoder.encode(requestPayload, os);
                    } finally {
                        Closeables.close(os, true);
                    }
                }

                final int responseStatusCode = con.getResponseCode();

                // Codes 200–299 and 300–399 both take the payload path, so a 304 is decoded like a
                // 200, while a 404 or 500 takes the error path.
                boolean requestSuccess =
                        responseStatusCode >= 200
                                && responseStatusCode <= 299;
                boolean requestRedirect =
                        responseStatusCode >= 300
                                && responseStatusCode <= 399;

                if (!requestSuccess && !requestRedirect) {
                    // processError returns null when the error body can't be read or parsed, so
                    // the error response may carry a null payload.
                    final Object error = processError(con, request.getErrorPayloadClass());
                    serverErrorResponse = new Response<>(error, responseStatusCode, con.getHeaderFields());
                    boolean retry = interceptResponse(responseInterceptors, serverErrorResponse);
                    // On a retry the count goes up and the loop reconnects; otherwise it breaks
                    // and the error is thrown below.
                    if (retry) {
                        request.incrementRetryCount();
                    }
                    if (!retry) {
                        break;
                    }
                } else {
                    final Object payload = processPayload(con, decoder, request.getResponsePayloadClass());
                    final Response<T> successResponse = new Response<>((T) payload, responseStatusCode, con.getHeaderFields());
                    // On success the retry answer is ignored; interceptors only observe the
                    // response.
                    interceptResponse(responseInterceptors, successResponse);
                    return successResponse;
                }
            }
        } catch (IOException e) {
            // If an extended interceptor throws InterceptException, that exception replaces the
            // original IOException.
            interceptException(responseInterceptors, e);
            throw e;
        }
        // Only reached through the break, so con and serverErrorResponse hold the last failed
        // attempt.
        UnSuccessStatusException unSuccessStatusException = new UnSuccessStatusException(serverErrorResponse.getStatusCode(),
                con.getResponseMessage(), serverErrorResponse.getPayload());
        DLog.e("OkHttpClientAdapter server error", unSuccessStatusException);
        throw unSuccessStatusException;
    }

    /**
     * Subclasses override this to supply connections from another factory; this default opens
     * through URL and wraps the result with the New Relic instrumentation.
     */
    protected HttpURLConnection openUrlConnection(URL url) throws IOException {
        return (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
    }

    /**
     * Only ExtendedResponseInterceptor instances are told about exceptions; plain interceptors are
     * skipped.
     */
    private void interceptException(List<ResponseInterceptor> interceptors, IOException e) throws InterceptException {
        for (ResponseInterceptor interceptor : interceptors) {
            if (interceptor instanceof ExtendedResponseInterceptor) {
                ((ExtendedResponseInterceptor) interceptor).interceptException(e);
            }
        }
    }

    // Every matching interceptor is run; the request is retried if any of them asks for it.
    private boolean interceptResponse(List<ResponseInterceptor> interceptors, Response<?> response) throws InterceptException {
        boolean retry = false;
        Iterator<ResponseInterceptor> interceptorsIterator = interceptors.iterator();
        while (interceptorsIterator.hasNext()) {
            ResponseInterceptor responseInterceptor = interceptorsIterator.next();
            // Only interceptors that claim the status code act on it. If A and B both claim 503
            // and only A asks to retry, a 503 returns true; a 200 that neither claims returns
            // false.
            if (responseInterceptor.interceptResponse(response.getStatusCode())) {
                responseInterceptor.intercept(response);
                if (responseInterceptor.shouldRetryRequest() || retry) {
                    retry = true;
                }
            }
        }
        return retry;
    }

    private <T> T processPayload(HttpURLConnection con, Decoder decoder, Class<T> payloadClass) throws IOException {
        InputStream is = null;
        try {
            is = con.getInputStream();
            return (T) decoder.decode(is, payloadClass);
        } finally {
            // Runs even when decoding throws, so the stream is closed and the connection is
            // disconnected either way.
            Closeables.close(is, true);
            con.disconnect();
        }
    }

    private Object processError(HttpURLConnection con, Class<?> errorPayloadClass) {
        InputStream es = null;
        Object error = null;
        try {
            // Any failure in reading or parsing is logged by the catch below and leaves error null
            // instead of propagating.
            es = con.getErrorStream();
            Reader reader = new InputStreamReader(es);
            Gson gson = new Gson();
            if (ServerError.class.isAssignableFrom(errorPayloadClass)) {
                ServerError serverError;
                // The body is read into a string first, so the raw text can serve as the message
                // if parsing fails.
                String serverErrorContent = CharStreams.toString(reader);
                try {
                    serverError = (ServerError) GsonInstrumentation.fromJson(gson, serverErrorContent, errorPayloadClass);
                    error = serverError;
                    // After a successful parse, the fallback message becomes the HTTP status
                    // message instead of the raw body.
                    serverErrorContent = con.getResponseMessage();
                } catch (JsonParseException e) {
                    // Body is not valid JSON: use an empty error carrying the raw body as its message.
                    serverError = (ServerError) GsonInstrumentation.fromJson(gson, "{}", errorPayloadClass);
                    error = serverError;
                }
                // A missing message is filled in: a parsed body without one gets the status text,
                // while an unparseable body becomes the message itself.
                if (Strings.isNullOrEmpty(serverError.getErrorMessage())) {
                    serverError.setErrorMessage(serverErrorContent);
                }
            } else {
                // Other payload classes are parsed straight from the stream, with no fallback
                // message.
                error = GsonInstrumentation.fromJson(gson, reader, errorPayloadClass);
            }
        } catch (Exception e) {
            DLog.d(e, "There was no valid server error JSON coming from the server.");
        } finally {
            try {
                Closeables.close(es, true);
                con.disconnect();
            } catch (IOException e) {
            }
        }
        return error;
    }

}
