/*
 * Base for background work whose outcome is delivered on the Android main thread. A subclass
 * supplies compute, and run executes an optional preRunnable and then compute on whatever thread
 * calls it. The result, or the wrapped error, is posted through a main-looper Handler to every
 * registered Callback.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import android.os.Handler;
import android.os.Looper;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmErrorWrapper;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class Task<T> implements Runnable {

    /**
     * Created when the task is constructed, so its stack trace records the code that built the
     * task rather than the worker thread that later runs it.
     */
    public final Exception callerTrace = new Exception("Tracking stack trace of caller");
    public final List<Callback<T>> callbacks;
    public final Handler handler;
    public Runnable preRunnable;
    public UmErrorWrapper errorWrapper;

    public Task(Callback<T>... callbacks) {

        if (callbacks == null) {
            // Null varargs become an empty list. A call with no arguments passes an empty array,
            // which also yields no callbacks.
            this.callbacks = Collections.emptyList();
        } else {
            this.callbacks = Arrays.asList(callbacks);
        }

        handler = new Handler(Looper.getMainLooper());
        errorWrapper = new UmErrorWrapper();
    }

    /**
     * Compute a result, or throw an exception if unable to do so.
     */
    public abstract T compute();

    @Override
    public void run() {
        try {
            if (preRunnable != null) {
                preRunnable.run();
            }
            // Declared final so the posted Runnable can capture it.
            final T result = compute();
            // Callbacks are delivered on the main thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UmLog.debug("onTaskSuccess");
                    for (Callback<T> callback : callbacks) {
                        callback.onSuccess(result);
                    }
                }
            });
        } catch (RuntimeException e) {
            handleFailure(e);
        } catch (Throwable t) {
            handleFailure(new UmError("Caught an unexpected throwable", t));
        }
    }

    public final void handleFailure(RuntimeException e) {

        // Logging and the stack-trace print happen on the calling thread; only the callback loop
        // is posted to the main thread.
        final UmError wrapped = errorWrapper.wrap(e);
        UmLog.error(wrapped.getMessage());
            wrapped.printStackTrace();

        final Exception capturedCallerTrace = this.callerTrace;

        handler.post(new Runnable() {
            @Override
            public void run() {
                UmLog.debug("onTaskFailure");
                for (Callback<T> callback : callbacks) {
                    callback.onFailure(wrapped);
                }
            }
        });
    }
}
