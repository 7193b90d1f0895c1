package com.evtetec.wdpro.commons.navigation

/**
 * Type that is capable of handling back press on its own.
 */
interface BackPressHandler {
    /**
     * Back button has been pressed.
     *
     * @return true if handled (consumed), false otherwise.
     */
    fun onBackPressed(): Boolean
}
