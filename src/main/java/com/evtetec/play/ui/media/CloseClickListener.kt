package com.evtetec.play.ui.media

import android.app.Activity
import android.view.View

/**
 * The close button of a media screen: leaves it the way the back key does, so the screen's own
 * exit transition runs.
 */
class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
