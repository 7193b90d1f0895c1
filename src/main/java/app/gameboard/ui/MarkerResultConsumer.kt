/*
 * Handles a marker lookup result: a successful result carrying a marker opens its info, and
 * anything else is reported under markerName and shows an error for the activity's current marker,
 * if any.
 */
package app.gameboard.ui

import app.result.ErrorReporter
import app.result.Response2
import com.evtetec.play.api.database.gameboard.model.Marker

/**
 * Consumer for marker lookups.
 */
class MarkerResultConsumer<T>(
    private val activity: GameBoardBaseActivity, private val markerName: String
) : io.reactivex.functions.Consumer<T> {
    override fun accept(response: T) {
        // A value that is not a Response2 throws ClassCastException here.
        val result = response as Response2<Marker>
        result.resultValue?.let { marker ->
            if (result.isSuccess) {
                GameBoardBaseActivity.showMarkerInfo(activity, marker)
                return
            }
        }
        ErrorReporter.reportError(
            activity.javaClass.simpleName,
            "Error marker not found: $markerName",
            null
        )

        activity.currentMarkerName()?.let { mName ->
            GameBoardBaseActivity.showMarkerError(activity, mName)
        }
    }
}
