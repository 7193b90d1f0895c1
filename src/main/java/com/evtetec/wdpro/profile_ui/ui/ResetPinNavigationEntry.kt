/*
 * Declares one method for implementations to supply an intent-based navigation entry.
 */
package com.evtetec.wdpro.profile_ui.ui

import com.evtetec.wdpro.aligator.IntentNavigationEntry

interface ResetPinNavigationEntry {

    fun getNavigationEntry(): IntentNavigationEntry
}
