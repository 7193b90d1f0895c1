/*
 * Holds fixed analytics action strings as compile-time constants, one per bottom bar tab name.
 */
package com.evtetec.wdpro.support.util

object AnalyticsConstants {
    const val HOME_TAB_TRACK_ACTION = "Dashboard"
    const val MAP_TAB_TRACK_ACTION = "Finder"
    const val SEARCH_TAB_TRACK_ACTION = "Search"
    const val MORE_TAB_TRACK_ACTION = "NavMenu"
    const val ADD_PLANS_TAB_TRACK_ACTION = "Plus"
}
