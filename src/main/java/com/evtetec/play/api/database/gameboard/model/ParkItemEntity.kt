/*
 * Holds one park item read from Firebase Realtime Database, with size and position kept as strings
 * and the flags mapped to "is"-prefixed keys; assetType settles the asset kind once, on first
 * read, and reports when it differs from the stored type.
 */
package com.evtetec.play.api.database.gameboard.model

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import app.result.ErrorReporter
import com.evtetec.play.data.mapping.Required

data class ParkItemEntity(
        @field:Required val width: String = "",
        @field:Required val height: String = "",
        @field:Required val x: String = "",
        @field:Required val y: String = "",
        val animationId: String? = null,
        val imageName: String? = null,
        @field:Required private val type: String? = null,
        @field:PropertyName("isPlayable") @get:PropertyName("isPlayable") val playable: Boolean = true,
        @field:PropertyName("isLooping") @get:PropertyName("isLooping") val looping: Boolean = false,
        @field:PropertyName("isBackground") @get:PropertyName("isBackground") val background: Boolean = false
) {
        @get:Exclude
        val assetType by lazy {
                val inferredType = when {
                        // Example: type "ani" with animationId "a1" gives "ani"; type "ani"
                        // without animationId falls through, giving "image" if imageName is set,
                        // otherwise empty.
                        !type.isNullOrBlank() && !animationId.isNullOrBlank() && type == "ani" -> type
                        type == "rc" -> type
                        !imageName.isNullOrEmpty() -> "image"
                        else -> ""
                }

                if (inferredType != type) {
                        ErrorReporter.instance.reportError(javaClass.simpleName,
                                "Error: asset type inferred different than type provided: \"$inferredType\" != \"${type}\"",
                                null)
                }

                inferredType
        }
}
