/*
 * Response holding one non-null Boolean status for a status change.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class StatusChangeResponse(
    val status: Boolean
)
