/*
 * Robolectric test of MusicService as a media browser service. It stores a playlist record in
 * Firebase, serves the playlist from a LocalBackend catalog and registers the song's preview with
 * ShadowMediaPlayer. It then binds the service by hand, connects a MediaBrowserCompat and sends
 * playFromMediaId through a MediaControllerCompat. Robolectric's media session service keeps no
 * sessions, so setUp first swaps MediaSessionManager's internal service for a proxy that delivers
 * a controller's play command to its session's callback.
 */
package com.evtetec.play.ui.music

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionManager
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.media.MediaBrowserServiceCompat
import backend.LocalBackend
import com.evtetec.play.ui.R
import com.evtetec.play.ui.achievement.idleUntil
import com.evtetec.play.ui.music.service.MusicService
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {

    /**
     * The test application that the catalog, the media player and the browser all use.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The local catalog is started with the app's catalog URL string, so the service's catalog
     * requests are answered by canned responses.
     */
    private val catalog = LocalBackend().start(app.getString(R.string.apple_music_catalog_url))

    @Before
    fun setUp() {
        // The catalog is asked on the test's thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The proxy must be in place before the service creates its media session; otherwise the
        // session is not wrapped.
        routeControllerCommandsToSessions()
    }

    @After
    fun tearDown() {
        // Stops the catalog and resets RxJava's plugins, so the trampoline scheduler does not
        // carry over into other tests.
        catalog.stop()
        RxJavaPlugins.reset()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * A media app connected to the music service plays a song of the stored playlist, with the service's notification;
     * a track of the playlist without a preview is left out.
     */
    @Test
    fun aSongOfTheStoredPlaylistPlaysWithTheNotification() {
        // The preview is served from the local catalog, so its URL depends on where the backend
        // listens.
        val preview = catalog.url("/previews/s1.m4a")
        // Gives the shadow player a 30000 ms duration with no preparation delay for this exact
        // URI, so it has media info for the preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(preview)), ShadowMediaPlayer.MediaInfo(30_000, 0))
        // The playlist record under music/playlist/park holds the identifier pl.park, which the
        // catalog path below answers.
        FirebaseDatabase.getInstance().reference.child("music/playlist/park").setValue(mapOf(
            "playlistIdentifier" to "pl.park", "playlistType" to "inPark", "campaignToken" to "token", "analyticsAttractionName" to "park"))
        // s1 has a preview and s2 has an empty previews array; the artwork URL keeps its {w}x{h}
        // placeholders.
        catalog.put("/v1/catalog/us/playlists/pl.park", """{"data":[{"id":"pl.park","attributes":{"name":"Park Tunes",
            "artwork":{"url":"${catalog.url("/art/{w}x{h}.jpg")}"}},"relationships":{"tracks":{"data":[{"id":"s1",
            "attributes":{"name":"Main Street March","artistName":"Park Band","durationInMillis":30000,
            "previews":[{"url":"$preview"}]}},{"id":"s2","attributes":{"name":"Closing Parade","artistName":"Park Band",
            "durationInMillis":30000,"previews":[]}}]}}}]}""")

        // The system binds the declared service for the media app's browser.
        val component = ComponentName(app, MusicService::class.java)
        // The service is created directly; its onBind with the browser-service action returns the
        // binder that the browser will talk to.
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        // Registers that binder for the component, so the browser's bindService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(component,
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)))
        // The browser connects with no root hints.
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        // Idles the main looper so the connection and its callbacks complete before isConnected is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(browser.isConnected)
        // The session token is valid only after the connection succeeds.
        val controls = MediaControllerCompat(app, browser.sessionToken).transportControls

        // An id the playlist does not contain starts no playback, so no foreground notification is
        // posted.
        controls.playFromMediaId("unknown", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(service).lastForegroundNotification)

        controls.playFromMediaId("s1", null)
        // Waits for the foreground notification, whose title must be the song's name.
        idleUntil { shadowOf(service).lastForegroundNotification != null }
        assertEquals("Main Street March", shadowOf(service).lastForegroundNotification?.extras?.getString(Notification.EXTRA_TITLE))
    }

    /**
     * Robolectric's media session service keeps no sessions, so a controller's commands reach none: this hands a
     * controller's play command to its session, as the system's service does.
     */
    private fun routeControllerCommandsToSessions() {
        // mService is private in MediaSessionManager and is read and replaced through reflection.
        val field = MediaSessionManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
        val manager = app.getSystemService(MediaSessionManager::class.java)
        val sessions = field.get(manager) as ISessionManager
        // Only createSession is intercepted; every other call returns null from the handler and so
        // falls through to the original manager.
        field.set(manager, proxy<ISessionManager>(sessions) { name, args ->
            if (name != "createSession") return@proxy null
            // args[1] is the session's callback; it is kept so that a play command can be
            // delivered to it directly.
            val callback = args[1] as ISessionCallback
            // The real session is still created by the original manager with the same arguments.
            val session = sessions.createSession(args[0] as String, callback, args[2] as String, args[3] as Bundle?, args[4] as Int)
            // The session is wrapped so that getController returns a controller whose
            // playFromMediaId calls the kept callback with pid and uid 0; the callback returns
            // Unit, not null, so the real controller's method is not also invoked.
            proxy<ISession>(session) { method, _ ->
                if (method != "getController") null else proxy<ISessionController>(session.controller) { command, values ->
                    if (command != "playFromMediaId") null
                    else callback.onPlayFromMediaId(values[0] as String, 0, 0, values[1] as String?, values[2] as Bundle?)
                }
            }
        })
    }

    /** [to]'s methods, but for those that [handle] answers with other than null. */
    private inline fun <reified T> proxy(to: T, crossinline handle: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            handle(method.name, args ?: arrayOf()) ?: method.invoke(to, *(args ?: arrayOf()))
        } as T
}
