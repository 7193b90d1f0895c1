/*
 * Turns a keyed data bundle into a question entity holding raw question data, string tags and a
 * type, then copies the bundle's key onto it.
 */
package com.evtetec.play.api.database.trivia.model

import androidx.annotation.Keep
import app.database.events.Bundle2
import com.evtetec.play.data.mapping.DataField
import com.google.firebase.database.Exclude

@Keep
data class TriviaTypedTaggedQuestionEntity(
	@field:Exclude
	var key: String = "",
	@DataField
	val questionData: Any? = null,
	@DataField
	val tags: HashMap<String, String> = hashMapOf(),
	@DataField
	val type: String = ""
) {
	companion object {
		@JvmStatic
		fun parse(data: Bundle2?): TriviaTypedTaggedQuestionEntity? {
			if (data == null) {
				return null
			}
			val dataKey = data.key
			// A null bundle or a null key gives null, so any returned entity carries a key, which
			// `@Exclude` keeps out of database writes.
			return if (dataKey != null) {
				data.getValue(TriviaTypedTaggedQuestionEntity::class.java)?.apply {
					key = dataKey
				}
			} else {
				null
			}
		}
	}
}
