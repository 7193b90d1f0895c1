/*
 * Wraps a response body as an open map of keys to untyped values.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GuestExperienceAttractionDataResponse(
        val data: HashMap<String,Any>
)
