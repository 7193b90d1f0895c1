/*
 * Describes a gallery item by name, optional preview and type, and makes it Parcelable;
 * writeToParcel and the Parcel constructor must keep the same three-string order.
 */
package com.evtetec.play.api.database.game.model

import android.os.Parcel
import android.os.Parcelable

data class GalleryAsset(val name: String, val preview: String? = null, val type: String) : Parcelable {
    /**
     * Reads name, preview and type in write order; the !! holds because writeToParcel always
     * writes the non-null name and type.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString(), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(preview)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryAsset> {
        override fun createFromParcel(parcel: Parcel): GalleryAsset = GalleryAsset(parcel)

        override fun newArray(size: Int): Array<GalleryAsset?> = arrayOfNulls(size)
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"
    }
}
