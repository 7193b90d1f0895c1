package com.evtetec.wdpro.midichlorian;

/**
 * A proxied interface that can hand out views of itself that bypass the invocation cache.
 */
public interface CacheContextModifier<T> {

    /** Reads anew instead of serving kept results (fresh results are kept). */
    T noCache();

    /** Reads anew to fill the cache ahead of later calls. */
    T preload();
}
