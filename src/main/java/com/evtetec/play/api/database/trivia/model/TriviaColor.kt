/*
 * Carries the three optional colour strings of a trivia category; parse copies them one by one
 * from a TriviaColorEntity.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaColor constructor(
    val backgroundColor: String?,
    val strokeColor: String?,
    val remainingStrokeColor: String?
) {
    companion object {
        @JvmStatic
        fun parse(data: TriviaColorEntity?): TriviaColor? {
            // A null entity yields null, not a TriviaColor whose fields are all null.
            return if(data == null) null
            else TriviaColor(
                data.backgroundColor,
                data.strokeColor,
                data.remainingStrokeColor
            )
        }
    }
}
