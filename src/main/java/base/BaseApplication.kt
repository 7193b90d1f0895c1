package base

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.startup.InitializationProvider
import app.notification2.ViewBinder
import app.util2.LocationLookup
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.launch.LaunchActivity
import com.evtetec.play.R
import com.evtetec.play.di.AppComponent
import com.evtetec.play.ui.di.PlayUiComponent
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.analytics.AdobeAnalyticsHelper
import com.evtetec.wdpro.analytics.CrittercismCrashHelper
import com.evtetec.wdpro.analytics.FlaggableAnalyticsHelper
import com.evtetec.wdpro.analytics.FlaggableCrashHelper
import com.evtetec.wdpro.commons.di.CommonsComponent
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.commons.di.CommonsModule
import com.evtetec.wdpro.commons.monitor.ReachabilityUrlProvider
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.commons.ParkAppConfiguration
import com.evtetec.wdpro.commons.i18n.DisneyLocale
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import com.evtetec.wdpro.commons.sync.SyncAdapter
import com.evtetec.wdpro.commons.sync.SyncOperationsGroup
import com.evtetec.wdpro.locationservices.location_regions.di.DisneyLocationRegionsComponentProvider
import com.evtetec.wdpro.mblecore.di.MbleComponentProvider
import com.evtetec.wdpro.profile_ui.di.DaggerProfileComponent
import com.evtetec.wdpro.profile_ui.di.ProfileComponent
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider
import com.evtetec.wdpro.profile_ui.utils.SwidProviderImpl_Factory
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService_MembersInjector
import com.evtetec.wdpro.ref_unify_messaging.NotificationClickListener_Factory
import com.evtetec.wdpro.ref_unify_messaging.NotificationFactory_Factory
import com.evtetec.wdpro.ref_unify_messaging.RefMessagingLifecycleCallbacks_Factory
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingComponent
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingComponentProvider
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity_MembersInjector
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager_Factory
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity
import com.evtetec.wdpro.support.SupportModule
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel
import com.google.common.base.Optional
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.service.authentication.UserMinimumProfileProvider
import com.evtetec.play.setting.model.Environment
import com.squareup.okhttp.OkHttpClient
import java.util.Locale
import javax.inject.Provider
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import shard.firebase.ConfigManager

/**
 * The base of the program's Application (the manifest names its subclass, ChappApplication). It
 * hands the app's own screens their [PlayUiComponent] and the libraries' screens and services
 * their components, each built once on first use, and does the process start-up.
 */
abstract class BaseApplication : Application(), PlayUiComponentProvider, CommonsComponentProvider,
    RefUnifyMessagingComponentProvider, ProfileUIComponentProvider, MbleComponentProvider,
    DisneyLocationRegionsComponentProvider {

    /**
     * The application's DaggerAppComponent, which the subclass builds.
     */
    abstract val applicationComponent: AppComponent

    override val component: PlayUiComponent by lazy { PlayUiComponent(this) }

    /** The BLE advertising library's and the location regions library's services are injected from the component. */
    override fun getMbleCoreComponent() = applicationComponent.getMbleCoreComponent()

    override val disneyLocationRegionsComponent get() = applicationComponent.locationRegionsComponent()

    /**
     * The authentication manager and the reachability monitor work in the local environment of
     * raw/environments. The library's bottom bar gets its view model; the program has no tabs.
     */
    private val commons: CommonsComponent by lazy {
        val bus = CommonsModule.provideStickyBus(CommonsModule.provideBus())
        val crashHelper = FlaggableCrashHelper(this, CrittercismCrashHelper(this, getString(R.string.crittercism_app_id)))
        val analyticsHelper = FlaggableAnalyticsHelper(this, AdobeAnalyticsHelper(crashHelper))
        val syncAdapter = SyncAdapter(this, SyncOperationsGroup())
        val viewModelFactory = CommonsModule.provideViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            BottomBarViewModel::class.java to Provider {
                val support = SupportModule()
                val badges = support.provideBadgeCounterDatabase(this)
                support.provideBottomBarViewModel(emptyList(), analyticsHelper,
                    BadgeCounterViewModel(BadgeCounterRepositoryImpl(badges, support.provideBadgeCounterDao(badges))))
            }))
        val environment = EnvironmentFactory.create(this, Environment::class.java).getValue("local")
        val reachabilityMonitor = CommonsModule.provideReachabilityMonitor(this, bus, environment,
            ReachabilityUrlProvider(Optional.absent(), environment))
        val httpApiClient = HttpApiClient(OkHttpClientAdapter(OkHttpClient()))
        val locale = Locale.getDefault()
        val authenticationManager = AuthenticationManager(this, environment, environment, httpApiClient,
            UserMinimumProfileProvider(httpApiClient, environment, DisneyLocale(locale.language, locale.country)))
        object : CommonsComponent {
            override fun getStickyEventBus() = bus
            override fun getAuthenticationManager() = authenticationManager
            override fun getAnalyticsHelper() = analyticsHelper
            override fun getCrashHelper() = crashHelper
            override fun getSyncAdapter() = syncAdapter
            override fun getNavigationListener() = signInCheck
            override fun getReachabilityMonitor() = reachabilityMonitor
            override fun getViewModelFactory() = viewModelFactory
        }
    }

    override fun getCommonsComponent(): CommonsComponent = commons

    /**
     * A tapped push without a deep link opens over the launcher, which leads on to the game board;
     * one with a link opens the launcher with it (the program's one way in for a link), which hands
     * it to the board. A push addressed to a guest shows while she is the one signed in. No deep-link
     * entry or silent action of the program registers with the messaging config.
     */
    private val messagingConfig by lazy {
        RefUnifyMessagingConfig.Builder(SwidProviderImpl_Factory.newSwidProviderImpl(commons.authenticationManager))
            .entryPointActivity(LaunchActivity::class.java)
            .deepLinkIntentProvider { activity, uri -> activity.startActivity(Intent(activity, LaunchActivity::class.java).setData(uri)) }
            .build()
    }

    private val messaging: RefUnifyMessagingComponent by lazy {
        object : RefUnifyMessagingComponent {
            override fun inject(pushNotificationPopupActivity: PushNotificationPopupActivity) {}
            override fun inject(gcmIntentService: GcmIntentService) =
                GcmIntentService_MembersInjector.injectRefUnifyMessagingConfig(gcmIntentService, messagingConfig)
            override fun inject(deepLinkDispatcherActivity: DeepLinkDispatcherActivity) =
                DeepLinkDispatcherActivity_MembersInjector.injectRefUnifyMessagingConfig(deepLinkDispatcherActivity, messagingConfig)
        }
    }

    /** The messaging library's configuration, its push notifications built by the config's factory. */
    private val pushConfiguration by lazy {
        ConfigurationManager_Factory.newConfigurationManager(this,
            NotificationFactory_Factory.newNotificationFactory(messagingConfig, commons.analyticsHelper),
            RefMessagingLifecycleCallbacks_Factory.newRefMessagingLifecycleCallbacks(commons.analyticsHelper))
    }

    private val notificationClickListener by lazy {
        NotificationClickListener_Factory.newNotificationClickListener(this, messagingConfig, commons.analyticsHelper)
    }

    override fun getRefUnifyMessagingComponent(): RefUnifyMessagingComponent = messaging

    /**
     * The profile screens work in the same local environment. Passes are linked on the web; signing
     * in with the shared session, or cancelling a sign-in, leads back to the game board. The program
     * has no reset-PIN or MagicBand screen.
     */
    private val profile: ProfileComponent by lazy {
        val environment = EnvironmentFactory.create(this, Environment::class.java).getValue("local")
        val version = packageManager.getPackageInfo(packageName, 0)
        val configuration = ParkAppConfiguration.Builder().withAppId(packageName)
            .withAppVersionName(version.versionName ?: "").withAppVersionCode(maxOf(1, version.versionCode))
            .withAppBuildInfo("").withDestinationCode("").withIsRelease(false).withAppNameResource(R.string.app_name).build()
        val plugins = object : ProfilePluginProvider {
            override fun getResetPinIntent(context: Context): Intent? = null
            override fun getLinkMainEntrancePassIntent(context: Context) =
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_pass_url)))
            override fun getLinkAnnualPassIntent(context: Context) = getLinkMainEntrancePassIntent(context)
            override fun getMagicBandsIntent(context: Context): Intent? = null
            override fun getSignInCancelNavigationEntry(context: Context) =
                IntentNavigationEntry.Builder(null, Intent(context, GameBoardActivity::class.java)).clearTop().build()
        }
        DaggerProfileComponent(this, commons, environment, configuration, plugins, GameBoardActivity::class.java,
            pushConfiguration, notificationClickListener)
    }

    override fun getProfileUiComponent(): ProfileComponent = profile

    /**
     * A screen that needs a signed-in user (an entry with a login check) waits as the navigator's
     * pending navigation while the profile's sign-in runs; the base activity shows it once signed in.
     */
    private val signInCheck = Navigator.NavigationListener { navigator, entry ->
        !commons.authenticationManager.isUserAuthenticated.also { signedIn ->
            if (!signedIn) {
                navigator.addPendingNavigation(BaseActivity.REQUEST_SIGNIN.toString(), entry)
                navigator.navigateTo(profile.profileConfiguration.profileNavEntriesBuilderProvider
                    .getNavigationEntryForSecondarySignIn(this).build())
            }
        }
    }

    /**
     * Does what the system's start of Firebase's and androidx.startup's providers would (Robolectric
     * starts none): sets up the default Firebase app first, and the process lifecycle last, with the
     * component's observer. Signs the guest in and follows the config at the database's
     * "globalConfig".
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        commons.analyticsHelper.init(this)
        commons.crashHelper.init()
        commons.reachabilityMonitor.startMonitor()
        WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        LocationLookup.load(FirebaseDatabase.getInstance())
        ConfigManager.init(this, FirebaseDatabase.getInstance().getReference("globalConfig"))
        applicationComponent.managerComponent().authManager().refreshSession()
        BeaconManager.setDistanceModelUpdateUrl("")
        // With this set, AltBeacon treats beacons that share identifiers but have different
        // Bluetooth addresses as distinct.
        Beacon.setHardwareEqualityEnforced(true)
        // The bindings' instance adapters live on the ViewBinder, which reads texts through the
        // component's LocalizationManager.
        DataBindingUtil.setDefaultComponent(object : DataBindingComponent {
            private val binder by lazy { ViewBinder(component.localizationManager) }

            override fun getViewBinder(): ViewBinder = binder
        })
        // Messaging: the guest and this device register with the messaging backend, and a tapped
        // push reaches the click listener, which opens its deep link (or the launcher).
        pushConfiguration.configurePushNotifications(getString(R.string.um_client_id), getString(R.string.um_client_secret))
        pushConfiguration.setNotificationClickListener(notificationClickListener)
        // BLE power follows the guest, and the park regions are monitored.
        applicationComponent.regionsSettings()
        InitializationProvider().attachInfo(this, null)
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationComponent.playLifecycleObserver())
    }

    /**
     * Only an emulated process ends here (a device never calls it): the Firebase apps and the
     * monitor's timer go with it, so the next one starts afresh.
     */
    override fun onTerminate() {
        FirebaseApp.getApps(this).forEach { it.delete() }
        commons.reachabilityMonitor.stopMonitor()
        super.onTerminate()
    }
}
