package app.result

import android.os.CountDownTimer

/**
 * Counts down for a TimerController: every tick stores the time left, so a cancelled countdown
 * can be restarted where it stopped; at the end the controller's task runs.
 */
class TimerCountDown(private val controller: TimerController, millis: Long) : CountDownTimer(millis, TICK_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        controller.delayMillis = millisUntilFinished
    }

    override fun onFinish() {
        controller.delayMillis = 0L
        controller.timerTask?.run()
    }

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
