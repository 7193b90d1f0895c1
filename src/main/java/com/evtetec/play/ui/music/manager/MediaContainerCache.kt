package com.evtetec.play.ui.music.manager

import com.evtetec.play.api.database.music.model.MediaContainer

/**
 * The playlist or album the music screens opened last, shared with the music service.
 */
object MediaContainerCache {
    @Volatile
    private var container: MediaContainer? = null

    fun getContainer(): MediaContainer? = container

    fun setContainer(container: MediaContainer?) {
        this.container = container
    }
}
