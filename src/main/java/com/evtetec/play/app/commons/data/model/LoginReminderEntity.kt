/*
 * Holds a login reminder's texts, an icon and a required-login flag; subtitle alone may be null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginReminderEntity(
    val title: String,
    val subtitle: String?,
    val description: String,
    val icon: AssetEntity,
    val signInButtonText: String,
    val dismissButtonText: String,
    val loginRequired: Boolean
)
