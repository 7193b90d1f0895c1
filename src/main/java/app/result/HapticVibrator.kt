/*
 * Gates haptic feedback and vibration on the system haptic-feedback setting and does nothing while
 * that setting is off or unset. On Android O and later it builds VibrationEffect objects. Older
 * versions fall back to the legacy duration and pattern vibrate calls.
 */
package app.result

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import device.observers.vibrator

object HapticVibrator {
    private fun isHapticEnabled(context: Context): Boolean {
        // A missing setting reads as 0, so feedback counts as disabled.
        return Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0
    }

    fun performFeedback(context: Context, view: View, feedbackConstant: Int = HapticFeedbackConstants.VIRTUAL_KEY) {
        if (isHapticEnabled(context)) {
            view.performHapticFeedback(feedbackConstant)
        }
    }

    /**
     * duration is in milliseconds; createOneShot rejects amplitudes outside 1–255 other than
     * DEFAULT_AMPLITUDE.
     */
    fun vibrate(context: Context, duration: Long, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
        if (isHapticEnabled(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createOneShot(duration, amplitude)
                context.vibrator.vibrate(effect)
            } else {
                context.vibrator.vibrate(duration)  // Deprecated for API >= 26
            }
        }
    }

    // repeat is the index in timings to repeat from, or -1 to play once.
    fun vibratePattern(context: Context, timings: LongArray, repeat: Int = -1) {
        if (isHapticEnabled(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // timings alternate off and on durations, starting with a wait: [0, 100, 50, 100]
                // gives two 100 ms pulses with a 50 ms gap between them.
                val effect = VibrationEffect.createWaveform(timings, repeat)
                context.vibrator.vibrate(effect)
            } else {
                context.vibrator.vibrate(timings, repeat)  // Deprecated for API >= 26
            }
        }
    }
}
