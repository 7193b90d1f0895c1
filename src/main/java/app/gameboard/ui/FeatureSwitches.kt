package app.gameboard.ui

import android.content.Context
import com.evtetec.play.R

/**
 * The game board's features that the build can switch on or off.
 */
class FeatureSwitches(private val context: Context) {
    fun isIntroTutorialEnabled(): Boolean = context.resources.getBoolean(R.bool.play_intro_tutorial_enabled)
}
