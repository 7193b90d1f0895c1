package com.evtetec.play.ui.common

/**
 * A lazy value for the main thread only: no locking.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
