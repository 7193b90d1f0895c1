package app.gameboard.ui

import android.content.Context
import android.content.Intent

/**
 * Opens the intro tutorial: the activity the manifest declares for ACTION_TUTORIAL.
 */
class TutorialNavigator(private val context: Context) {

    /**
     * Null while no tutorial activity is declared.
     */
    fun createIntent(): Intent? {
        val intent = Intent(ACTION_TUTORIAL).setPackage(context.packageName)
        return if (context.packageManager.resolveActivity(intent, 0) != null) intent else null
    }

    companion object {
        const val ACTION_TUTORIAL = "com.evtetec.play.action.TUTORIAL"
    }
}
