package com.evtetec.play.ui.music

import android.app.Notification
import android.net.Uri
import android.os.Looper
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import com.evtetec.play.api.database.music.model.MediaContainer
import com.evtetec.play.api.database.music.model.MusicSong
import com.evtetec.play.ui.music.manager.MediaContainerCache
import com.evtetec.play.ui.music.service.MusicService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {

    /** Job 28: a song played through the service's media session shows in its foreground notification. */
    @Test
    fun aPlayedSongShowsInTheForegroundNotification() {
        val app = RuntimeEnvironment.getApplication()
        val preview = Uri.parse("http://localhost/previews/s1.m4a")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, preview), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val song = MusicSong("s1", "Main Street March", "Park Band", 30_000, null, listOf(preview.toString()))
        MediaContainerCache.setContainer(MediaContainer("k", "park", "token", "Park Tunes", Uri.EMPTY, listOf(song),
            "p1", MediaContainer.TYPE_IN_PARK, MediaContainer.VALUE_MEDIA_CONTAINER_PLAYLIST))

        val service = Robolectric.buildService(MusicService::class.java).create().get()
        pressPlay(service, "s1")
        val end = System.currentTimeMillis() + 5_000
        while (shadowOf(service).lastForegroundNotification == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("Main Street March", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    /**
     * A media app's "play" on the service's session. Robolectric's media controllers reach no
     * session, so it goes to the callback the service set on its session.
     */
    private fun pressPlay(service: MusicService, mediaId: String) {
        val session = MusicService::class.java.getDeclaredField("session\$delegate").apply { isAccessible = true }
            .get(service).let { (it as Lazy<*>).value as MediaSessionCompat }.mediaSession as MediaSession
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session)
        val callback = handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler)
        (callback as MediaSession.Callback).onPlayFromMediaId(mediaId, null)
    }
}
