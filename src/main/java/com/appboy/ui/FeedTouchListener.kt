/*
 * Routes a view's touches to one of three fragment owners; the constructor used fixes both the
 * owner and a kind code that onTouch switches on to cast the owner back.
 */
package com.appboy.ui

import android.view.MotionEvent
import android.view.View
import app.notification2.TouchHostFragment

class FeedTouchListener : View.OnTouchListener {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any

    constructor(feed: AppboyFeedFragment) {
        kind = 0
        target = feed
    }

    constructor(xamarinFeed: AppboyXamarinFormsFeedFragment) {
        kind = 1
        target = xamarinFeed
    }

    constructor(host: TouchHostFragment) {
        kind = 2
        target = host
    }

    // Dispatches the touch to the owner selected by the constructor that was used
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> AppboyFeedFragment.Z(target as AppboyFeedFragment, view, event)
        1 -> AppboyXamarinFormsFeedFragment.c(target as AppboyXamarinFormsFeedFragment, view, event)
        else -> (target as TouchHostFragment).handleTouchEvent(event)
    }
}
