package com.evtetec.play.ui.gamedetail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a game's card on the floating card screen.
 */
class PlayCardView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
