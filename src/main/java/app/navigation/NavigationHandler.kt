package app.navigation

import android.content.Context
import android.content.Intent
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.navigation.NavigationActions
import javax.inject.Inject

/**
 * Builds the intents that open the app's screens from outside them (notifications, services).
 */
class NavigationHandler @Inject constructor(private val context: Context) : NavigationActions {

    /**
     * The game board of a park at an attraction, optionally on one game. Opened from outside an
     * activity (a notification tap), it starts in its own task.
     */
    fun getGameBoardIntent(parkId: String, attractionId: String, fromOutside: Boolean, game: String? = null): Intent =
        GameBoardActivity.createIntent(context, parkId, game, attractionId = attractionId).apply {
            if (fromOutside) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    /**
     * Home is the park's game board, the screen the launcher opens.
     */
    override fun goHome(): Intent = GameBoardActivity.createIntent(context, "room")
}
