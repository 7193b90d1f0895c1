/*
 * Holds a type code and a revealed flag, and lets both travel through an Android Parcel, where the
 * CREATOR companion rebuilds an item from the fields that writeToParcel wrote.
 */
package com.evtetec.play.ui.achievement.model

import android.os.Parcel
import android.os.Parcelable

class LoginRevealItem(private val type: Int) : Parcelable {
    var revealed = false

    /**
     * Reads must follow the order writeToParcel writes: the int type first, then one byte where
     * any nonzero value means revealed.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        revealed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeByte(if (revealed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only type is compared, so two items that differ only in revealed are equal and share a hash
     * code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginRevealItem) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "LoginRevealItem(type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<LoginRevealItem> {
        override fun createFromParcel(parcel: Parcel): LoginRevealItem {
            return LoginRevealItem(parcel)
        }

        override fun newArray(size: Int): Array<LoginRevealItem?> {
            return arrayOfNulls(size)
        }
    }
}
