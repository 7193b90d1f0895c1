/*
 * Picks one of two no-argument constructors by kind.
 */
package com.evtetec.play.di

import com.evtetec.wdpro.midichlorian.InvocationCache
import tracking.FirebaseTracker

/**
 * The service module's bindings without inputs: 0 FirebaseTracker, 1 InvocationCache.
 */
@Suppress("UNCHECKED_CAST")
class ServiceInstanceProvider<T>(private val module: ServiceModule, private val kind: Int) : javax.inject.Provider<T> {

    /**
     * Each call builds a new object, and any kind other than 0 gives InvocationCache.
     */
    override fun get(): T = (if (kind == 0) FirebaseTracker() else InvocationCache()) as T
}
