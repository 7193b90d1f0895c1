package com.evtetec.play.ui

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * An achievement's animation, drawn inside the bounds of its card.
 */
class MaskedLottieAnimationView(context: Context, attrs: AttributeSet? = null) : LottieAnimationView(context, attrs) {
    init {
        clipToOutline = true
    }
}
