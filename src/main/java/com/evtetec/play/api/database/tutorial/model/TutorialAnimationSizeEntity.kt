package com.evtetec.play.api.database.tutorial.model

import androidx.annotation.Keep
import com.evtetec.play.data.mapping.DataField
import app.util2.CoreUtils

/**
 * Represents a Size for an animation.
 *
 * @param height The desired height for an animation.
 * @param width The desired width for an animation.
 */
@Keep
data class TutorialAnimationSizeEntity(
	@DataField
	val height: Double = 0.0,
	@DataField
	val width: Double = 0.0
) {
	companion object {
		@JvmStatic
		fun parseMap(data: Map<String, Any>): TutorialAnimationSizeEntity {
			return TutorialAnimationSizeEntity(data)
		}
	}

	/**
	 * A null from getDouble becomes 0.0, giving a zero dimension instead of failing.
	 */
	private constructor(data: Map<String, Any?>) :
		this(
			height = CoreUtils.getDouble(data, "height") ?: 0.0,
			width = CoreUtils.getDouble(data, "width") ?: 0.0
		)
}
