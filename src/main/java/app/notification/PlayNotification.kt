/*
 * Holds the data of one in-app play notification: its text, type, optional media and payload,
 * display duration and selection and mute flags, plus its validity and the time it was created.
 */
package app.notification

import android.net.Uri
import android.os.SystemClock

data class PlayNotification constructor(
    val guid: String,
    val title: String? = null,
    val message: String,
    val type: Int,
    val imageUri: Uri? = null,
    val animationId: String? = null,
    val data: Any? = null,
    val duration: Long = PLAY_NOTIFICATION_DEFAULT_DURATION, // 5 seconds default
    val selectable: Boolean = true,
    var isMute: Boolean = false,
    val totalItems: Int = 1,
) {
    /**
     * Computed once at construction; only types 0, 2 and 3 count as valid, so type 1 is not.
     */
    val isValidType = type == PLAY_NOTIFICATION_DEFAULT_TYPE || type == PLAY_NOTIFICATION_CHALLENGE_TYPE || type == PLAY_NOTIFICATION_PARK_TIP
    /**
     * Set from elapsedRealtime at construction, a clock that ignores wall-clock changes.
     */
    var timestamp = SystemClock.elapsedRealtime()
}

const val PLAY_NOTIFICATION_DEFAULT_DURATION = 5000L // 5 seconds default

const val PLAY_NOTIFICATION_DEFAULT_TYPE = 0
const val PLAY_NOTIFICATION_CHALLENGE_TYPE = 2
const val PLAY_NOTIFICATION_PARK_TIP = 3
