/*
 * Builds a parcelable gallery from GalleryData and moves it through an Android Parcel. parse keeps
 * only usable items, and CREATOR rebuilds instances from a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.evtetec.play.api.database.game.model

import android.os.Parcel
import android.os.Parcelable
import app.data.media.gallery.GalleryData

data class MediaGallery(
    val orientation: String? = null,
    val assets: List<GalleryAsset>
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them: orientation first, then the typed
     * asset list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(GalleryAsset)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orientation)
        parcel.writeTypedList(assets)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaGallery> {
        /**
         * Returns null when the gallery has no item list at all; if every item is skipped, the
         * gallery has an empty asset list.
         */
        fun parse(gallery: GalleryData): MediaGallery? {
            val items = gallery.items

            return items?.let {
                // Items without a url or a path are skipped
                val assets = items.mapNotNull { item ->
                    if (!item.url.isNullOrBlank() && !item.path.isNullOrBlank()) {
                        GalleryAsset(item.url, item.type, item.path)
                    } else {
                        null
                    }
                }

                return MediaGallery(gallery.orientation, assets)
            }

        }

        override fun createFromParcel(parcel: Parcel): MediaGallery {
            return MediaGallery(parcel)
        }

        override fun newArray(size: Int): Array<MediaGallery?> {
            return arrayOfNulls(size)
        }
    }
}
