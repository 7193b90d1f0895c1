package mblesupport

import android.content.Context
import app.beacon.BluetoothAdvertiser
import auth.AuthManager
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.squareup.otto.StickyEventBus
import geofence.GeofenceManager
import javax.inject.Provider
import locationlookup.LocationLookup
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's MbleCoreSettings from the providers it is handed.
 */
class MbleCoreSettingsFactory(
    private val context: Provider<Context>,
    private val stickyEventBus: Provider<StickyEventBus>,
    private val mbleCoreManager: Provider<MbleCoreManager>,
    private val beaconAdvertiser: Provider<BluetoothAdvertiser>,
    private val locationLookup: Provider<LocationLookup>,
    private val configStore: Provider<ConfigManager>,
    private val authManager: Provider<AuthManager>,
    private val geofenceManager: Provider<GeofenceManager>
) : Provider<MbleCoreSettings> {
    override fun get() = MbleCoreSettings(
        context.get(), stickyEventBus.get(), mbleCoreManager.get(), beaconAdvertiser.get(),
        locationLookup.get(), configStore.get(), authManager.get(), geofenceManager.get()
    )
}
