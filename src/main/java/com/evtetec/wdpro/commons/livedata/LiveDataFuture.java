package com.evtetec.wdpro.commons.livedata;

import androidx.lifecycle.LiveData;

import com.evtetec.wdpro.commons.ResponseEvent;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.JdkFutureAdapters;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Future;

/**
 * Emits exactly one ResponseEvent for the wrapped future, holding either its result or its
 * exception.
 */
public class LiveDataFuture<T> extends LiveData<ResponseEvent<T>> {
    public LiveDataFuture(final Future<T> future) {
        super();

        // A future that is already a ListenableFuture is used as is; any other future is wrapped.
        final ListenableFuture<T> listenableFuture = future instanceof ListenableFuture ? (ListenableFuture<T>) future : JdkFutureAdapters.listenInPoolThread(future);

        FutureCallback<T> futureCallback = new FutureCallback<T>() {
            @Override
            public void onFailure(Throwable t) {
                ResponseEvent<T> re = new ResponseEvent<T>() {};
                re.setException(t);
                // postValue may be called from any thread, so completion does not have to happen
                // on the main thread.
                postValue(re);
            }

            @Override
            public void onSuccess(T result) {
                ResponseEvent<T> re = new ResponseEvent<T>() {};
                re.setResult(result);
                postValue(re);
            }
        };

        // Deliver the result of the future through the callback on the direct executor
        Futures.addCallback(listenableFuture, futureCallback, MoreExecutors.directExecutor());
    }
}
