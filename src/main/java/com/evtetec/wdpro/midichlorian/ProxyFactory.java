/*
 * Creates a dynamic proxy over every interface that the implementation and its superclasses
 * declare. Each call on the proxy is routed through invoke(), which chooses from the method's
 * annotations. @UIEvent sends the call to the shared pool and delivers the result on the bus.
 * @Async returns a Future, and @Cacheable reads and fills the InvocationCache. Methods without
 * these annotations run directly on the caller's thread. CacheContextModifier calls return a
 * second proxy with cache reads turned off.
 */
package com.evtetec.wdpro.midichlorian;

import com.evtetec.wdpro.midichlorian.annotations.Async;
import com.evtetec.wdpro.midichlorian.annotations.CacheEvict;
import com.evtetec.wdpro.midichlorian.annotations.Cacheable;
import com.evtetec.wdpro.midichlorian.annotations.UIEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Wraps an implementation in a proxy of its interfaces that honours the midichlorian annotations:
 * {@link UIEvent} and {@link Async} calls run on a background pool, {@link Cacheable} results are
 * kept in the {@link InvocationCache} and {@link CacheEvict} calls clear it.
 */
public class ProxyFactory {

    /**
     * This pool is static, so every ProxyFactory and every proxy shares it. It creates threads as
     * needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final InvocationCallableFactory callableFactory;

    public ProxyFactory(InvocationCallableFactory callableFactory) {
        this.callableFactory = callableFactory;
    }

    /**
     * The result can only be cast to one of the implementation's interfaces, never to its class.
     */
    public <T> T createProxy(T implementation) {
        return createProxy(implementation, true);
    }

    @SuppressWarnings("unchecked")
    private <T> T createProxy(final T implementation, final boolean useCache) {
        // A LinkedHashSet drops interfaces declared again by a superclass, which Proxy would
        // reject as duplicates.
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> type = implementation.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> implemented : type.getInterfaces()) {
                interfaces.add(implemented);
            }
        }
        return (T) Proxy.newProxyInstance(implementation.getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return ProxyFactory.this.invoke(implementation, useCache, method, args);
                    }
                });
    }

    private Object invoke(Object implementation, boolean useCache, Method method, Object[] args) throws Throwable {
        // Both preload() and noCache() return a new proxy over the same implementation with
        // useCache false.
        if (method.getDeclaringClass() == CacheContextModifier.class) {
            return createProxy(implementation, false);
        }
        // equals, hashCode and toString go straight to the implementation and ignore annotations.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(implementation, args);
        }
        InvocationCache cache = callableFactory.getCache();
        // The cache is cleared before the call is dispatched, even when the call itself runs later
        // on the pool.
        if (method.isAnnotationPresent(CacheEvict.class)) {
            cache.invalidateAll();
        }
        // A @UIEvent call returns null at once, and the result reaches callers only through the
        // bus. @UIEvent takes precedence over @Async and @Cacheable.
        if (method.isAnnotationPresent(UIEvent.class)) {
            EXECUTOR.execute(callableFactory.createUIEvent(implementation, method, args));
            return null;
        }
        final Callable<Object> call = callableFactory.create(implementation, method, args);
        if (method.isAnnotationPresent(Async.class)) {
            // If the method itself returns a Future, it is unwrapped once. A Future<String> result
            // then makes the proxy's Future yield the String. An @Async method is never cached.
            return EXECUTOR.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Object result = call.call();
                    return result instanceof Future ? ((Future<?>) result).get() : result;
                }
            });
        }
        if (method.isAnnotationPresent(Cacheable.class)) {
            // A noCache() proxy skips the read but still stores the fresh result, so later cached
            // calls see that result.
            if (useCache && cache.contains(method, args)) {
                return cache.get(method, args);
            }
            Object result = call.call();
            cache.put(method, args, result);
            return result;
        }
        return call.call();
    }
}
