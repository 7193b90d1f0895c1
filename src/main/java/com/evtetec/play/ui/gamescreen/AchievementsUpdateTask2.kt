/*
 * Runnable that sends the stored achievements through the activity's playGameJSCommunication,
 * keyed by the request id the task was built with.
 */
package com.evtetec.play.ui.gamescreen

import bridge.AchievementsUpdateMessage
import com.evtetec.play.ui.gamescreen.model.dto.AchievementResponse

/**
 * A class representing a task for sending an achievements update
 */
internal class AchievementsUpdateTask2(
    private val activity: GameScreenActivity,
    private val requestId: String,
    private val achievements: List<AchievementResponse>

) : Runnable {

    override fun run() {
        // Inside this block the activity is the receiver, so the labelled reference is what picks
        // the task's own achievements list.
        activity.run {
            playGameJSCommunication.send(
                requestId, AchievementsUpdateMessage(
                    this@AchievementsUpdateTask2.achievements,
                    playGameJSCommunication, 1
                )
            )

        }
    }
}
