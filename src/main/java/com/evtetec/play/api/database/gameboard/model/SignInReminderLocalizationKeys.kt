/*
 * Groups the localization keys for each text of the sign-in reminder.
 */
package com.evtetec.play.api.database.gameboard.model

data class SignInReminderLocalizationKeys(
    val descriptionKey: String,
    val notNowKey: String,
    val signInButtonKey: String,
    val subtitleKey: String,
    val titleKey: String
)
