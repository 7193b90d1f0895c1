/*
 * Analytics event whose type Gson reads from the JSON "state" field.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

data class GameAnalyticsStateEvent(
        @SerializedName("state")
        override val eventType: String?
) : GameAnalyticsPayload()
