package com.evtetec.wdpro.midichlorian.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The result is kept in the invocation cache per arguments and returned again until the cache is
 * cleared; a noCache() view reads anew (and keeps the fresh result).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Cacheable {

    /** True when a refresh must wait for the fresh result rather than serve the kept one. */
    boolean blockingRefresh() default false;
}
