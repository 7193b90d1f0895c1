package base

import android.app.Application
import android.webkit.WebView
import com.evtetec.play.ui.di.PlayUiComponent
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.wdpro.commons.di.CommonsComponent
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.commons.di.CommonsModule
import com.evtetec.wdpro.commons.sync.SyncAdapter
import com.evtetec.wdpro.commons.sync.SyncOperationsGroup
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager

/**
 * The program's Application (the manifest names it). It hands the app's own screens their
 * [PlayUiComponent] and the libraries' screens and services their components, each built once on
 * first use, and does the process start-up.
 */
open class BaseApplication : Application(), PlayUiComponentProvider, CommonsComponentProvider {

    override val component: PlayUiComponent by lazy { PlayUiComponent(this) }

    /**
     * The analytics and crash helpers, the authentication manager, the reachability monitor and the
     * sign-in check of the navigator are not built here: their vendor helpers and the auth and
     * commons environments are not part of the build.
     */
    private val commons: CommonsComponent by lazy {
        val bus = CommonsModule.provideStickyBus(CommonsModule.provideBus())
        val syncAdapter = SyncAdapter(this, SyncOperationsGroup())
        val viewModelFactory = CommonsModule.provideViewModelFactory(emptyMap())
        object : CommonsComponent {
            override fun getStickyEventBus() = bus
            override fun getAuthenticationManager() = null
            override fun getAnalyticsHelper() = null
            override fun getCrashHelper() = null
            override fun getSyncAdapter() = syncAdapter
            override fun getNavigationListener() = null
            override fun getReachabilityMonitor() = null
            override fun getViewModelFactory() = viewModelFactory
        }
    }

    override fun getCommonsComponent(): CommonsComponent = commons

    override fun onCreate() {
        super.onCreate()
        WebView.setWebContentsDebuggingEnabled(true)
        BeaconManager.setDistanceModelUpdateUrl("")
        // With this set, AltBeacon treats beacons that share identifiers but have different
        // Bluetooth addresses as distinct.
        Beacon.setHardwareEqualityEnforced(true)
    }
}
