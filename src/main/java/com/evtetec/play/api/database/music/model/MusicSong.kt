/*
 * Holds one playable track for display and playback: parse builds it from an
 * AppleMusicMediaTrackDTO and rejects incomplete data, and toMediaMetadata turns it into
 * media-session metadata. Identity, artwork and previews are fixed once built, while position,
 * selection, songState and addToLibraryState are mutable and left for callers to update.
 * toMediaMetadata reads the first preview, so it needs a non-empty previews list, which parse
 * guarantees.
 */
package com.evtetec.play.api.database.music.model

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.evtetec.play.api.service.music.model.AppleMusicMediaTrackDTO
import com.evtetec.play.api.service.music.model.AppleMusicTrackPreviewDTO
import app.result.Log

class MusicSong(
    val id: String,
    val name: String,
    val artist: String,
    val duration: Long,
    val artworkUrl: String?,
    val previews: List<String>,
    var position: Int = 0,
    var selected: Boolean = false,
    var songState: Int = STATE_LOADING,
    var addToLibraryState: Int = 0,
    var previewDuration: Int = 30000
) {

    fun toMediaMetadata(): MediaMetadataCompat = MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, name)
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        putString(MediaMetadataCompat.METADATA_KEY_ART_URI, artworkUrl)
        // Throws IndexOutOfBoundsException when previews is empty. Only the first preview URL
        // becomes the media URI, passed through Uri.parse and back to a string.
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.parse(previews[0]).toString())
    }.build()

    companion object {

        // These are the songState values, and a new song starts in STATE_LOADING.
        const val STATE_LOADING = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2

        @JvmStatic
        fun parse(trackItem: AppleMusicMediaTrackDTO, artworkWidth: Int, artworkHeight: Int): MusicSong? {
            val attributes = trackItem.attributes
            val id = trackItem.id
            val title = attributes?.name
            val artist = attributes?.artistName
            val duration = attributes?.durationInMillis
            // Fills the size placeholders, so a template ending in {w}x{h}.jpg with 300 and 200
            // becomes 300x200.jpg. Missing artwork or url leaves artworkUrl null, which does not
            // reject the song.
            val artworkUrl = attributes?.artwork?.url
                ?.replace("{w}", artworkWidth.toString())
                ?.replace("{h}", artworkHeight.toString())
            val previews = attributes?.previews?.let { previews ->
                ArrayList<String>().apply {
                    for (preview: AppleMusicTrackPreviewDTO in previews) {
                        // Previews without a url are skipped, so a track whose previews all lack
                        // urls yields an empty list and is rejected below.
                        preview.url?.let(this::add)
                    }
                }
            }
            // Rejects a blank id, title or artist, a missing or negative duration, or a missing
            // or empty previews list.
            return if (id.isNullOrBlank() || title.isNullOrBlank() || artist.isNullOrBlank() ||
                duration == null || duration < 0 || previews == null || previews.isEmpty()
            ) {
                Log.d(MusicSong::class.java, "Got invalid data attempting to parse song data: $trackItem")
                null
            } else {
                MusicSong(id, title, artist, duration, artworkUrl, previews)
            }
        }

        // One of STATE_LOADING, STATE_PLAYING, STATE_PAUSED
        @Retention(AnnotationRetention.SOURCE)
        annotation class SongState
    }
}
