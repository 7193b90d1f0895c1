package com.evtetec.wdpro.support.views

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher class that can help implement debouncing, so if the text change event is being triggered too fast
 * the class will only return results after 'interval' time.
 *
 * This class should be bound to the activity/fragment lifecyle by passing in the 'lifecycle' constructor parameter.
 * It will automatically remove all messages when the appropriate lifecyle event is triggered.
 */
class DebouncedTextWatcher @JvmOverloads constructor(
    private val lifecycle: Lifecycle,
    private val listener: Listener,
    private val interval: Long = 300L
) : TextWatcher,
    LifecycleObserver {

    companion object {
        private const val TEXT_CHANGED_MSG = 1
    }

    private var text: String? = null
    private var start: Int = 0
    private var before: Int = 0
    private var count: Int = 0

    /**
     * Runs before handler below is assigned, since initializers run in declaration order.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Uses the main looper, so the listener is always called on the main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg?.what == TEXT_CHANGED_MSG) {
                // Reads the fields at delivery time, so only the last change in a burst is
                // reported.
                listener.onDebouncedTextChanged(text, start, before, count)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No need to implement it.
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No need to implement it.
    }

    override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change cancels the pending message and restarts the wait. With edits every 100 ms
        // and a 300 ms interval, one callback fires 300 ms after the last edit.
        handler.removeMessages(TEXT_CHANGED_MSG)
        val msg = handler.obtainMessage(TEXT_CHANGED_MSG)

        // Copied to a String so later edits to the Editable don't change the reported text.
        this.text = string?.toString()
        this.start = start
        this.before = before
        this.count = count

        handler.sendMessageDelayed(msg, interval)
    }

    /**
     * A change still pending at pause is dropped, not delivered after resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeMessages() {
        handler.removeMessages(TEXT_CHANGED_MSG)
    }

    interface Listener {
        fun onDebouncedTextChanged(string: CharSequence?, start: Int, before: Int, count: Int)
    }
}
