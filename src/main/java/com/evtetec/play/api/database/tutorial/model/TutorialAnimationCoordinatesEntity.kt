package com.evtetec.play.api.database.tutorial.model

import androidx.annotation.Keep
import com.evtetec.play.data.mapping.DataField
import app.util2.CoreUtils

/**
 * Represents the coordinates for an animation.
 *
 * @param x X-Coordinate for rendering the animation.
 * @param y Y-Coordinate for rendering the animation.
 */
@Keep
data class TutorialAnimationCoordinatesEntity(
	@DataField
	val x: Double = 0.0,
	@DataField
	val y: Double = 0.0
) {
	companion object {
		@JvmStatic
		fun parseMap(data: Map<String, Any>): TutorialAnimationCoordinatesEntity {
			return TutorialAnimationCoordinatesEntity(data)
		}
	}

	/**
	 * A null from getDouble becomes 0.0, so both coordinates always get a number.
	 */
	private constructor(data: Map<String, Any?>) :
		this(
			x = CoreUtils.getDouble(data, "x") ?: 0.0,
			y = CoreUtils.getDouble(data, "y") ?: 0.0
		)
}
