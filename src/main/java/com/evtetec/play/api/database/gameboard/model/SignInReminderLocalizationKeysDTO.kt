/*
 * Five nullable sign-in reminder localization keys, all defaulting to null, allowing no-argument
 * construction.
 */
package com.evtetec.play.api.database.gameboard.model

data class SignInReminderLocalizationKeysDTO(
    val descriptionKey: String? = null,
    val notNowKey: String? = null,
    val signInButtonKey: String? = null,
    val subtitleKey: String? = null,
    val titleKey: String? = null
)
