package com.evtetec.wdpro.support.dashboard

/**
 * Handles an action as well as the associated analytics data.
 */
interface ActionHandler {
  /**
   * Analytics defaults to null, so callers without tracking data may omit it.
   */
  fun handleAction(action: Action, analytics: Map<String,String>? = null)
}
