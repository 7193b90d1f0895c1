package achievementcase

import android.app.AlertDialog
import android.content.Context
import app.result.Breadcrumb
import app.result.Response
import app.result.ErrorReporter
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.ui.achievement.AchievementIssuanceActivity
import com.google.firebase.database.DatabaseError
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer

/**
 * Takes the confirmation dialog's texts (title, text, OK and cancel, by key) and asks whether to
 * issue the achievement; OK issues it to the signed-in guest, cancel only closes.
 */
class ConfirmationConsumer(
    private val context: Context,
    private val activity: AchievementIssuanceActivity,
    private val achievement: Achievement
) : Consumer<Response<Map<String, String?>, DatabaseError>> {

    override fun accept(response: Response<Map<String, String?>, DatabaseError>) {
        val texts = response.value ?: emptyMap()
        AlertDialog.Builder(context)
            .setTitle(texts["trophyIssuanceConfirmationDialogTitle"])
            .setMessage(texts["trophyIssuanceConfirmationDialogText"])
            .setPositiveButton(texts["trophyIssuanceConfirmationDialogOkButton"]) { _, _ -> issue() }
            .setNegativeButton(texts["trophyIssuanceConfirmationDialogCancelButton"], null)
            .show()
    }

    private fun issue() {
        // Without a signed-in guest there is no one to issue to.
        val userId = activity.session.getUserId() ?: return
        val breadcrumb = Breadcrumb()
        activity.disposables?.add(
            activity.achievementManager.issueAchievement(userId, achievement, "trophyIssuance")
                .subscribe({ result ->
                    if (!result.successFlag) {
                        ErrorReporter.reportError(javaClass.simpleName, "Error issuing achievement: ${result.errorInformation}", null)
                    }
                }, { error -> ErrorReporter.reportError(javaClass.simpleName, "Error issuing achievement", CompositeException(error, breadcrumb)) }))
    }
}
