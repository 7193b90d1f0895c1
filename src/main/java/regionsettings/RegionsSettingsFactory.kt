/*
 * Builds a RegionsSettings on each request from sixteen providers, one per constructor parameter,
 * and keeps no instance of its own. Building one has effects, because RegionsSettings' init
 * updates the destination location and registers a location listener.
 */
package regionsettings

import android.content.Context
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.location.DestinationLocationUpdater
import app.rx.transform.LocalizationManager
import auth.AuthManager
import app.beacon.BeaconTracker
import bundles.AssetBundleLoader
import bundles.BundleAssetManager
import com.evtetec.wdpro.analytics.AnalyticsHelper
import javax.inject.Provider
import mblebridge.MbleSession
import mblesupport.MbleCoreSettings
import playfile.PlayfileKeyStore
import playfile.TripsRepository
import ride.RideTracker
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's RegionsSettings from the providers it is handed.
 */
class RegionsSettingsFactory(
    private val authManager: Provider<AuthManager>,
    private val configStore: Provider<ConfigManager>,
    private val eventTracker: Provider<AnalyticsHelper>,
    private val beaconTracker: Provider<BeaconTracker>,
    private val mbleSession: Provider<MbleSession>,
    private val gameBundleManager: Provider<GameBundleManager>,
    private val bundleAssetManager: Provider<BundleAssetManager>,
    private val assetBundleLoader: Provider<AssetBundleLoader>,
    private val localizer: Provider<LocalizationManager>,
    private val beaconAdvertiser: Provider<BluetoothAdvertiser>,
    private val rideTracker: Provider<RideTracker>,
    private val mbleCoreSettings: Provider<MbleCoreSettings>,
    private val playfileKeyStore: Provider<PlayfileKeyStore>,
    private val tripsRepository: Provider<TripsRepository>,
    private val destinationLocation: Provider<DestinationLocationUpdater>,
    private val context: Provider<Context>
) : Provider<RegionsSettings> {
    /**
     * Each provider's get runs left to right in constructor order, so if one throws, the later
     * ones are not asked and nothing is built. The sixteen parameter types all differ, so an
     * argument put in the wrong slot fails to compile instead of passing the wrong object. Each
     * call runs RegionsSettings' init again, so it adds one more location listener.
     */
    override fun get() = RegionsSettings(
        authManager.get(), configStore.get(), eventTracker.get(), beaconTracker.get(),
        mbleSession.get(), gameBundleManager.get(), bundleAssetManager.get(), assetBundleLoader.get(),
        localizer.get(), beaconAdvertiser.get(), rideTracker.get(), mbleCoreSettings.get(),
        playfileKeyStore.get(), tripsRepository.get(), destinationLocation.get(), context.get()
    )
}
