package app.ui

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * How the trophy case shows: games of a park in name order, and locked achievement icons tinted
 * as silhouettes.
 */
class UiConfig(
    val trophyCaseGameSorted: Boolean = true,
    val tintColor: ColorFilter = PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN)
)
