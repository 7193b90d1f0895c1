package com.evtetec.play.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bubble behind the avatar of the navigation button.
 */
class AnimatedBubble(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
