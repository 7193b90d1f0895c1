/*
 * Holds an asset's id, filename, color, type, optional animation segment and accessibility text,
 * and writes them to a Parcel in declaration order. createFromParcel reads the same sequence back,
 * so writeToParcel and the constructor call must stay aligned.
 */
package com.evtetec.play.app.commons.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class Asset(
        private val id: String,
        val filename: String?,
        val color: String? = null,
        private val type: String,
        private val segment: AnimationSegment? = null,
        private val accessibility: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Asset> {
            override fun createFromParcel(parcel: Parcel): Asset {
                // The !! on id and type relies on their non-null constructor types, so
                // writeToParcel never writes null for them. The other strings come back as null
                // when they were written as null.
                return Asset(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else AnimationSegment.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filename)
        parcel.writeString(color)
        parcel.writeString(type)

        // A 1/0 presence marker comes before the segment, whose own fields AnimationSegment then
        // writes inline into the same parcel.
        if (segment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            segment.writeToParcel(parcel, flags)
        }

        parcel.writeString(accessibility)
    }

    override fun describeContents(): Int {
        return 0
    }
}
