/*
 * Supplies a fast ping flag plus token update and refresh periods.
 */
package com.evtetec.wdpro.mblecore.common

interface MbleCoreToggles {
    val isFastPingModeEnabled: Boolean

    val updateTokenTimePeriodMins: Int

    val refreshTokenListTimePeriodHours: Int
}
