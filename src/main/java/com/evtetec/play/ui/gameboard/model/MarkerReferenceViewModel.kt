package com.evtetec.play.ui.gameboard.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A marker of the game board (game, trivia or ride count) as its accessibility list shows it;
 * parcelled into the list dialog's arguments.
 */
data class MarkerReferenceViewModel(val title: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MarkerReferenceViewModel> {
        override fun createFromParcel(source: Parcel) = MarkerReferenceViewModel(source.readString())
        override fun newArray(size: Int) = arrayOfNulls<MarkerReferenceViewModel>(size)
    }
}
