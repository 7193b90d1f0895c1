package app.notification2

import android.os.Bundle
import android.view.View
import app.R
import app.base.BaseComponentActivity
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import applifecycle.LifecycleTracker
import auth.AuthManager
import beacon.BeaconScanner
import com.evtetec.play.ui.di.PlayUiComponentProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import locationlookup.LocationLookup
import progress.FirebaseAppRegistry
import shard.firebase.ConfigManager
import shard.firebase.FirebaseManager
import theme.ThemeManager

public abstract class DisposableActivity : BaseComponentActivity() {

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var configManager: ConfigManager

    /**
     * Non-null only between onStart and onStop. Callers use ?. and skip work while stopped.
     */
    var disposables: CompositeDisposable? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)
    }

    override fun onStart() {
        super.onStart()

        // A new composite is made on each start because a disposed CompositeDisposable immediately
        // disposes anything added later.
        disposables = CompositeDisposable()
    }

    override fun onStop() {
        super.onStop()

        disposables?.dispose()
        disposables = null
    }

}

/**
 * The screens that track analytics: the tracker and the guest's session are set by the screen's
 * inject.
 */
public abstract class TrackingActivity : DisposableActivity() {

    // From tracker to firebaseManager: the members DaggerAppComponent's activity injects set.
    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var beaconScanner: BeaconScanner

    @Inject
    lateinit var lifecycleTracker: LifecycleTracker

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var locationLookup: LocationLookup

    @Inject
    lateinit var localizer: LocalizationManager

    @Inject
    lateinit var firebaseAppRegistry: FirebaseAppRegistry

    @Inject
    lateinit var firebaseManager: FirebaseManager

    @Inject
    lateinit var userSession: AuthManager

    fun getAnalytics(): AnalyticsTracker = tracker

    /**
     * Raises the banner list above any view the screen added to the overlay after its layout.
     */
    fun prepareNotificationOverlay() {
        findViewById<View>(R.id.recycler)?.bringToFront()
    }
}

/**
 * The base of the app's screens that track analytics.
 */
public typealias BaseActivity = TrackingActivity
