/*
 * Holds an optional animation start, end and loop flag and writes them to an Android Parcel. Each
 * field goes out as an int presence marker, 1 when present and 0 when null, followed by its value
 * only when present. createFromParcel reads in the same order, so the writer and reader must
 * change together.
 */
package com.evtetec.play.app.commons.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AnimationSegment(
        private val start: Float?,
        private val end: Float?,
        private val loop: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimationSegment> {
            override fun createFromParcel(parcel: Parcel): AnimationSegment {
                return AnimationSegment(
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AnimationSegment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, start=0.5, end=null and loop=true write the sequence 1, 0.5, 0, 1, 1. Here loop
     * is stored as an int, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(start)
        }

        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(end)
        }

        if (loop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (loop) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
