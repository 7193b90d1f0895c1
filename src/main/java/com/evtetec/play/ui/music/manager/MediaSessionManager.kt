package com.evtetec.play.ui.music.manager

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Joins the media session to the player: the session's transport controls drive the player, and
 * the player's queue, current song and state are published on the session.
 */
class MediaSessionManager(
    private val session: MediaSessionCompat,
    private val player: MusicPlayer
) : MediaSessionCompat.Callback(), MusicPlayer.PlaybackListener {

    /**
     * The song being played, as last published on the session.
     */
    var currentMetadata: MediaMetadataCompat? = null
        private set

    init {
        player.addListener(this)
    }

    /**
     * Plays the cached container from the song with this id; an id the container lacks plays
     * nothing.
     */
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        val songs = MediaContainerCache.getContainer()?.songs ?: return
        val index = songs.indexOfFirst { it.id == mediaId }
        if (index >= 0) {
            session.isActive = true
            player.play(songs, index)
        }
    }

    override fun onPlay() = player.resume()

    override fun onPause() = player.pause()

    override fun onStop() {
        player.stop()
        session.isActive = false
    }

    override fun onSkipToNext() = player.skip(1)

    override fun onSkipToPrevious() = player.skip(-1)

    override fun onQueueChanged(items: List<MediaSessionCompat.QueueItem>) {
        session.setQueue(items)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        session.setPlaybackState(state)
    }

    override fun onQueueItemChanged(item: MediaSessionCompat.QueueItem) {
        currentMetadata = player.currentSong?.toMediaMetadata()
        session.setMetadata(currentMetadata)
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
    }
}
