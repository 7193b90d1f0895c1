package com.evtetec.wdpro.ref_unify_messaging.manager;

import static com.google.common.base.Preconditions.checkNotNull;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

import com.google.common.util.concurrent.SettableFuture;

/**
 * A callback implementation that delegates results to an instance of {@link SettableFuture}. The class allows callers
 * to be notified of asynchronous results as they arrive.
 *
 * @param <T> the result type.
 *
 */
public class SettableFutureCallback<T> implements Callback<T> {

    /**
     * The future completes only once; later set or setException calls leave the first result in
     * place.
     */
    public final SettableFuture<T> future;

    /**
     * Wraps a future supplied by the caller; null is rejected here instead of failing later on
     * completion.
     */
    public SettableFutureCallback(SettableFuture<T> future) {
        checkNotNull(future, "future must not be null");
        this.future = future;
    }

    public SettableFutureCallback() {
        this.future = SettableFuture.create();
    }

    public SettableFuture<T> getFuture() {
        return future;
    }

    @Override
    public void onSuccess(T t) {
        future.set(t);
    }

    @Override
    public void onFailure(UmError umError) {
        // A null error still fails the future, with a generic exception, so threads waiting on it
        // are released.
        if (umError == null) {
            future.setException(new Exception("UmError not specified"));
        } else {
            // Prefer the underlying cause when one is present.
            if (umError.getCause() == null) {
                future.setException(umError);
            } else {
                future.setException(umError.getCause());
            }
        }
    }

}
