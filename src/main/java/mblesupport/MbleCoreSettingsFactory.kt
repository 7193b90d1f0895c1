/*
 * Supplies the BLE manager behind the MbleCoreSettings alias. It is built from six
 * provider-supplied dependencies plus two values fixed in code.
 */
package mblesupport

import android.content.Context
import app.beacon.BluetoothAdvertiser
import auth.AuthManager
import com.evtetec.play.setting.model.PlaySettings
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.squareup.otto.StickyEventBus
import geofence.GeofenceManager
import javax.inject.Provider
import locationlookup.LocationLookup
import settings.SettingsManager
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's MbleCoreSettings from the providers it is handed: the locations are
 * LocationLookup's, and the developer settings are the defaults (no settings screen keeps others).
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
    /**
     * The fifth argument is the app.util2.LocationLookup object, which is a different type from
     * the imported locationlookup.LocationLookup, and the fully qualified name keeps the two
     * apart. Each call also wraps a new PlaySettings in a new SettingsManager, so the managers
     * built share no settings object.
     */
    override fun get() = MbleCoreSettings(
        context.get(), stickyEventBus.get(), mbleCoreManager.get(), beaconAdvertiser.get(),
        app.util2.LocationLookup, configStore.get(), authManager.get(), SettingsManager(PlaySettings())
    )
}
