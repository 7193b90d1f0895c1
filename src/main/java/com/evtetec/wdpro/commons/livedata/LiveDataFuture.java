package com.evtetec.wdpro.commons.livedata;

import android.arch.lifecycle.LiveData;

import com.evtetec.wdpro.commons.ResponseEvent;

import d.f.d.f.a.j_2;
import d.f.d.f.a.k_2;
import d.f.d.f.a.n;
import d.f.d.f.a.o;
import d.f.d.f.a.s;

import java.util.concurrent.Future;

/**
 * Emits exactly one ResponseEvent for the wrapped future, holding either its result or its
 * exception.
 */
public class LiveDataFuture<T> extends LiveData<ResponseEvent<T>> {
    public LiveDataFuture(final Future<T> future) {
        super();

        // A future that is already of type o is used as is; any other future is wrapped.
        final o listenableFuture = future instanceof o ? (o) future : new n<>(future);

        j_2<T> futureCallback = new j_2<T>() {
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
        listenableFuture.a(new k_2<>(listenableFuture, futureCallback), s.INSTANCE);
    }
}
