/*
 * Checks the proxies that ProxyFactory builds over an interface. Results of @Cacheable methods are
 * cached per argument list, and noCache() bypasses the cache for one call. @CacheEvict methods
 * clear the cache, whether called directly or through @Async. @UIEvent methods return null to the
 * caller, while their event, or the exception they threw, is posted later on the bus. The counter
 * implementation returns a new number on every real call, so each assertion shows whether a call
 * reached it.
 */
package com.evtetec.wdpro.midichlorian

import android.os.Looper
import com.evtetec.wdpro.commons.ResponseEvent
import com.evtetec.wdpro.midichlorian.annotations.Async
import com.evtetec.wdpro.midichlorian.annotations.CacheEvict
import com.evtetec.wdpro.midichlorian.annotations.Cacheable
import com.evtetec.wdpro.midichlorian.annotations.UIEvent
import com.squareup.otto.StickyEventBus
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProxyFactoryTest {

    /**
     * Result event posted to the bus; it holds either the count as its payload or the thrown
     * exception.
     */
    class CountEvent : ResponseEvent<Int>()

    /**
     * Inherits noCache() and preload() from CacheContextModifier; the proxy has to serve these
     * itself.
     */
    interface Counter : CacheContextModifier<Counter> {
        @Cacheable
        fun read(key: String): Int

        @CacheEvict
        fun reset()

        @Async
        @CacheEvict
        fun resetLater(): Future<Unit>?

        @UIEvent
        fun count(): CountEvent?

        @UIEvent
        fun fail(): CountEvent?
    }

    class CounterImpl : Counter {
        var reads = 0
        override fun read(key: String) = ++reads
        override fun reset() {}
        override fun resetLater(): Future<Unit>? = null
        override fun count() = CountEvent().apply { setResult(reads) }
        override fun fail(): CountEvent? = throw IllegalStateException("no count")
        /**
         * These throw, so the test passes only if the proxy handles noCache() without reaching the
         * implementation.
         */
        override fun noCache() = throw UnsupportedOperationException()
        override fun preload() = throw UnsupportedOperationException()
    }

    @Test
    fun cachesPerArgumentsBypassesAndEvictsAndPostsUiEvents() {
        val bus = StickyEventBus()
        val received = mutableListOf<CountEvent>()
        bus.register(object {
            @Subscribe
            fun on(event: CountEvent) {
                received += event
            }
        })
        val impl = CounterImpl()
        // Every proxied call goes through a callable factory that posts to this bus and keeps
        // results in one shared cache.
        val counter = ProxyFactory(InvocationCallableFactory(bus, InvocationCache())).createProxy<Counter>(impl)

        assertEquals(1, counter.read("a"))
        assertEquals(1, counter.read("a"))
        assertEquals(2, counter.read("b"))
        // Bypassing reaches the implementation, and the cached read that follows returns 3, so the
        // fresh result replaced the cached 1.
        assertEquals(3, counter.noCache().read("a"))
        assertEquals(3, counter.read("a"))
        counter.reset()
        // reset() emptied the cache, so this read reaches the implementation again.
        assertEquals(4, counter.read("a"))

        // The proxy answers null at once and the event arrives through the main looper, so the
        // loop below idles the looper until an event is received or five seconds pass.
        assertNull(counter.count())
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (received.isEmpty() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(4, received.single().payload)

        // a failed call's event carries its exception
        assertNull(counter.fail())
        // Shares the deadline set above.
        while (received.size < 2 && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("no count", received[1].throwable.message)

        // an evicting call run in the background clears the cache as well
        counter.resetLater()!!.get()
        // The background eviction cleared the entry holding 4, so this read reaches the
        // implementation again.
        assertEquals(5, counter.read("a"))
    }
}
