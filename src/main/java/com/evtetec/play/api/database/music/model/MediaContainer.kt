package com.evtetec.play.api.database.music.model

import android.content.res.Resources
import android.net.Uri

import com.evtetec.play.api.service.music.model.AppleMusicMediaContainerDTO

import app.shared.core.api.R
import app.result.Log

/**
 * name, artwork, songs, type and library state are var, but isPlaylist is computed once at
 * construction, so changing mediaContainerType later does not update it.
 */
data class MediaContainer(
    val key: String,
    val analyticsAttractionName: String,
    val campaignToken: String,
    var name: String,
    var artwork: Uri,
    var songs: List<MusicSong>,
    var mediaId: String,
    var type: String,
    var mediaContainerType: String,
    val uuid: String? = null,
    var addToMyLibraryState: Int = 0
) {

    /**
     * Returns true if the media container is a playlist, false if not.
     */
    val isPlaylist: Boolean = mediaContainerType == VALUE_MEDIA_CONTAINER_PLAYLIST

    companion object {
        /**
         * Values for addToMyLibraryState. The default of 0 equals STATE_NOT_ADDED.
         */
        const val STATE_NOT_ADDED = 0
        const val STATE_ADDING = 1
        const val STATE_ADDED = 2

        const val VALUE_MEDIA_CONTAINER_PLAYLIST = "PLAYLIST"
        const val VALUE_MEDIA_CONTAINER_ALBUM = "ALBUM"

        const val VALUE_MEDIA_ITEM_TYPE_SONG = "SONG"

        /**
         * Placeholders in the artwork URL template that parse replaces with a pixel size.
         */
        const val URL_PARAMETER_ARTWORK_WIDTH = "{w}"
        const val URL_PARAMETER_ARTWORK_HEIGHT = "{h}"

        const val TYPE_IN_PARK = "inPark"
        const val TYPE_ROAD_TRIP = "roadTrip"

        @Retention(AnnotationRetention.SOURCE)
        @Target
        annotation class AddToMyLibraryState

        /**
         * Parse the given playlist data from the server configuration. This data should contain the
         * playlist ID and type we want to fetch data for. Then take the given asset data and
         * parse it into usable data within a media container.
         */
        @JvmStatic
        fun parse(
            serverPlaylistData: MusicPlaylistDTO,
            appleMusicPlaylistDataContainer: AppleMusicMediaContainerDTO,
            resources: Resources
        ): MediaContainer? {
            val name = appleMusicPlaylistDataContainer.attributes?.name
            // Tracks that MusicSong.parse returns null for are dropped instead of rejecting the
            // whole playlist. The artwork integers are read again for each track.
            val songs = appleMusicPlaylistDataContainer
                .relationships
                ?.tracks
                ?.data
                ?.mapNotNull { MusicSong.parse(it, resources.getInteger(R.integer.music_artwork_width), resources.getInteger(R.integer.music_artwork_height)) }
            val artworkUri = appleMusicPlaylistDataContainer
                .attributes
                ?.artwork
                ?.url
                ?.let {
                    // The same size fills both placeholders. For example, with 300 px,
                    // "a/{w}x{h}.jpg" becomes "a/300x300.jpg".
                    val size = resources.getDimensionPixelSize(R.dimen.music_artwork_size).toString()
                    // Add 'width' and 'height' data to the artwork url so we have a square artwork image.
                    Uri.parse(it.replace(URL_PARAMETER_ARTWORK_WIDTH, size).replace(URL_PARAMETER_ARTWORK_HEIGHT, size))
                }
            // A container needs a non-blank name, an artwork URL and at least one parsed track.
            // Otherwise the response is logged and null is returned, so callers must handle null.
            if (name.isNullOrBlank() || artworkUri == null || songs.isNullOrEmpty()) {
                Log.log(
                    MediaContainer::class.java,
                    "Got invalid data attempting to parse playlist data: $appleMusicPlaylistDataContainer"
                )
                return null
            }
            // Identifiers, analytics and campaign fields come from the server configuration. Name,
            // artwork and songs come from the fetched media data.
            return MediaContainer(
                key = serverPlaylistData.key,
                analyticsAttractionName = serverPlaylistData.analyticsAttractionName,
                campaignToken = serverPlaylistData.campaignToken,
                name = name,
                artwork = artworkUri,
                songs = songs,
                mediaId = serverPlaylistData.playlistIdentifier,
                type = serverPlaylistData.playlistType,
                mediaContainerType = MediaContainer.VALUE_MEDIA_CONTAINER_PLAYLIST,
                uuid = serverPlaylistData.uuid
            )
        }

        /**
         * Parse the given album data from the server configuration. This data should contain the
         * album ID and type we want to fetch data for. Then take the given asset data and
         * parse it into usable data within a media container.
         */
        @JvmStatic
        fun parse(
            serverAlbumData: MusicAlbumDTO,
            appleMusicAlbumDataContainer: AppleMusicMediaContainerDTO,
            resources: Resources
        ): MediaContainer? {
            // Follows the same validation rules as the playlist parse above.
            val name = appleMusicAlbumDataContainer.attributes?.name
            val songs = appleMusicAlbumDataContainer
                .relationships
                ?.tracks
                ?.data
                ?.mapNotNull { MusicSong.parse(it, resources.getInteger(R.integer.music_artwork_width), resources.getInteger(R.integer.music_artwork_height)) }
            val artworkUri = appleMusicAlbumDataContainer
                .attributes
                ?.artwork
                ?.url
                ?.let {
                    val size = resources.getDimensionPixelSize(R.dimen.music_artwork_size).toString()
                    // Add 'width' and 'height' data to the artwork url so we have a square artwork image.
                    Uri.parse(it.replace(URL_PARAMETER_ARTWORK_WIDTH, size).replace(URL_PARAMETER_ARTWORK_HEIGHT, size))
                }
            if (name.isNullOrBlank() || artworkUri == null || songs.isNullOrEmpty()) {
                Log.log(
                    MediaContainer::class.java,
                    "Got invalid data attempting to parse album data: $appleMusicAlbumDataContainer"
                )
                return null
            }
            // No uuid is passed here, so album containers always keep a null uuid.
            return MediaContainer(
                key = serverAlbumData.key,
                analyticsAttractionName = serverAlbumData.analyticsAttractionName,
                campaignToken = serverAlbumData.campaignToken,
                name = name,
                artwork = artworkUri,
                songs = songs,
                mediaId = serverAlbumData.albumIdentifier,
                type = serverAlbumData.albumType,
                mediaContainerType = VALUE_MEDIA_CONTAINER_ALBUM
            )
        }
    }
}
