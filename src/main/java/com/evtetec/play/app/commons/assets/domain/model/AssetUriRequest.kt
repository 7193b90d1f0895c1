/*
 * Lets an asset URI request travel inside Android parcels. writeToParcel writes the four fields as
 * strings in declaration order, and the private creator reads them back in that same order, so any
 * change to one side must be mirrored in the other.
 */
package com.evtetec.play.app.commons.assets.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AssetUriRequest(val assetFolder: String,
                           val assetName: String?,
                           val defaultAssetName: String?,
                           val resourceFormat: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetFolder)
        out.writeString(assetName)
        out.writeString(defaultAssetName)
        out.writeString(resourceFormat)
    }
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AssetUriRequest> = ParcelCreator()
    }
}

private class ParcelCreator : Parcelable.Creator<AssetUriRequest> {
    /**
     * Folder and format are asserted non-null here, so a parcel that holds null in either position
     * throws a NullPointerException instead of yielding a request.
     */
    override fun createFromParcel(parcel: Parcel): AssetUriRequest =
            AssetUriRequest(parcel.readString()!!,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()!!)
    override fun newArray(size: Int): Array<AssetUriRequest?> = arrayOfNulls(size)
}
