/*
 * Keeps one CountDownTimer at a time and cancels the current one before starting a TimerCountDown.
 * schedule stores the task and clears delayMillis. restart reuses delayMillis and does nothing
 * while it is 0.
 */
package app.result

import android.os.CountDownTimer
import java.util.TimerTask

class TimerController() {

    var delayMillis: Long = 0
    var countDownTimer: CountDownTimer? = null
    var timerTask: TimerTask? = null


    fun reset() {
        delayMillis = 0L
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun restart() {
        // Copied first because reset sets delayMillis back to 0.
        val milliSeconds = delayMillis
        if (milliSeconds == 0L) return
        reset()
        countDownTimer = TimerCountDown(this, milliSeconds)
        countDownTimer?.start()
    }

    fun schedule(task: TimerTask, millis: Long) {
        timerTask = task
        reset()
        countDownTimer = TimerCountDown(this, millis)
        countDownTimer?.start()
    }


}
