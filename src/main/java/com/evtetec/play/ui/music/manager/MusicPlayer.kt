/*
 * Drives one MediaPlayer at a time through a queue of songs. The queue and index pick the song.
 * playAt releases the old player, announces the new item, and prepares the song's first preview
 * asynchronously. The preview starts once prepared unless a pause came first. Completion and skips
 * move the index, and running past either end stops playback. Every state change goes through
 * report, which builds the playback state all listeners receive.
 */
package com.evtetec.play.ui.music.manager

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.achievement.AchievementManager
import com.evtetec.play.api.database.music.model.MusicSong

/**
 * Plays a queue of songs, one preview after another, and tells its listeners about the queue, the
 * current item and the playback state.
 */
class MusicPlayer(
    private val context: Context,
    private val appleMusicManager: AppleMusicManager,
    private val achievementManager: AchievementManager
) {

    interface PlaybackListener {
        fun onQueueChanged(items: List<MediaSessionCompat.QueueItem>)
        fun onPlaybackStateChanged(state: PlaybackStateCompat)
        fun onQueueItemChanged(item: MediaSessionCompat.QueueItem)
        fun onPlayingChanged(isPlaying: Boolean)
    }

    val listeners = mutableListOf<PlaybackListener>()

    private var queue: List<MusicSong> = emptyList()
    /**
     * Can point past a newer, shorter queue when play gets an invalid start; currentSong then
     * returns null.
     */
    private var index = 0
    private var mediaPlayer: MediaPlayer? = null
    private var playing = false
    /**
     * Remembers a pause that arrives while a preview is still preparing, so the prepared listener
     * won't start it.
     */
    private var playWhenPrepared = true

    val currentSong: MusicSong? get() = queue.getOrNull(index)

    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)
    }

    /**
     * Replaces the queue and plays from the song at [startIndex].
     */
    fun play(songs: List<MusicSong>, startIndex: Int) {
        queue = songs
        // Queue item ids are song positions, matching setActiveQueueItemId(index) in report.
        val items = songs.mapIndexed { i, song -> MediaSessionCompat.QueueItem(song.toMediaMetadata().description, i.toLong()) }
        listeners.forEach { it.onQueueChanged(items) }
        playAt(startIndex)
    }

    fun resume() {
        // With no player (nothing played yet, or stopped), resume does nothing and reports
        // nothing.
        val player = mediaPlayer ?: return
        playWhenPrepared = true
        player.start()
        report(PlaybackStateCompat.STATE_PLAYING)
    }

    fun pause() {
        val player = mediaPlayer ?: return
        playWhenPrepared = false
        // The isPlaying check avoids pausing a player that never started.
        if (player.isPlaying) player.pause()
        report(PlaybackStateCompat.STATE_PAUSED)
    }

    fun stop() {
        // The queue and index are kept, so a later skip still moves from the stopped song.
        releasePlayer()
        report(PlaybackStateCompat.STATE_STOPPED)
    }

    /**
     * Moves by [offset] songs in the queue; past either end playback stops.
     */
    fun skip(offset: Int) {
        // Example: at index 2 of a 3-song queue, skip(1) tests 3 against 0..2, fails and stops;
        // skip(-1) from index 0 stops as well.
        if (index + offset in queue.indices) playAt(index + offset) else stop()
    }

    fun release() {
        releasePlayer()
    }

    private fun playAt(position: Int) {
        // An out-of-range position changes nothing, and the index stays as it was.
        val song = queue.getOrNull(position) ?: return
        index = position
        // The old player is released before the new one is made, so at most one MediaPlayer is
        // held.
        releasePlayer()
        listeners.forEach { it.onQueueItemChanged(MediaSessionCompat.QueueItem(song.toMediaMetadata().description, position.toLong())) }
        report(PlaybackStateCompat.STATE_CONNECTING)
        // The song's first preview is played; a song without one is skipped.
        val preview = song.previews.firstOrNull() ?: return skip(1)
        // Each new song is set to start when prepared, even if the previous one was paused.
        playWhenPrepared = true
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            setOnPreparedListener { if (playWhenPrepared) { it.start(); report(PlaybackStateCompat.STATE_PLAYING) } }
            // Completion advances like a skip, so finishing the last song stops playback.
            setOnCompletionListener { skip(1) }
            // Returning true marks the error as handled, so the completion listener isn't called
            // afterwards and the queue doesn't advance.
            setOnErrorListener { _, _, _ -> report(PlaybackStateCompat.STATE_ERROR); true }
            setDataSource(context, android.net.Uri.parse(preview))
            // prepareAsync returns at once; playback starts only in the prepared listener.
            prepareAsync()
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun report(state: Int) {
        // This local shadows the field; the field is compared and updated below.
        val playing = state == PlaybackStateCompat.STATE_PLAYING
        // The position is read only while playing or paused, and every other state reports 0; the
        // speed is 1 only while playing.
        val playbackState = PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
            .setState(state, mediaPlayer?.takeIf { playing || state == PlaybackStateCompat.STATE_PAUSED }?.currentPosition?.toLong() ?: 0L, if (playing) 1f else 0f)
            .setActiveQueueItemId(index.toLong())
            .build()
        listeners.forEach { it.onPlaybackStateChanged(playbackState) }
        // Listeners hear only the switches between playing and not playing.
        if (playing != this.playing) {
            this.playing = playing
            listeners.forEach { it.onPlayingChanged(playing) }
        }
    }
}
