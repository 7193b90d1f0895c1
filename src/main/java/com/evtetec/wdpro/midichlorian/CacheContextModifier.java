package com.evtetec.wdpro.midichlorian;

/**
 * A proxied interface that can hand out a view of itself that bypasses the invocation cache.
 */
public interface CacheContextModifier<T> {

    T noCache();
}
