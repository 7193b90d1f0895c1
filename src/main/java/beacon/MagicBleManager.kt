/*
 * Decides when the MagicBLE core is powered and when it advertises, driving MbleCoreManager from a
 * few flags. Power follows remote config or user settings, sign-in, child restrictions, a failure
 * count and network connectivity, and evaluatePower switches it through applyPower. While the core
 * is powered, refreshAdvertising advertises only if Bluetooth is on, the advertiser is not paused
 * and the configured timeout has not run out on the timer that each location fix resets. An alarm
 * re-runs refreshAdvertising when that timeout expires. Bluetooth, auth, location, pause and
 * core-event callbacks all lead into refreshAdvertising or evaluatePower, and core calls are
 * marshalled to the main thread.
 */
package beacon

import app.model.Choice
import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import auth.AuthManager
import app.beacon.BluetoothAdvertiser
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.wdpro.mblecore.common.MbleErrorCode
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.squareup.otto.StickyEventBus
import com.squareup.otto.Subscribe
import shard.firebase.ConfigManager
import app.result.Breadcrumb
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.util2.LocationLookup
import app.firestore.service.Logger2
import device.observers.getActiveNetworkInfo
import power.PowerListener
import settings.SettingsManager
import timer.ElapsedTimer

/**
 * Manager to control when to enable MagicBLE and do actual advertising.
 */
@Singleton
class MagicBleManager @Inject constructor(
        private val context: Context,
        stickyEventBus: StickyEventBus,
        private val magicBleCoreManager: MbleCoreManager,
        bluetoothManager: BluetoothAdvertiser,
        locationManager: LocationLookup,
        private val configManager: ConfigManager,
        private val authManager: AuthManager,
        private val settingsManager: SettingsManager
) : BluetoothAdvertiser.AdvertiseListener, LocationLookup.LocationListener, PowerListener {

    /**
     * Tracks the Bluetooth-state subscription and the current network watcher together.
     */
    private val disposables = CompositeDisposable()

    /**
     * The timeout is measured against this timer, and onLocationUpdate resets it.
     */
    private val elapsedTimer = ElapsedTimer("elapsed_time", "playMagicBle", context)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Auth states are collected on this scope, so evaluatePower can run off the main thread, which
     * is why core calls go through runOnMainThread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Seeded with the current state so that setBluetoothEnabled reacts only to real changes.
     */
    private var bluetoothEnabled = bluetoothManager.isBluetoothEnabled
    /**
     * Network watcher that is live while power is wanted but no network is connected. It is
     * disposed whenever power changes.
     */
    private var subscription: Disposable? = null
    /**
     * Timeout in seconds, taken from config. A value of zero or less disables the timeout.
     */
    private var timeoutSeconds = 0L

    /**
     * Whether the core is powered. Turning it on and turning it off both go through applyPower.
     */
    private var enabled = false
    /**
     * Intended advertising state. applyPower sets it along with power, and refreshAdvertising and
     * core events adjust it.
     */
    private var advertising = false

    /**
     * Set by onBeforeAdvertising and cleared by onAdvertisingReset. While it is set, advertising
     * stops and power is not turned on.
     */
    private var paused = false

    /**
     * Counts start failures while the core is powered. At 3 or more, evaluatePower keeps power
     * off.
     */
    private var failureCount = 0

    /**
     * A single listener instance, so cancel() removes the alarm that was set earlier.
     */
    private val timeoutListener = BeaconAlarmListener(this)

    private val applyStateRunnable = Runnable { applyMagicBlePower() }

    init {
        // Registers for the @Subscribe core advertising events below.
        stickyEventBus.register(this)

        // Bluetooth changes feed setBluetoothEnabled, and errors are rethrown with a breadcrumb.
        disposables.add(bluetoothManager.bluetoothEnabled
                .onErrorResumeNext(BreadcrumbErrorMapper(Breadcrumb()))
                .subscribe {
                    setBluetoothEnabled(it)
                })

        coroutineScope.launch {
          // Some auth states trigger evaluatePower; see PowerStateCollector.
          authManager.authStates().collect(PowerStateCollector(this@MagicBleManager))
        }

        bluetoothManager.addAdvertisingListener(this)
        locationManager.addLocationListener(this)
    }

    private fun scheduleTimeout() {
        //Cancel previous timeout
        alarmManager.cancel(timeoutListener)

        // A zero or negative timeout schedules no alarm.
        if (timeoutSeconds > 0) {
            // No elapsed time known: leave the timeout unscheduled
            val remainingMillis = elapsedTimer.elapsedMillis()?.let { Math.max(timeoutSeconds * 1000 - it.toLong(), 0L) }

            // Example: a 300 s timeout with 120000 ms elapsed leaves 180000 ms. With 300000 ms or
            // more elapsed, the remainder clamps to 0.
            if (remainingMillis != null) {
                if (remainingMillis > 0) {
                    // ELAPSED_REALTIME does not wake the device. With a null handler, onAlarm runs
                    // on the main looper and calls refreshAdvertising.
                    alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME,
                            SystemClock.elapsedRealtime() + remainingMillis,
                            "magicBleTimeout",
                            timeoutListener,
                            null)
                } else {
                    // Already expired, so refresh at once; isTimedOut is now true and advertising
                    // stops.
                    refreshAdvertising()
                }
            }
        }
    }

    /**
     * Reached only through applyStateRunnable, so it runs on the main thread.
     */
    private fun applyMagicBlePower() {
        if (enabled) {
            Logger2.d(MagicBleManager::class.java, "Turn on MagicBLE")
            magicBleCoreManager.turnOn()
        } else {
            Logger2.d(MagicBleManager::class.java, "Turn off MagicBLE")
            magicBleCoreManager.turnOff()
        }
    }

    /**
     * Does nothing while unpowered, because the power switch alone acts then.
     */
    private fun applyAdvertising() {
        if (enabled) {
            if (advertising) {
                Logger2.d(MagicBleManager::class.java, "Start advertising MagicBLE")
                magicBleCoreManager.startAdvertising()
            } else {
                Logger2.d(MagicBleManager::class.java, "Stop advertising MagicBLE")
                magicBleCoreManager.stopAdvertising()
            }
        }
    }

    // An unknown elapsed time counts as timed out
    private fun isTimedOut() = timeoutSeconds > 0 && elapsedTimer.elapsedMillis().let { it == null || it.toLong() >= timeoutSeconds * 1000 }

    /**
     * Returns the watcher only while it is live. A disposed one is released and null is returned,
     * so evaluatePower can create a new one.
     */
    private fun getSubscription(): Disposable? {
        return if (subscription?.isDisposed != true) {
            subscription
        } else {
            replaceSubscription(null)
            null
        }
    }

    private fun setBluetoothEnabled(value: Boolean) {
        if (bluetoothEnabled != value) {
            bluetoothEnabled = value
            refreshAdvertising()
        }
    }

    /**
     * PowerListener reports the power flag.
     */
    override fun isEnabled() = isPowerEnabled()

    // LocationListener
    override fun onLocationUpdate(watchId: Int, location: Location?) {
        // A null location is ignored. A fix restarts the timeout period and re-evaluates
        // advertising.
        if (location != null) {
            elapsedTimer.reset()
            refreshAdvertising()
        }
    }

    override fun onAdvertisingStarted() {

    }

    override fun onAdvertisingStopping() {

    }

    override fun onBeforeAdvertising() {
        // Only the first pause triggers a refresh, and repeated calls do nothing.
        if (!paused) {
            paused = true
            refreshAdvertising()
        }
    }

    override fun onAdvertisingReset() {
        // Only a real resume triggers a refresh.
        if (paused) {
            paused = false
            refreshAdvertising()
        }
    }

    /**
     * Disposing the old watcher also unregisters its network callback through setCancellable.
     */
    private fun replaceSubscription(value: Disposable?) {
        subscription?.run {
            dispose()
            disposables.remove(this)
        }
        subscription = value
        value?.run {
            disposables.add(this)
        }
    }

    private fun setTimeout(value: Long) {
        // Unchanged values are ignored, so calling this on every refresh does nothing extra.
        if (value != timeoutSeconds) {
            timeoutSeconds = value
            // Disabling the timeout cancels the alarm and refreshes, which can resume advertising
            // that had timed out.
            if (value <= 0) {
                alarmManager.cancel(timeoutListener)
                refreshAdvertising()
            } else {
                scheduleTimeout()
            }
        }
    }

    private fun applyPower(value: Boolean) {
        // Any power change ends the network watcher. Advertising starts along with power, and the
        // core switch happens on the main thread.
        if (value != enabled) {
            replaceSubscription(null)
            enabled = value
            advertising = value
            if (value) {
                scheduleTimeout()
            }
            runOnMainThread(applyStateRunnable)
        }
    }

    private fun runOnMainThread(runnable: Runnable) {
        // Runs inline when already on the main thread and posts otherwise, so both core runnables
        // always reach the core on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            mainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    fun isPowerEnabled() = enabled

    fun isPaused() = paused

    fun refreshAdvertising() {
        if (enabled) {
            // Re-reads the config timeout first, so a config change takes effect on each refresh.
            setTimeout(configManager.getMagicBleTimeout())
            // Example: Bluetooth on, not paused, a 300 s timeout and 100 s elapsed give true. An
            // unknown elapsed time gives false.
            val shouldAdvertise = !isTimedOut() && bluetoothEnabled && !paused
            Logger2.d(MagicBleManager::class.java, "Update MagicBLE advertising: $advertising => timeout: ${!isTimedOut()} && Bluetooth: $bluetoothEnabled && Paused: ${!paused}")
            if (shouldAdvertise != advertising) {
                advertising = shouldAdvertise
                if (advertising) {
                    scheduleTimeout()
                }
                // Only a change of state reaches the core.
                runOnMainThread(advertisingRunnable)
            }

        } else {
            // Unpowered, so check whether power may now be turned on.
            evaluatePower()
        }
    }

    private val advertisingRunnable = Runnable { applyAdvertising() }

    /**
     * Function to manage the power of the MagicBle advertising.
     * Checks config and settings to see if MagicBLE is enabled and checks the user.
     */
    fun evaluatePower() {
        // Either config or settings can enable it. Being signed out or reaching three failures
        // forces it off.
        val powerEnabled = configManager.isMagicBleEnabled() || settingsManager.isMagicBleEnabled()
        if (!powerEnabled || authManager.isSignedOut() || failureCount >= 3) {
            applyPower(false)
        } else {
            authManager.fetchUser(false, { user ->
                if (user.isChild && !configManager.isMagicBleChildEnabled()) {
                    applyPower(false)
                } else {
                    setTimeout(configManager.getMagicBleTimeout())
                    // Turns power on only from off, and only with Bluetooth on and not paused.
                    if (!isPowerEnabled() && bluetoothEnabled && !isPaused()) {
                        val networkInfo = context.getActiveNetworkInfo()
                        // A connected network powers on at once. Otherwise a network watcher
                        // starts, unless one is already live.
                        if (networkInfo?.isConnected == true) {
                            replaceSubscription(null)
                            applyPower(true)
                        } else if (getSubscription() == null) {
                            // Each gain or loss of the default network pushes the current active
                            // network info to NetowrkinfoConsumer. Disposing the watcher
                            // unregisters the callback.
                            replaceSubscription(Observable.create<NetworkInfo> { subscriber ->
                                val connectivityManager =
                                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val callback =
                                    object : ConnectivityManager.NetworkCallback() {
                                        override fun onAvailable(network: Network) {
                                            connectivityManager.activeNetworkInfo?.let { subscriber.onNext(it) }
                                        }

                                        override fun onLost(network: Network) {
                                            connectivityManager.activeNetworkInfo?.let { subscriber.onNext(it) }
                                        }
                                    }
                                connectivityManager.registerDefaultNetworkCallback(callback)
                                subscriber.setCancellable {
                                    connectivityManager.unregisterNetworkCallback(callback)
                                }
                            }
                                .onErrorResumeNext(CompositeErrorMapper(Breadcrumb()))
                                .subscribe(NetowrkinfoConsumer(this)))
                        }
                    }
                }
            }, {
                // A failed user fetch keeps power off.
                applyPower(false)
            })
        }
    }

    @Subscribe
    fun onStartAdvertisingEvent(event: MbleCoreManager.MbleStartAdvertisingEvent) {
        if (event.isSuccess) {
            Logger2.d(MagicBleManager::class.java, "Started advertising MagicBLE")

            // On success, a cleared advertising flag is recomputed from the current conditions.
            if (!advertising) {
                advertising = enabled && !isTimedOut() && bluetoothEnabled && !paused
            }
        } else {
            // Failures are counted only while powered. This failure powers off only if more than 3
            // were counted before it, although evaluatePower already refuses at 3.
            if (enabled) {
                if (failureCount > 3) {
                    applyPower(false)
                }

                if (enabled) {
                    failureCount += 1
                }
            }

            // Example: errorCode 5 and advertisingErrorCode 2 give "Error starting MagicBLE :
            // 5:2". Null or negative codes are left out, and the advertising code only follows a
            // valid error code.
            var message = "Error ${if (enabled) "starting" else "ending"} MagicBLE "
            val errorCode = event.errorCode?.toInt()
            if (errorCode != null && errorCode >= 0) {
                message += ": $errorCode"
                val advertisingErrorCode = event.advertisingErrorCode?.toInt()
                if (advertisingErrorCode != null && advertisingErrorCode >= 0) {
                    message += ":$advertisingErrorCode"
                }
            }
            Logger2.e(MagicBleManager::class.java, message)

            // An advertising failure only clears the flag, and any other error powers the core
            // off.
            if (event.errorCode?.toInt() == MbleErrorCode.MBLE_ADVERTISING_FAILED_ERROR) {
                advertising = false
            } else {
                applyPower(false)
            }
        }
    }

    @Subscribe
    fun onStopAdvertisingEvent(event: MbleCoreManager.MbleStopAdvertisingEvent) {
        // Stop results are only logged, and no state changes.
        if (event.isSuccess) {
            Logger2.d(MagicBleManager::class.java, "Stopped advertising MagicBLE")
        } else {
            val message = when {
                (event.errorCode?.toInt() ?: -1) >= 0 -> "Error stopping MagicBLE: ${event.errorCode}"
                else -> "Error stopping MagicBLE"
            }

            Logger2.e(MagicBleManager::class.java, message)
        }
    }

    /**
     * Never recovers: it throws the error bundled with the breadcrumb, so the Bluetooth stream
     * still ends in error.
     */
    class BreadcrumbErrorMapper<T>(private val breadcrumb: Breadcrumb): Function<Throwable, ObservableSource<T>> {
        override fun apply(error: Throwable): ObservableSource<T> {
            throw CompositeException(error, breadcrumb)
        }
    }

    /**
     * Matches SecondOption through FourthOption by equality and FifthOption by type, and ignores
     * any other state.
     */
    class PowerStateCollector(private val owner: MagicBleManager) : FlowCollector<Choice> {
        override suspend fun emit(value: Choice) {
            if (value == Choice.SecondOption || value == Choice.ThirdOption || value == Choice.FourthOption || value is Choice.FifthOption) {
                    owner.evaluatePower()
                }
        }
    }

}
