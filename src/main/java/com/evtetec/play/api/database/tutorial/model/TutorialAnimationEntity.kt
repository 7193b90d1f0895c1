package com.evtetec.play.api.database.tutorial.model

import androidx.annotation.Keep
import com.evtetec.play.data.mapping.DataField
import app.util2.CoreUtils

/**
 * Represents an animation that should be played as a part of a tutorial page
 *
 * @param name The animation's unique name.
 * @param coordinates Animation's x and y coordinates for rendering to the screen.
 * @param size The size of the animation.
 * @param loop Whether to loop the animation indefinitely.
 */
@Keep
data class TutorialAnimationEntity(
	@DataField
	val name: String = "",
	@DataField
	val coordinates: TutorialAnimationCoordinatesEntity? = null,
	val loop: Boolean = true,
	@DataField
	val size: TutorialAnimationSizeEntity? = null
) {
	companion object {
		@JvmStatic
		fun parseMap(data: HashMap<String, *>): HashMap<String, TutorialAnimationEntity> {
			val parsedData = hashMapOf<String, TutorialAnimationEntity>()
			// Keys are kept as given; a value that is not a map makes the cast throw, and nothing
			// is returned.
			for ((key, value) in data) {
				@Suppress("UNCHECKED_CAST")
				parsedData[key] = TutorialAnimationEntity((value as Map<String, Any>))
			}

			return parsedData
		}
	}

	/**
	 * Both "coordinates" and "size" must be present maps: a missing entry casts null to a non-null
	 * Map and throws. "loop" defaults to true.
	 */
	@Suppress("UNCHECKED_CAST")
	private constructor(data: Map<String, Any?>) :
		this(
			name = CoreUtils.getStringOrDefault(data, "name", ""),
			coordinates = TutorialAnimationCoordinatesEntity.parseMap(data["coordinates"] as Map<String, Any>),
			loop = CoreUtils.getBoolean(data, "loop", true),
			size = TutorialAnimationSizeEntity.parseMap((data["size"] as Map<String, Any>))
		)
}
