package app.data.media.gallery

/**
 * A game's media gallery as stored in the database: its orientation and its items.
 */
data class GalleryData(
    val orientation: String? = null,
    val items: List<GalleryItem>? = null
) {
    data class GalleryItem(
        val url: String? = null,
        val type: String? = null,
        val path: String? = null
    )
}
