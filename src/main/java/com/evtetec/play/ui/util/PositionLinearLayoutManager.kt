package com.evtetec.play.ui.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager that opens at a given item instead of the first one.
 */
class PositionLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Taken on the first layout. A position of -1 (not found) keeps the first item.
     */
    fun setInitialPosition(position: Int) {
        scrollToPositionWithOffset(position, 0)
    }
}
