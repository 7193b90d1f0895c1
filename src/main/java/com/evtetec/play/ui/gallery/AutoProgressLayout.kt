/*
 * Draws one horizontal progress bar per gallery page, side by side at equal widths. Bars are
 * created on demand, so callers can address any page index without first setting a page count.
 */
package com.evtetec.play.ui.gallery

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * One progress bar per page of an auto-advancing gallery, from 0 to 100; a page's bar is added the
 * first time it is used.
 */
class AutoProgressLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private fun bar(position: Int): ProgressBar {
        // Grows up to the requested index. For example, with 2 bars, bar(4) adds 3 more, so bars 2
        // and 3 appear as well, empty.
        while (childCount <= position) {
            addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 },
                LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        return getChildAt(position) as ProgressBar
    }

    fun getProgress(position: Int): Int = bar(position).progress

    fun setProgress(position: Int, progress: Int) {
        // Clamped at 100, so complete and isCompleted agree however far callers overshoot.
        bar(position).progress = progress.coerceAtMost(100)
    }

    fun complete(position: Int) = setProgress(position, 100)

    fun isCompleted(position: Int): Boolean = getProgress(position) >= 100

    /**
     * Marks every page before position as done; for example, fillBefore(3) fills bars 0, 1 and 2.
     */
    fun fillBefore(position: Int) {
        for (i in 0 until position) complete(i)
    }

    fun reset() {
        for (i in 0 until childCount) setProgress(i, 0)
    }
}
