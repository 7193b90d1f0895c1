package com.evtetec.wdpro.mblecore.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.di.MbleComponentProvider
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager
import javax.inject.Inject

/**
 * Alarm set by the advertising manager once per token update period: restarts advertising with
 * the token now due (fetching a new list when the old one is used up).
 */
class MbleAdvertisingScheduler : BroadcastReceiver() {

    @Inject
    lateinit var mbleAdvertisingManager: MbleAdvertisingManager

    @Inject
    lateinit var mbleCoreLogger: MbleCoreLogger

    @Inject
    lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent?) {
        (context.applicationContext as MbleComponentProvider).getMbleCoreComponent().inject(this)
        mbleCoreLogger.logD("MagicBLE token period over: refreshing advertising")
        val pending = goAsync()
        Thread {
            try {
                mbleAdvertisingManager.startAdvertising()
            } finally {
                pending.finish()
            }
        }.start()
    }
}
