/*
 * A BasePayload request that adds the barcode type strings it accepts.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class BarcodePayload(
    override val command: String,
    override val requestId: String,
    val types: Array<String>
) : BasePayload
