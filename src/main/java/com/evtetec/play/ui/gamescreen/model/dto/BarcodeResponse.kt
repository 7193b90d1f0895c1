/*
 * Wraps one barcode result as a single string field.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class BarcodeResponse(val data: String)
