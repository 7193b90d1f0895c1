/*
 * Builds the music notification from the session's metadata and playback state. Its media style is
 * linked to the session token, so the system shows the session's transport controls. The channel
 * is created once, when the helper is constructed, before any notification can use it.
 * buildNotification only builds the notification and posts nothing itself.
 */
package com.evtetec.play.ui.music.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.navigation.NavigationHandler

/**
 * The music notification: the song playing, the session's controls, and a tap that opens the app's
 * home screen.
 */
class MusicNotificationHelper(private val context: Context, private val navigationHandler: NavigationHandler) {

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Channels exist only from Android O onward; on older versions NotificationCompat ignores
        // the channel id. Creating a channel that already exists does not add a second one, and
        // low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW))
        }
    }

    fun buildNotification(metadata: MediaMetadataCompat, state: PlaybackStateCompat, token: MediaSessionCompat.Token): Notification {
        // The fixed REQUEST_CODE with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its intent on each build. NEW_TASK is needed because the activity is started from
        // outside any task, and FLAG_IMMUTABLE is required from Android 12 on.
        val home = PendingIntent.getActivity(context, REQUEST_CODE, navigationHandler.goHome().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Title and artist are read by key and are null when the metadata lacks them.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
            .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
            .setContentIntent(home)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Only a playing song keeps the notification from being swiped away.
            .setOngoing(state.state == PlaybackStateCompat.STATE_PLAYING)
            .setStyle(MediaStyle().setMediaSession(token))
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "music"
        private const val REQUEST_CODE = 100
    }
}
