/*
 * Declares a blocking submit for subclasses to implement, and builds an asynchronous variant that
 * runs that same submit call on a shared thread pool, so both paths use identical encoding,
 * decoding and interceptor handling.
 */
package com.evtetec.wdpro.httpclient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class HttpClientAdapter {

    /**
     * One pool of four threads is shared by every adapter instance; any further async calls wait
     * in its queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    public abstract <T> Response<T> submit(Request<T> request, Decoder decoder, Encoder encoder, List<RequestInterceptor> requestInterceptors, List<ResponseInterceptor> responseInterceptors) throws IOException;

    public <T> Future<Response<T>> submitAsync(final Request<T> request, final Decoder decoder, final Encoder encoder, final List<RequestInterceptor> requestInterceptors, final List<ResponseInterceptor> responseInterceptors) {
        return EXECUTOR.submit(new Callable<Response<T>>() {

            @Override
            public Response<T> call() throws Exception {
                return submit(request, decoder, encoder, requestInterceptors, responseInterceptors);
            }
        });
    }
}
