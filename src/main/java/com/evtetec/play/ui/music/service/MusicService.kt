/*
 * Runs music playback as a media browser service around a media session that MediaSessionManager
 * handles and that drives a MusicPlayer. onCreate injects dependencies, starts loading a playlist
 * into MediaContainerCache, wires and publishes the session, and registers a controller callback
 * on a background handler thread. Every non-null state the session reports is stored and passed to
 * handlePlaybackState, which moves the service into or out of the foreground with a notification.
 * While a location subscription is active, each location update re-runs that logic with the last
 * stored state. onDestroy releases the player and session, disposes subscriptions, stops the
 * thread and clears the cache.
 */
package com.evtetec.play.ui.music.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.core.content.ContextCompat
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.achievement.AchievementManager
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.play.ui.location.UserLocationManager
import com.evtetec.play.ui.music.manager.AppleMusicManager
import com.evtetec.play.ui.music.manager.MediaContainerCache
import com.evtetec.play.ui.music.manager.MediaSessionManager
import com.evtetec.play.ui.music.manager.MusicNotificationHelper
import com.evtetec.play.ui.music.manager.MusicPlayer
import app.navigation.NavigationHandler
import app.result.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import javax.inject.Inject

class MusicService : MediaBrowserServiceCompat(), MusicPlayer.PlaybackListener {
    @Inject
    lateinit var appleMusicManager: AppleMusicManager
    @Inject
    lateinit var achievementManager: AchievementManager
    @Inject
    lateinit var userLocationManager: UserLocationManager
    @Inject
    lateinit var navigationHandler: NavigationHandler

    /**
     * Background-priority thread; it is only started on the first access to serviceHandler.
     */
    private val handlerThread = HandlerThread("MusicService:Handler", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * Created in onCreate; it holds the playlist load and the locationUpdates holder, so one
     * dispose in onDestroy ends both.
     */
    private var disposables : CompositeDisposable? = null
    /**
     * Setting a new subscription disposes the one it held before.
     */
    private val locationUpdates = SerialDisposable()

    /**
     * The thread must be started before its looper is read, since an unstarted HandlerThread has
     * no looper.
     */
    private val serviceHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        handlerThread.start()
        Handler(handlerThread.looper)
    }
    private val player: MusicPlayer by lazy(LazyThreadSafetyMode.NONE) { MusicPlayer(this, appleMusicManager, achievementManager) }
    private val session: MediaSessionCompat by lazy(LazyThreadSafetyMode.NONE) { MediaSessionCompat(this, "MusicService") }
    /**
     * Serves both as the session callback and as the source of currentMetadata for notifications.
     */
    private val sessionManager: MediaSessionManager by lazy(LazyThreadSafetyMode.NONE) { MediaSessionManager(session, player) }

    // Keeps the stored playback state and the notification in sync with the session
    private val callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Null states are dropped, so playbackState keeps the last real state.
            if (state == null) return
            playbackState = state
            handlePlaybackState(state)
        }
    }

    private var musicNotificationHelper: MusicNotificationHelper? = null

    /**
     * Last state from the session; location updates replay it through handlePlaybackState.
     */
    private var playbackState : PlaybackStateCompat? = null

    companion object {
        /**
         * The foreground notification and the paused notification share this ID, so each replaces
         * the other.
         */
        private const val NOTIFICATION_ID = 100

        init {
            // Failures while loading the native libraries are ignored
            try {
                // Runs once, when the class is first initialised, before any instance exists.
                System.loadLibrary("c++_shared")
                System.loadLibrary("appleMusicSDK")
            } catch (e: Throwable) {
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Inject dependencies from the application component
        (application as? PlayUiComponentProvider)?.component?.inject(this)

        disposables = CompositeDisposable()
        // Tying the holder to disposables means the last location subscription is disposed with
        // it.
        disposables?.add(locationUpdates)
        // The session plays from the stored playlist, filled from the catalog.
        disposables?.add(appleMusicManager.loadPlaylist().subscribe({ MediaContainerCache.setContainer(it) },
            { Log.e(MusicService::class.java, "The playlist could not be loaded", it) }))

        // Registers this service so onPlayingChanged is called.
        player.addListener(this)

        session.setCallback(sessionManager)
        session.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
        )

        // Publishing the token lets browser clients connect to the session.
        sessionToken = session.sessionToken

        musicNotificationHelper = MusicNotificationHelper(this, navigationHandler)

        // Callbacks arrive on serviceHandler, so this path runs handlePlaybackState off the main
        // thread; reading serviceHandler here also starts the thread.
        MediaControllerCompat(this, session.sessionToken).registerCallback(callback, serviceHandler)
    }

    override fun onDestroy() {
        player.release()
        // Removes this service, which was added as a listener in onCreate.
        player.listeners.clear()
        session.release()

        disposables?.dispose()

        handlerThread.quit()

        MediaContainerCache.setContainer(null)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // Stop service when task removed
        stopSelf()
    }

    /**
     * Every client package gets the same root, with no extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentMediaId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        // Every parent, the root included, has no children, so clients control playback through
        // the session rather than by browsing.
        result.sendResult(emptyList())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is ignored; START_STICKY asks the system to recreate the service after it is
        // killed.
        return Service.START_STICKY
    }

    /**
     * Playing and paused states only act when both the metadata and the token are present; any
     * other state, such as buffering, changes nothing.
     */
    private fun handlePlaybackState(state: PlaybackStateCompat) {
        var notification :Notification? = null
        when (state.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                val metadata = sessionManager.currentMetadata
                if(metadata != null) {
                    sessionToken?.let {
                        notification = musicNotificationHelper?.buildNotification(metadata, state, it)
                        // startForegroundService is called once per foreground span, while
                        // startForeground runs on every playing state, which refreshes the
                        // notification.
                        if (!isForeground) {
                            ContextCompat.startForegroundService(this, Intent(this, MusicService::class.java))
                            isForeground = true
                        }
                        startForeground(NOTIFICATION_ID, notification)
                    }


                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                val metadata = sessionManager.currentMetadata
                if(metadata != null) {
                    sessionToken?.let {
                        // Passing false leaves the notification visible; the notify call below
                        // then swaps in the paused version under the same ID.
                        stopForeground(false)
                        notification =
                            musicNotificationHelper?.buildNotification(metadata, state, it)
                        musicNotificationHelper?.notificationManager?.notify(
                            NOTIFICATION_ID,
                            notification
                        )
                    }
                }
            }
            PlaybackStateCompat.STATE_STOPPED -> {
                // Passing true removes the notification; resetting the flag makes the next playing
                // state start the service again.
                stopForeground(true)
                stopSelf()
                isForeground = false
            }
        }

    }

    override fun onQueueChanged(items: List<MediaSessionCompat.QueueItem>) {

    }

    /**
     * State changes come through the controller callback, not through this listener.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
    }

    override fun onQueueItemChanged(item: MediaSessionCompat.QueueItem) {

    }

    /**
     * Becoming not-playing does nothing here, so the current location subscription stays active.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        if(isPlaying) {
            // Each switch to playing replaces the previous location subscription; the last one is
            // disposed in onDestroy. Every location update rebuilds the notification from the last
            // stored state.
            locationUpdates.set(userLocationManager.locationUpdates().subscribe { _ ->
                playbackState?.let { state -> handlePlaybackState(state) }
            })
        }
    }

    /**
     * Read and written only in handlePlaybackState.
     */
    private var isForeground = false
}
