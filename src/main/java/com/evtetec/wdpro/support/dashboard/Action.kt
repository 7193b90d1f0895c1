/*
 * Describes what a card can trigger when tapped: Jackson picks the subtype from the JSON "type"
 * property, "deeplink" giving DeepLink and "analyticsAction" the AnalyticsAction singleton.
 */
package com.evtetec.wdpro.support.dashboard

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A tappable action.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(value = [
  JsonSubTypes.Type(value = Action.DeepLink::class, name = "deeplink"),
  JsonSubTypes.Type(value = Action.AnalyticsAction::class, name = "analyticsAction")
])
sealed class Action {
  data class DeepLink(val url: String): Action()
  object AnalyticsAction : Action()
}
