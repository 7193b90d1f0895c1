package com.evtetec.play.api.database.gameboard.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.result.Log
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

data class ParkItemDTO(
    @FieldAnnotation val width: String = "",
    @FieldAnnotation val height: String = "",
    @FieldAnnotation val x: String = "",
    @FieldAnnotation val y: String = "",

    val animationId: String? = null,
    val imageName: String? = null,
    @FieldAnnotation private val type: String? = null,

    @field:PropertyName("isPlayable") @get:PropertyName("isPlayable")
    val playable: Boolean = true,

    @field:PropertyName("isLooping") @get:PropertyName("isLooping")
    val looping: Boolean = false,

    @field:PropertyName("isBackground") @get:PropertyName("isBackground")
    val background: Boolean = false
) {
    // "ani" with an animation id and "rc" keep the provided type; otherwise the type
    // is inferred from the image name, and a mismatch with the provided type is logged
    @get:Exclude
    val assetType: String? by lazy(LazyThreadSafetyMode.NONE) {
        val correctedType = when {
            // "ani" is kept only with a non-blank animation id; otherwise it falls through to
            // image-name inference.
            !type.isNullOrBlank() && !animationId.isNullOrBlank() && type == "ani" -> type
            type == "rc" -> type
            // A whitespace-only image name is not empty, so it still yields "image".
            imageName.isNullOrEmpty() -> ""
            else -> "image"
        }

        // The inferred value is never null, so a null type is always logged, even when it resolves
        // to "".
        if (correctedType != type) {
            Log.w(javaClass.simpleName,
                "Error: asset type inferred different than type provided: \"$correctedType\" != \"$type\"")
        }

        correctedType
    }
}
