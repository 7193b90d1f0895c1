package com.evtetec.play.ui.gamescreen

/**
 * A class representing a task for reporting failure to load achievements
 */
internal class AchievementReadFailureTask2(
    private val activity: GameScreenActivity,
    private val requestId: String,
) : Runnable {

    /**
     * Reports a failure for this request id; it is marked as not retryable.
     */
    override fun run() {
        activity.run {
            reportFailure(requestId, isRetryable = false, message = "Unable to read achievements")
        }
    }
}
