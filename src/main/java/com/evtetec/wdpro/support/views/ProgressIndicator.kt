/*
 * Shows a row of three step circles joined by two bars, inflated from a layout into this view.
 * setProgress paints the first progress circles active and the rest default, and colours the bars
 * between active circles blue and the rest grey. The image and bar lists are filled once in init
 * in left-to-right order, which the take and takeLast slicing relies on.
 */
package com.evtetec.wdpro.support.views

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.evtetec.wdpro.support.R

class ProgressIndicator : ConstraintLayout {

    companion object {
        /**
         * Can be set only from inside this class. Its value matches the three circle images found
         * in init.
         */
        var MAX_PROGRESS = 3
            private set
    }

    private val progressImages: MutableList<ImageView> =
            mutableListOf()

    private val bars: MutableList<View> = mutableListOf()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // inflate xml, with this as the root
        inflater.inflate(R.layout.progress_indicator, this, true)

        progressImages.add(findViewById(R.id.progress_indicator_level_1)!!)
        progressImages.add(findViewById(R.id.progress_indicator_level_2)!!)
        progressImages.add(findViewById(R.id.progress_indicator_level_3)!!)

        bars.add(findViewById(R.id.progress_indicator_horizontal_1)!!)
        bars.add(findViewById(R.id.progress_indicator_horizontal_2)!!)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set the current progress
     *
     * @param progress value between 0 and [MAX_PROGRESS]
     */
    fun setProgress(progress: Int) {
        // Accepts 0 through MAX_PROGRESS inclusive. Anything else throws IllegalArgumentException.
        require(progress <= MAX_PROGRESS && progress >= 0) {
            "Progress value must be an integer between 1 and $MAX_PROGRESS"
        }

        progressImages.take(progress).forEach {
            it.setImageResource(R.drawable.progress_indicator_circle_active)
        }

        // take(progress) and takeLast(3 - progress) split the three images without overlap. For
        // example, progress 2 activates circles 1 and 2 and resets circle 3.
        progressImages.takeLast(MAX_PROGRESS - progress).forEach {
            it.setImageResource(R.drawable.progress_indicator_circle)
        }

        // Progress 2 gives one blue bar, while progress 0 or 1 gives none after clamping at zero.
        bars.take((progress - 1).coerceAtLeast(0)).forEach {
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.snowball_active_blue))
        }

        // takeLast clamps to the two bars, so progress 0 or 1 greys both bars and progress 3 greys
        // none.
        bars.takeLast((Companion.MAX_PROGRESS - progress)).forEach {
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.snowball_default_grey))
        }
    }
}
