/*
 * Powers MagicBLE by starting MbleAdvertiserService and shuts it down by stopping that service.
 * turnOff additionally clears the stored tokens after stopping. The actual radio work happens in
 * the service.
 */
package com.evtetec.wdpro.mblecore.manager

import android.content.Context
import android.content.Intent
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import com.evtetec.wdpro.mblecore.data.MbleTokenManager
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager
import com.evtetec.wdpro.mblecore.events.MbleEventPoster
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService
import com.google.gson.Gson
import com.squareup.otto.StickyEventBus
import javax.inject.Inject

/**
 * Advertising lives in [MbleAdvertiserService]: starting advertising starts the service, stopping
 * it stops the service.
 */
class MbleCoreManagerImpl @Inject constructor(
        private val context: Context,
        private val stickyEventBus: StickyEventBus,
        private val mbleTokenManager: MbleTokenManager,
        gson: Gson,
        private val mbleDataManager: MbleDataManager,
        private val mbleEventPoster: MbleEventPoster,
        private val mbleUserInfo: MbleUserInfo,
        private val mbleCoreLogger: MbleCoreLogger
) : MbleCoreManager {

    override fun turnOn() {
        mbleCoreLogger.logD("MagicBLE on")
        // turnOn only starts the service, so success or failure arrives later as an
        // MbleStartAdvertisingEvent.
        startAdvertising()
    }

    override fun turnOff() {
        mbleCoreLogger.logD("MagicBLE off")
        stopAdvertising()
        // The next user signed in must not advertise this user's tokens.
        mbleTokenManager.clearTokens()
    }

    /**
     * If the service is already running, it receives another onStartCommand, which restarts
     * advertising with the current token.
     */
    override fun startAdvertising() {
        context.startService(Intent(context, MbleAdvertiserService::class.java))
    }

    /**
     * stopService returns before the service's onDestroy runs. onDestroy then stops advertising on
     * the service's worker thread.
     */
    override fun stopAdvertising() {
        context.stopService(Intent(context, MbleAdvertiserService::class.java))
    }
}
