/*
 * Receives broadcast intents and passes each one, with its context, straight to
 * MobileServices.processReferrer with no filtering.
 */
package com.evtetec.play.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adobe.marketing.mobile.MobileServices

class GPBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        MobileServices.processReferrer(context, intent)
    }
}
