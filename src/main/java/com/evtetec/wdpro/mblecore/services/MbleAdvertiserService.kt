package com.evtetec.wdpro.mblecore.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.di.MbleComponentProvider
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Advertises for as long as it runs. The token may have to be fetched from VMMS, so the
 * advertising manager is called on a worker thread.
 */
class MbleAdvertiserService : Service() {

    @Inject
    lateinit var mbleAdvertisingManager: MbleAdvertisingManager

    @Inject
    lateinit var mbleCoreLogger: MbleCoreLogger

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreate() {
        super.onCreate()
        (application as MbleComponentProvider).getMbleCoreComponent().inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mbleCoreLogger.logD("MagicBLE advertiser service started")
        worker.execute { mbleAdvertisingManager.startAdvertising() }
        return START_STICKY
    }

    override fun onDestroy() {
        worker.execute { mbleAdvertisingManager.stopAdvertising() }
        worker.shutdown()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
