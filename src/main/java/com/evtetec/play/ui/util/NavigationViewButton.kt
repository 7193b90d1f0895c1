package com.evtetec.play.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The board's navigation button (the player's avatar).
 */
class NavigationViewButton(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
