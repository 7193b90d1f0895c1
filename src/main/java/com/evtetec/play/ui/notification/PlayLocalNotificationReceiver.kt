package com.evtetec.play.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Below Android 8 a notification can't time out by itself: the alarm set with the nearby-game
 * notification fires this 15 minutes later and it removes that notification.
 */
class PlayLocalNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        NotificationManagerCompat.from(context).cancel(NEARBY_GAME_NOTIFICATION_ID)
    }

    companion object {
        private const val NEARBY_GAME_NOTIFICATION_ID = 20000
    }
}
