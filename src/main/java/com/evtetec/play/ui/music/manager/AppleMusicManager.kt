package com.evtetec.play.ui.music.manager

import android.content.Context
import app.achievement.readResponse
import com.evtetec.play.api.database.music.model.MediaContainer
import com.evtetec.play.api.database.music.model.MusicPlaylistDTO
import com.evtetec.play.api.service.music.model.AppleMusicMediaContainerDTO
import com.evtetec.play.api.service.music.model.AppleMusicMediaContainersDTO
import com.evtetec.play.ui.R
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import javax.inject.Inject

/**
 * The Apple Music side of the park's music: the playlists stored under music/playlist, each filled
 * with its name, artwork and songs from the Apple Music catalog. No Apple Music sign-in exists in
 * the app, so [MusicPlayer] plays each song's preview.
 */
class AppleMusicManager @Inject constructor(private val context: Context, private val database: FirebaseDatabase) {

    private val client = OkHttpClient()

    /**
     * The first stored playlist that the catalog fills, following changes to the stored ones; the
     * catalog is asked off the main thread.
     */
    fun loadPlaylist(): Flowable<MediaContainer> =
        database.reference.child("music").child("playlist").readResponse { snapshot ->
            snapshot.children.mapNotNull { child -> child.getValue(MusicPlaylistDTO::class.java)?.also { it.key = child.key!! } }
        }
            .observeOn(Schedulers.io())
            .flatMapMaybe { response ->
                Maybe.fromCallable {
                    response.resultValue.orEmpty().firstNotNullOfOrNull { playlist ->
                        catalogPlaylist(playlist.playlistIdentifier)?.let { MediaContainer.parse(playlist, it, context.resources) }
                    }
                }
            }

    /** The catalog's playlist with its tracks; null when the catalog answers without one. */
    private fun catalogPlaylist(id: String): AppleMusicMediaContainerDTO? =
        client.newCall(Request.Builder().url(context.getString(R.string.apple_music_catalog_url) + "playlists/" + id).build())
            .execute().use { response ->
                if (response.isSuccessful) {
                    Gson().fromJson(response.body!!.charStream(), AppleMusicMediaContainersDTO::class.java).data?.firstOrNull()
                } else {
                    null
                }
            }
}
