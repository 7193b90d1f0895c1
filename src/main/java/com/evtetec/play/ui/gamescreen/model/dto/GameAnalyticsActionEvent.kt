/*
 * Analytics event whose type Gson reads from the JSON "action" field.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

data class GameAnalyticsActionEvent(
        @SerializedName("action")
        override val eventType: String?
) : GameAnalyticsPayload()
