package com.evtetec.play.core.data.localization.model

/**
 * Texts shown together under a title; the title is a localization key until localized.
 */
data class ItemGroup(val itemGroupTitle: String, val items: List<TextItem>)
