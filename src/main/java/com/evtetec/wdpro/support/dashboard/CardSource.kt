/*
 * Producers refresh dashboard cards through a CardsWriter, given Constraints.
 */
package com.evtetec.wdpro.support.dashboard

interface CardSource {
    fun onRefreshRequested(writer: CardsWriter, constraints: Constraints)
}
