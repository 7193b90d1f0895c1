/*
 * Starts and stops BLE advertising of the current user's token, which is sent as manufacturer data
 * in a non-connectable advertisement. startAdvertising reads the token and the adapter's LE
 * advertiser, stops any earlier advertisement and starts a new one. The shared advertiseCallback
 * reports the outcome on the event bus. On success it also sets a wake-up alarm that fires
 * MbleAdvertisingScheduler one token period later, and that receiver calls startAdvertising again.
 * stopAdvertising cancels that alarm and stops the radio, so the refresh loop ends.
 */
package com.evtetec.wdpro.mblecore.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.evtetec.wdpro.mblecore.Constants
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import com.evtetec.wdpro.mblecore.common.MbleErrorCode
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import com.evtetec.wdpro.mblecore.data.MbleTokenManager
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager
import com.evtetec.wdpro.mblecore.events.MbleEventPoster
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Advertises the current VMMS token (hex) as manufacturer data under the Disney CIC identifier.
 * While advertising, [MbleAdvertisingScheduler] is due once per token update period to move on
 * to the next token.
 */
class MbleAdvertisingManagerImpl @Inject constructor(
        private val context: Context,
        private val bluetoothManager: BluetoothManager,
        private val mbleDataManager: MbleDataManager,
        private val mbleTokenManager: MbleTokenManager,
        gson: Gson,
        private val mbleUserInfo: MbleUserInfo,
        private val mbleCoreToggles: MbleCoreToggles,
        private val mbleEventPoster: MbleEventPoster,
        private val mbleCoreLogger: MbleCoreLogger
) : MbleAdvertisingManager {

    /**
     * Holds the advertiser that was last started, so the next start or stop can halt it with the
     * same callback. It is null before any start and after stopAdvertising.
     */
    private var advertiser: BluetoothLeAdvertiser? = null

    /**
     * Schedules the token refresh. stopAdvertising uses it to cancel that refresh.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * A new PendingIntent is built on each read. It always has request code 0 and the same
     * explicit intent, so the system treats each one as matching. As a result, a new set()
     * replaces the pending alarm and cancel() removes it. FLAG_IMMUTABLE is required when
     * targeting recent Android versions.
     */
    private val refreshIntent: PendingIntent
        get() = PendingIntent.getBroadcast(context, 0, Intent(context, MbleAdvertisingScheduler::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * There is one callback object for the whole life of this instance. Any earlier advertisement
     * must be stopped with this same object before it is passed to startAdvertising again.
     */
    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            mbleCoreLogger.logD("MagicBLE advertising started")
            // The alarm is set only after the radio confirms a start. For example, with a period
            // of 5 minutes it fires at elapsedRealtime + 300000 ms, waking the device if it
            // sleeps. Each successful start pushes the refresh back by one full period.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + mbleCoreToggles.updateTokenTimePeriodMins * 60_000L, refreshIntent)
            mbleEventPoster.post(MbleCoreManager.MbleStartAdvertisingEvent(true))
        }

        // No alarm is set on failure, so the refresh loop stops until startAdvertising is called
        // again. errorCode is the radio's own AdvertiseCallback code.
        override fun onStartFailure(errorCode: Int) {
            mbleEventPoster.post(MbleCoreManager.MbleStartAdvertisingEvent(false,
                    MbleErrorCode.MBLE_ADVERTISING_FAILED_ERROR, errorCode))
        }
    }

    /**
     * Calls on this instance are serialized, because the service worker and the scheduler thread
     * both call it.
     */
    @Synchronized
    override fun startAdvertising() {
        val token = mbleTokenManager.getCurrentToken(mbleUserInfo.userSwid)
        val adapter = bluetoothManager.adapter
        // The advertiser is null when the adapter is missing or switched off. It is also null when
        // the device cannot advertise.
        val leAdvertiser = if (adapter != null && adapter.isEnabled) adapter.bluetoothLeAdvertiser else null
        when {
            // These failures only post an event and leave the advertiser field unchanged.
            token == null -> mbleEventPoster.post(
                    MbleCoreManager.MbleStartAdvertisingEvent(false, MbleErrorCode.MBLE_NO_TOKEN_ERROR))
            leAdvertiser == null -> mbleEventPoster.post(
                    MbleCoreManager.MbleStartAdvertisingEvent(false, MbleErrorCode.MBLE_BLUETOOTH_UNAVAILABLE_ERROR))
            else -> {
                // This stop happens before the new start, so the shared callback is free to be
                // used again.
                advertiser?.stopAdvertising(advertiseCallback)
                val settings = AdvertiseSettings.Builder()
                        .setAdvertiseMode(if (mbleCoreToggles.isFastPingModeEnabled)
                            AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY else AdvertiseSettings.ADVERTISE_MODE_BALANCED)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setConnectable(false)
                        .build()
                // The hex token is turned into bytes two characters at a time. For example, "0AFF"
                // becomes bytes 0x0A and 0xFF, that is 10 and -1 as signed bytes. A character that
                // is not hex makes toInt throw.
                val data = AdvertiseData.Builder()
                        .addManufacturerData(Constants.D_BEACON_DISNEY_CIC, token.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
                        .build()
                // The advertiser is recorded before the start, so a later stop reaches it even
                // while the start is still pending.
                advertiser = leAdvertiser
                leAdvertiser.startAdvertising(settings, data, advertiseCallback)
            }
        }
    }

    /**
     * After this call no refresh alarm is pending, so the scheduler will not restart advertising.
     */
    @Synchronized
    override fun stopAdvertising() {
        alarmManager.cancel(refreshIntent)
        advertiser?.stopAdvertising(advertiseCallback)
        advertiser = null
        // The success event is posted whether or not anything was advertising.
        mbleEventPoster.post(MbleCoreManager.MbleStopAdvertisingEvent(true))
    }
}
