package com.evtetec.wdpro.midichlorian;

/**
 * An API whose calls are cached: preload() and noCache() give the view of it that fills the cache
 * ahead of use or that bypasses it.
 */
public interface CacheContextModifier<T> {

    T preload();

    T noCache();
}
