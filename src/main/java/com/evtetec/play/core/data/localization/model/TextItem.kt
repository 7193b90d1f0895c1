package com.evtetec.play.core.data.localization.model

/**
 * One text of an [ItemGroup]; without preserveWhitespace its surrounding whitespace is dropped.
 */
data class TextItem(val value: String, val preserveWhitespace: Boolean) {
    val text: String get() = if (preserveWhitespace) value else value.trim()
}
