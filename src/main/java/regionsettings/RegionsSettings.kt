package regionsettings

import android.content.Context
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.location.DestinationLocationUpdater
import app.rx.transform.LocalizationManager
import app.util2.LocationLookup
import auth.AuthManager
import app.beacon.BeaconTracker
import bundles.AssetBundleLoader
import bundles.BundleAssetManager
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.wdpro.analytics.AnalyticsHelper
import mblebridge.MbleSession
import mblesupport.MbleCoreSettings
import playfile.PlayfileKeyStore
import playfile.TripsRepository
import ride.RideTracker
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's RegionsSettings, built from what its binding hands it. Built, it has BLE
 * power follow the guest (its MbleCoreSettings) and the park regions monitored for the guest's
 * resort (its destination location), told again at each fix.
 */
class RegionsSettings(
    authManager: AuthManager,
    configStore: ConfigManager,
    eventTracker: AnalyticsHelper,
    beaconTracker: BeaconTracker,
    mbleSession: MbleSession,
    gameBundleManager: GameBundleManager,
    bundleAssetManager: BundleAssetManager,
    assetBundleLoader: AssetBundleLoader,
    localizer: LocalizationManager,
    beaconAdvertiser: BluetoothAdvertiser,
    rideTracker: RideTracker,
    mbleCoreSettings: MbleCoreSettings,
    playfileKeyStore: PlayfileKeyStore,
    tripsRepository: TripsRepository,
    destinationLocation: DestinationLocationUpdater,
    context: Context
) {
    init {
        destinationLocation.updateLocation()
        // A fix may tell another resort.
        LocationLookup.addLocationListener(object : LocationLookup.LocationListener {
            override fun onLocationUpdate(watchId: Int, location: Location?) = destinationLocation.updateLocation()
        })
    }
}
