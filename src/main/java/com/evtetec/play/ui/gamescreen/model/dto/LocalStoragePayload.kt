/*
 * Names a file, with optional text data, for a request's command.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class LocalStoragePayload(
    override val requestId: String,
    override val command: String,
    val fileName: String,
    val data: String? = null
) : BasePayload
