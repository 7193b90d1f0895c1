/*
 * Broadcasts a 16-byte value as the service UUID of a non-connectable BLE advertisement that also
 * carries the adapter's name, which is switched to a fixed advertising name for the duration.
 * startUuidAdvertising sets the name and builds the packet. tryStartAdvertising waits for the name
 * to take effect and starts the platform advertiser, and AdvertiseStatusCallback sets the shared
 * advertising flag on success. stopAdvertising clears that flag, notifies listeners and puts back
 * the name captured at construction. A lazily built observable also reports Bluetooth on/off
 * broadcasts.
 */
package app.beacon

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.ParcelUuid
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import device.observers.createBroadcastReceiver
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFilter
import app.result.ErrorReporter

@Singleton
class BluetoothAdvertiser @Inject constructor(val context: Context) {
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Read once at construction; stopAdvertising restores this value, and leaves the name alone
     * when it was null.
     */
    private val originalAdapterName = bluetoothAdapter?.name
    private lateinit var bluetoothLeAdvertiser: BluetoothLeAdvertiser
    private val bluetoothEnableObservable: Observable<Boolean> by lazy {
        ObservableFilter(
            context.createBroadcastReceiver(IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)),
            BluetoothStateChangeFilter
        ).map(BluetoothOnMapper)
    }
    private val advertiseCallback: AdvertiseStatusCallback by lazy { AdvertiseStatusCallback(this) }
    private var advertiseTimer: Timer? = null
    private var advertiseAttempts = 0
    /**
     * Iterating a synchronized list still needs its lock, which is why every listener loop here
     * and in AdvertiseStatusCallback runs inside synchronized(advertisingListeners).
     */
    internal val advertisingListeners: MutableList<AdvertiseListener> =
        Collections.synchronizedList(arrayListOf<AdvertiseListener>())
    /**
     * Set true only by AdvertiseStatusCallback on a successful start and false only by
     * stopAdvertising.
     */
    internal var advertising = false

    private fun tryStartAdvertising(adapter: BluetoothAdapter, advertiseSettings: AdvertiseSettings, advertisement: AdvertiseData, timeoutInMillis: Long) {
        // Counts every attempt since the last startUuidAdvertising call, retries included: if the
        // name never updates, attempts run about every 100 ms and the eleventh call returns, so
        // after roughly a second it gives up without any listener call.
        if (advertiseAttempts >= 10) return
        advertiseAttempts++

        if (adapter.name == "DSNYPLAY") {
            // Reaching here means the adapter already reports the advertising name, which the
            // packet includes.
            if (advertisingListeners.isNotEmpty()) {
                synchronized(advertisingListeners) {
                    val iterator = advertisingListeners.iterator()
                    while (iterator.hasNext())
                        iterator.next().onBeforeAdvertising()
                }
            }

            bluetoothLeAdvertiser = adapter.bluetoothLeAdvertiser
            bluetoothLeAdvertiser.startAdvertising(
                advertiseSettings,
                advertisement,
                advertiseCallback
            )

            // Runs the timeout task after the given amount of millis
            advertiseTimer?.cancel()
            // Any earlier timeout timer is cancelled first, so only one timeout task is pending.
            advertiseTimer = Timer()
            advertiseTimer!!.schedule(AdvertisingTimeoutTask(this), timeoutInMillis)
        } else {
            // Name not updated yet; tries again in 100 ms
            val retryTimer = Timer()
            retryTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Cancelling the one-shot timer from its own task lets its thread end instead
                    // of lingering.
                    retryTimer.cancel()
                    tryStartAdvertising(adapter, advertiseSettings, advertisement, timeoutInMillis)
                }
            }, 100)
        }
    }

    fun startUuidAdvertising(bytes: ByteArray, timeoutInMillis: Long = 5000) {
        // With no adapter, with it disabled, or with fewer than 16 bytes, nothing is advertised
        // and no listener is called.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled || bytes.size < 16) return

        // Changes the adapter's name to the advertising name. If it can't set the name,
        // it doesn't proceed with advertising.
        try {
            bluetoothAdapter.name = "DSNYPLAY"
        } catch (e: Exception) {
            ErrorReporter.instance.reportWithTag(javaClass, "Unable to set service name", e)
            return
        }

        // Each new request gets a fresh budget of ten attempts.
        advertiseAttempts = 0

        // Starting a new advertisement while one is running is not supported on all
        // devices, so the running one is stopped first.
        if (advertising) {
            // The running advertisement is stopped, which also restores the earlier name, so the
            // advertising name is set again here.
            stopAdvertising()
            bluetoothAdapter.name = "DSNYPLAY"
        }

        // The same timeout bounds the platform's advertising and schedules AdvertisingTimeoutTask
        // in tryStartAdvertising.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(false)
            .setTimeout(timeoutInMillis.toInt())
            .build()

        val advertisement = AdvertiseData.Builder()
            .setIncludeDeviceName(true)
            .addServiceUuid(ParcelUuid(when {
                bytes.size < 16 -> null
                else -> {
                    // ByteBuffer reads big-endian, so bytes 00 01 … 0F give the UUID
                    // 00010203-0405-0607-0809-0a0b0c0d0e0f; bytes past the sixteenth are ignored.
                    val mostSigBits = ByteBuffer.wrap(bytes).getLong(0)
                    val leastSigBits = ByteBuffer.wrap(bytes).getLong(8)
                    UUID(mostSigBits, leastSigBits)
                }
            }))
            .build()

        tryStartAdvertising(bluetoothAdapter, settings, advertisement, timeoutInMillis)
    }

    fun addAdvertisingListener(listener: AdvertiseListener) {
        advertisingListeners.add(listener)
    }

    fun isAdvertisingAvailable(): Boolean {
        // False while an advertisement is running, since advertising stays true from the success
        // callback until stopAdvertising.
        return bluetoothAdapter?.isEnabled == true && !advertising
    }

    val bluetoothEnabled: Observable<Boolean>
        get() = bluetoothEnableObservable

    val isBluetoothEnabled: Boolean
        get() = bluetoothAdapter?.isEnabled == true

    fun isBleAdvertisingSupported(): Boolean {
        // 0 means supported; any other code tells why it isn't
        return when {
            // Only the comparison of the code with 0 leaves the method: true needs the LE feature
            // and a non-null advertiser, and any exception counts as unsupported.
            !context.applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) -> 2
            else -> try {
                when {
                    (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                        .adapter
                        .bluetoothLeAdvertiser != null -> 0
                    !(context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                        .adapter
                        .isMultipleAdvertisementSupported -> 5
                    else -> 4
                }
            } catch (e: Exception) {
                4
            }
        } == 0
    }

    fun stopAdvertising() {
        // Listeners hear onAdvertisingStopping only when something was running on an enabled
        // adapter.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled && advertising) {
            if (advertisingListeners.isNotEmpty()) {
                synchronized(advertisingListeners) {
                    val iterator = advertisingListeners.iterator()
                    while (iterator.hasNext())
                        iterator.next().onAdvertisingStopping()
                }
            }
            try {
                bluetoothLeAdvertiser.stopAdvertising(advertiseCallback)
            } catch (e: IllegalStateException) {
                ErrorReporter.instance.reportWithTag(javaClass, "Stop advertising failed, probably Bluetooth is turned off", e)
            }
            advertising = false
            advertiseTimer?.cancel()
        }

        // Unlike the stopping notice, the reset notice goes out on every call, even when nothing
        // was advertising.
        if (advertisingListeners.isNotEmpty()) {
            synchronized(advertisingListeners) { advertisingListeners.iterator().forEach { it.onAdvertisingReset() } }

        }

        try {
            if (originalAdapterName != null)
                bluetoothAdapter?.name = originalAdapterName
        } catch (e: Exception) {
            ErrorReporter.instance.reportWithTag(javaClass, "Unable to reset bluetooth name")
        }

    }

    fun enableBluetooth(): Boolean {
        // False when the device has no adapter; otherwise whatever the platform enable request
        // returns.
        return bluetoothAdapter?.enable() ?: false
    }

    interface AdvertiseListener {
        fun onBeforeAdvertising()
        fun onAdvertisingStarted()
        fun onAdvertisingStopping()
        fun onAdvertisingReset()
    }
}
