package app.data.media.gallery

import com.google.firebase.database.PropertyName

/**
 * A game's media gallery as stored in the database: its orientation and its items.
 */
data class GalleryData(
    val orientation: String? = null,
    val items: List<GalleryItem>? = null
) {
    /**
     * MediaGallery.parse hands type on as the asset's preview and path as its type, so they are
     * read from the item's preview and type.
     */
    data class GalleryItem(
        val url: String? = null,
        @field:PropertyName("preview")
        @get:PropertyName("preview")
        val type: String? = null,
        @field:PropertyName("type")
        @get:PropertyName("type")
        val path: String? = null
    )
}
