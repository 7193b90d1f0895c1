package mblesupport

import android.content.Context
import app.beacon.BluetoothAdvertiser
import auth.AuthManager
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.squareup.otto.StickyEventBus
import geofence.GeofenceManager
import locationlookup.LocationLookup
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's MbleCoreSettings, built from what its binding hands it.
 */
class MbleCoreSettings(
    context: Context,
    stickyEventBus: StickyEventBus,
    mbleCoreManager: MbleCoreManager,
    beaconAdvertiser: BluetoothAdvertiser,
    locationLookup: LocationLookup,
    configStore: ConfigManager,
    authManager: AuthManager,
    geofenceManager: GeofenceManager
)
