package com.evtetec.play.ui.gameboard.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A land of the game board as its accessibility list shows it; parcelled into the list dialog's
 * arguments.
 */
data class LandReferenceViewModel(val title: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LandReferenceViewModel> {
        override fun createFromParcel(source: Parcel) = LandReferenceViewModel(source.readString())
        override fun newArray(size: Int) = arrayOfNulls<LandReferenceViewModel>(size)
    }
}
