/*
 * Exposes the game board's marker and land lists to accessibility services as custom actions on a
 * view. Node setup advertises the actions, with the game and trivia entries depending on the
 * activity's accessibility options. performAccessibilityAction maps each action id back to a list
 * from GameBoardBaseActivity.gameBoardState and hands it to the activity's marker or land dialog.
 * Empty lists are logged or reported instead of opening a dialog.
 */
package app.gameboard.ui

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.result.ErrorReporter
import com.evtetec.play.R

class GameBoardAccessibilityDelegate(private val activity: GameBoardBaseActivity) :
    View.AccessibilityDelegate() {

    /**
     * Because the options are read on each call, the advertised actions follow the current
     * settings whenever node info is rebuilt.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Inside apply, getString and accessibilityOptions resolve on the activity.
        activity.apply {
            accessibilityOptions()
            // Ride count and land actions are added unconditionally; their ids are the resource
            // ids matched later in performAccessibilityAction.
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    R.id.ride_count_marker_descriptions,
                    getString(R.string.accessibility_action_description_ride_count)
                )
            )
            // Game and trivia actions are added only when the user's options enable them, so
            // services offer just those lists.
            if (accessibilityOptions().showGameMarkers) {
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        R.id.game_marker_descriptions,
                        getString(R.string.accessibility_action_description_game)
                    )
                )
            }

            if (accessibilityOptions().showTriviaMarkers) {
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        R.id.trivia_marker_descriptions,
                        getString(R.string.accessibility_action_description_trivia)
                    )
                )
            }
            info.addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    R.id.land_descriptions,
                    getString(R.string.accessibility_action_description_land)
                )
            )
            accessibilityOptions()
        }
    }

    override fun performAccessibilityAction(host: View?, action: Int, args: Bundle?): Boolean {
        // Each handled branch returns true even when the board state or its list is null and
        // nothing is shown; only unknown action ids fall through to the default handling.
        return when (action) {
            R.id.ride_count_marker_descriptions -> {
                // An empty ride count list is only logged as a message, while the other three
                // empty cases go to reportError.
                GameBoardBaseActivity.gameBoardState(activity)?.rideCountMarkers()?.apply {
                    if (isNotEmpty()) {
                        activity.showMarkerDialog(
                            activity.getString(R.string.accessibility_action_description_ride_count), this
                        )
                    } else {
                        ErrorReporter.logMessage(
                            GameBoardBaseActivity::class.java, "No ride count markers to show"
                        )
                    }
                }
                return true
            }

            R.id.game_marker_descriptions -> {
                GameBoardBaseActivity.gameBoardState(activity)?.gameMarkers()?.apply {
                    if (isNotEmpty()) {
                        activity.showMarkerDialog(
                            activity.getString(R.string.accessibility_action_description_game),
                            this
                        )
                    } else {
                        ErrorReporter.reportError(
                            GameBoardBaseActivity::class.java.simpleName,
                            "No game markers to show",
                            null
                        )
                    }
                }
                return true
            }

            R.id.trivia_marker_descriptions -> {
                GameBoardBaseActivity.gameBoardState(activity)?.triviaMarkers()?.apply {
                    if (isNotEmpty()) {
                        activity.showMarkerDialog(
                            activity.getString(R.string.accessibility_action_description_trivia), this
                        )
                    } else {
                        ErrorReporter.reportError(
                            GameBoardBaseActivity::class.java.simpleName,
                            "No trivia markers to show",
                            null
                        )
                    }
                }
                return true
            }

            R.id.land_descriptions -> {
                // Lands come from the keys of the landMarkers map, copied to a list for the
                // dialog, so the dialog shows one entry per key.
                GameBoardBaseActivity.gameBoardState(activity)?.landMarkers()?.keys?.apply {
                    if (isNotEmpty()) {
                        activity.showLandDialog(
                            activity.getString(R.string.accessibility_action_description_land),
                            toList()
                        )
                    } else {
                        ErrorReporter.reportError(
                            GameBoardBaseActivity::class.java.simpleName,
                            "No lands to show",
                            null
                        )
                    }
                }
                return true
            }

            else -> {
                // Actions this delegate did not add, including the standard ones, get the
                // framework's default behaviour.
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }
}
