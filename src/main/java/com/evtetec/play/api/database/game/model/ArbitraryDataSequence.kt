/*
 * Describes a data sequence through an optional length, position, mapping mode, two maximums and a
 * key, and can be passed between Android components inside a Parcel. The secondary constructor
 * reads the fields in exactly the order writeToParcel writes them, so any field change has to be
 * made in both places in the same order.
 */
package com.evtetec.play.api.database.game.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Nullable

data class ArbitraryDataSequence(
    @Nullable val length: Int? = null,
    @Nullable val position: Int? = null,
    val mapAs: String? = null,
    val percentMax: Int? = null,
    val valueMax: Int? = null,
    var key: String? = null
) : Parcelable {
    /**
     * Each nullable Int is read with readValue, so a null that was written comes back as null, and
     * the safe cast gives null for a value of any other type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(length)
        parcel.writeValue(position)
        parcel.writeString(mapAs)
        parcel.writeValue(percentMax)
        parcel.writeValue(valueMax)
        parcel.writeString(key)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the factory through the static CREATOR field, which is why the companion
     * carries that name; it also holds the allowed mapAs strings.
     */
    companion object CREATOR : Parcelable.Creator<ArbitraryDataSequence> {
        const val MAP_AS_DECIMAL = "decimal"
        const val MAP_AS_HEX = "hex"
        const val MAP_AS_BOOL = "bool"
        override fun createFromParcel(parcel: Parcel): ArbitraryDataSequence {
            return ArbitraryDataSequence(parcel)
        }

        override fun newArray(size: Int): Array<ArbitraryDataSequence?> {
            return arrayOfNulls(size)
        }
    }
}
