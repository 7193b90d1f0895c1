package com.evtetec.play.ui.gamedetail

import android.location.Location
import androidx.appcompat.app.AppCompatActivity

/**
 * The game detail screen. Only the members the rest of the tree calls are here: the two
 * callbacks the shared runnables (app.dispatch) hand back to it. The code that posts them is not
 * in the tree, so what they do can't be told; they do nothing.
 */
class GameDetailActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun runPosted(activity: GameDetailActivity) {
        }

        @JvmStatic
        fun handleLocation(activity: GameDetailActivity, location: Location) {
        }
    }
}
