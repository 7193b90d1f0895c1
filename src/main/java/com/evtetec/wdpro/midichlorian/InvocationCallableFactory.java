package com.evtetec.wdpro.midichlorian;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Makes the callables that run proxied calls: through the invocation cache, and for @UIEvent
 * calls with the resulting event posted on the bus (on the main thread).
 */
public class InvocationCallableFactory {

    private final Bus bus;
    private final InvocationCache cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InvocationCallableFactory(Bus bus, InvocationCache cache) {
        this.bus = bus;
        this.cache = cache;
    }

    public InvocationCache getCache() {
        return cache;
    }

    /** Calls the method on the target; an exception thrown by the method is thrown as is. */
    public Callable<Object> create(final Object target, final Method method, final Object[] args) {
        return new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
                }
            }
        };
    }

    /** Runs the call and posts the event it returns on the bus, or its event carrying the exception it failed with. */
    public Runnable createUIEvent(final Object target, final Method method, final Object[] args) {
        final Callable<Object> call = create(target, method, args);
        return new Runnable() {
            @Override
            public void run() {
                try {
                    post(call.call());
                } catch (Exception e) {
                    post(failedEvent(method, e));
                }
            }
        };
    }

    /** The method's event carrying the exception; the exception itself when its event can't carry one. */
    private static Object failedEvent(Method method, Exception e) {
        if (ExceptionAwareEvent.class.isAssignableFrom(method.getReturnType())) {
            try {
                ExceptionAwareEvent event = (ExceptionAwareEvent) method.getReturnType().getDeclaredConstructor().newInstance();
                event.setException(e);
                return event;
            } catch (ReflectiveOperationException ignored) {
                // no constructor without arguments
            }
        }
        return e;
    }

    private void post(final Object event) {
        if (event == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                bus.post(event);
            }
        });
    }
}
