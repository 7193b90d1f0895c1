/*
 * Holds one tutorial page's index, text keys, image and optional animations.
 */
package com.evtetec.play.api.database.tutorial.model

data class TutorialPage(
	val index: Int,
	val titleKey: String,
	val subTitleKey: String,
	val image: String,
	val animations: List<TutorialAnimation>? = null
)
