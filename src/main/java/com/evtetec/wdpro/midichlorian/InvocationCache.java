/*
 * Caches method results in a thread-safe map keyed by the method plus its arguments.
 */
package com.evtetec.wdpro.midichlorian;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Results of @Cacheable calls, by method and arguments.
 */
public class InvocationCache {

    private final Map<List<Object>, Object> results = new ConcurrentHashMap<>();

    /**
     * Builds a list whose first element is the method, followed by the arguments. For example,
     * find(7) keys as [find, 7], and a call with no arguments (args null) keys as [find]. List
     * equality compares element by element, so equal arguments hit the same entry.
     */
    private static List<Object> key(Method method, Object[] args) {
        Object[] key = new Object[(args == null ? 0 : args.length) + 1];
        key[0] = method;
        if (args != null) {
            System.arraycopy(args, 0, key, 1, args.length);
        }
        return Arrays.asList(key);
    }

    public boolean contains(Method method, Object[] args) {
        return results.containsKey(key(method, args));
    }

    public Object get(Method method, Object[] args) {
        return results.get(key(method, args));
    }

    public void put(Method method, Object[] args, Object result) {
        // A null result is not stored, so contains() stays false and the next call runs again.
        // ConcurrentHashMap also rejects null values.
        if (result != null) {
            results.put(key(method, args), result);
        }
    }

    public void invalidateAll() {
        results.clear();
    }
}
