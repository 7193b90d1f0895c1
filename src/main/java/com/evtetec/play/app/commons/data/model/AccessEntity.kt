/*
 * Models an access entry decoded from JSON by a Moshi-generated adapter. Title, icon and
 * guestCanOverride must be present and non-null, or parsing fails, while every nullable field,
 * such as the alert messages, iBeacons and url, may be absent.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessEntity(
        val id: String?, // optional
        val guestCanOverride: Boolean,
        val requiredSsid: String?, // optional
        val locationId: String?, // optional
        val overrideAlertMessage: AlertMessageEntity?, // optional
        val iBeacons: List<IBeaconEntity>?, // optional
        val icon: AssetEntity,
        val alertMessage: AlertMessageEntity?, // optional
        val title: String,
        val url: String?, // optional
        val healthCheckErrorMessage: String?, // optional
        val checkingConnectionMessage: String? // optional
)
