/*
 * Forwards events to the sticky bus from the main thread.
 */
package com.evtetec.wdpro.mblecore.events

import android.os.Handler
import android.os.Looper
import com.squareup.otto.StickyEventBus
import javax.inject.Inject

/**
 * Posts on the main thread, where the bus's subscribers run.
 */
class MbleEventPosterImpl @Inject constructor(private val stickyEventBus: StickyEventBus) : MbleEventPoster {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun post(event: Any) {
        // On the main thread the bus is posted to at once; otherwise the post is queued to run
        // later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stickyEventBus.post(event)
        } else {
            mainHandler.post { stickyEventBus.post(event) }
        }
    }
}
