package com.evtetec.play.api.database.tutorial.model

import android.graphics.PointF
import android.util.SizeF

/**
 * Defines an animation that will occur on the tutorial page.
 */
data class TutorialAnimation(
	val name: String,
	val coordinates: PointF,
	val size: SizeF,
	val loop: Boolean
)
