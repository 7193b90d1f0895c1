/*
 * Builds the objects that the app's screens, fragments, a music service and the activities view
 * model need, and sets them straight into the fields of the object passed in rather than returning
 * anything. Shared collaborators (config, localization, analytics, UI config, guest auth, game,
 * achievement, ride, tutorial and playfile stores) are lazy properties, built on first use and
 * reused by later injects. NavigationHandler, UserLocationManager, the shop's managers and the
 * whole activities graph are built anew on each call. Several overloads first call the overload
 * for a wider type through a cast, so the wider type's fields are set before the specific ones.
 */
package com.evtetec.play.ui.di

import android.Manifest
import android.app.Application
import activities.presentation.ActivitiesViewModel
import app.activities.data.ActivitiesByDateRepositoryImpl
import app.activities.data.ActivitiesInterfaceRepositoryImp
import app.activities.data.FacilitiesRepositoryImp
import app.activities.mapper.ActivitiesDataMapper
import app.activities.mapper.ActivityMapper
import app.activities.remote.ActivitiesUiRemoteService
import app.activities.remote.EmbeddedActivitiesService
import app.activities.remote.EmbeddedFacilitiesService
import app.activities.remote.FacilitiesRemoteService
import app.activities.remote.UserActivitiesRemoteService
import app.activities.usecase.ActivitiesUseCase
import app.data.service.EmbeddedDataService
import app.dependencies.Dependency
import app.firestore.service.FirestoreHelper
import app.localization.LocalizationRepository
import app.localization.LocalizationUseCase
import app.localization.impl.LocalizationRemoteService
import app.location.CheckIsUserInParkUseCase
import app.location.GetLocationUseCase
import app.location.LocationCheckUseCase
import app.location.LocationPermissionUseCase
import app.location.PermissionCheckUseCase
import app.permission.PermissionManager
import com.evtetec.play.data.mapping.Converter
import com.google.firebase.firestore.FirebaseFirestore
import injection.DependencyHolder
import injection.SecondDependencyHolder
import kotlinx.coroutines.Dispatchers
import network.NetworkServiceManager
import queries.BaseQuery
import achievementcase.AchievementDetailFragment
import app.tutorial.TutorialPagerBaseActivity
import app.tutorial.TutorialRepository
import app.achievement.AchievementManager
import app.auth.AnonymousGuestAuth
import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseFragment
import app.playfile.PlayfileAvatarFragment
import app.playfile.PlayfileFragment
import app.playfile.PlayfileRepository
import app.ui.UiConfig
import com.evtetec.play.ui.achievement.AchievementCaseActivity
import com.evtetec.play.ui.achievement.AchievementIssuanceActivity
import com.google.firebase.FirebaseApp
import app.notification2.BaseActivity
import app.notification2.DisposableActivity
import app.notification2.NotificationActivity
import app.navigation.NavigationHandler
import app.result.BatteryMonitor
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import app.tracking.StateSource
import com.evtetec.play.ui.expansion.ExpansionDownloadActivity
import com.evtetec.play.ui.purchase.ShopActivity
import com.evtetec.play.api.managers.game.GameDetailManager
import com.evtetec.play.api.managers.marker.MarkerManager
import com.evtetec.play.ui.location.UserLocationManager
import com.evtetec.play.ui.music.manager.AppleMusicManager
import com.evtetec.play.ui.music.service.MusicService
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.google.firebase.database.FirebaseDatabase
import shard.firebase.ConfigManager
import ui.achievementcase.AchievementCaseFragment

/**
 * Injects the app's own screens from the objects of one application: each screen that calls
 * component.inject(this) has its inject here, setting the members the screen declares.
 */
class PlayUiComponent(val application: Application) {

    /**
     * One config manager is handed to DisposableActivity screens and also given to the analytics
     * tracker, so both see the same instance.
     */
    private val configManager by lazy { ConfigManager() }
    /**
     * Public, unlike the other shared objects, so code holding the component can read it. Kotlin's
     * default lazy is synchronized, so one instance exists even if two threads touch it first.
     */
    val localizationManager by lazy { LocalizationManager(FirebaseDatabase.getInstance()) }
    /**
     * The analytics helper comes from the commons component only when the Application implements
     * CommonsComponentProvider; otherwise null is passed. The tracker shares configManager with
     * the screens.
     */
    private val analyticsTracker by lazy {
        AnalyticsTracker((application as? CommonsComponentProvider)?.commonsComponent?.analyticsHelper,
            StateSource(application), BatteryMonitor(application), configManager)
    }

    private val uiConfig by lazy { UiConfig() }
    /**
     * This one guest auth object is handed out as userSession, session and authManager, and backs
     * the playfile repository and the activities data.
     */
    private val authManager by lazy { AnonymousGuestAuth(FirebaseApp.getInstance()) }
    private val gameManager by lazy { GameManager(FirebaseDatabase.getInstance()) }
    private val achievementManager by lazy { AchievementManager(application, FirebaseDatabase.getInstance()) }
    /**
     * Game, achievement and ride managers read the default Firebase Realtime Database instance.
     */
    private val rideManager by lazy { RideManager(FirebaseDatabase.getInstance()) }

    /**
     * Root of the activity chain: the BaseActivity overload calls this one before setting its
     * tracker.
     */
    fun inject(activity: DisposableActivity) {
        activity.localizationManager = localizationManager
        activity.configManager = configManager
    }

    /**
     * Chains to no base inject; the NavigationHandler is new on each call, not shared.
     */
    fun inject(activity: ExpansionDownloadActivity) {
        activity.localizationManager = localizationManager
        activity.navigationHandler = NavigationHandler(application)
    }

    /**
     * A service, not a screen. The music and location managers are new on each call, while the
     * achievement manager is the shared one.
     */
    fun inject(service: MusicService) {
        service.appleMusicManager = AppleMusicManager(application, FirebaseDatabase.getInstance())
        service.achievementManager = achievementManager
        service.userLocationManager = UserLocationManager(application)
        service.navigationHandler = NavigationHandler(application)
    }

    /**
     * The cast selects the DisposableActivity overload. Without it, overload resolution would pick
     * this same function again and recurse.
     */
    fun inject(activity: BaseActivity) {
        inject(activity as DisposableActivity)
        activity.tracker = analyticsTracker
    }

    /**
     * The chain runs NotificationActivity to BaseActivity to DisposableActivity, so localization,
     * config and tracker are set before the session and managers.
     */
    fun inject(activity: NotificationActivity) {
        inject(activity as BaseActivity)
        activity.userSession = authManager
        activity.gameManager = gameManager
        activity.rideManager = rideManager
        activity.achievementManager = achievementManager
    }

    /**
     * After the base chain, gets the shared achievement manager and the guest auth as its session.
     */
    fun inject(activity: AchievementIssuanceActivity) {
        inject(activity as BaseActivity)
        activity.achievementManager = achievementManager
        activity.session = authManager
    }

    /**
     * Sets only the shop's two managers, both built per call; no base inject is chained here.
     */
    fun inject(activity: ShopActivity) {
        activity.gameDetailManager = GameDetailManager(FirebaseDatabase.getInstance())
        activity.markerManager = MarkerManager(FirebaseDatabase.getInstance())
    }

    fun inject(activity: AchievementCaseActivity) {
        inject(activity as BaseActivity)
        activity.achievementManager = achievementManager
    }

    /**
     * A plain fragment, so nothing is chained; both managers are the shared ones.
     */
    fun inject(fragment: AchievementCaseFragment) {
        fragment.achievementManager = achievementManager
        fragment.gameManager = gameManager
    }

    /**
     * Fragments extending BaseFragment get UI config, localization, auth and the same tracker the
     * activities get.
     */
    fun inject(fragment: BaseFragment) {
        fragment.uiConfig = uiConfig
        fragment.localizationManager = localizationManager
        fragment.authManager = authManager
        fragment.tracker = analyticsTracker
    }

    fun inject(fragment: AchievementDetailFragment) {
        fragment.achievementManager = achievementManager
        fragment.localizationManager = localizationManager
        fragment.authManager = authManager
    }

    /**
     * Built only when a tutorial screen is first injected.
     */
    private val tutorialRepository by lazy { TutorialRepository(FirebaseDatabase.getInstance()) }

    fun inject(activity: TutorialPagerBaseActivity) {
        inject(activity as BaseActivity)
        activity.tutorialHelper = tutorialRepository
    }

    /**
     * Building it also creates the shared authManager if nothing has yet.
     */
    private val playfileRepository by lazy { PlayfileRepository(FirebaseDatabase.getInstance(), authManager) }

    /**
     * Both playfile fragments receive the same repository instance.
     */
    fun inject(fragment: PlayfileFragment) {
        fragment.playfileManager = playfileRepository
    }

    fun inject(fragment: PlayfileAvatarFragment) {
        fragment.playfileManager = playfileRepository
    }

    /** The activities screen's view model: the day's data from Firestore, the device's location state. */
    fun inject(viewModel: ActivitiesViewModel) {
        // Built per view model. Firestore is passed as a lambda, so getInstance runs only when
        // FirestoreHelper calls it.
        val firestore = FirestoreHelper(authManager, { FirebaseFirestore.getInstance() }, Converter.Companion, BaseQuery(),
            NetworkServiceManager(application))
        // One mapper and one embedded-data service are shared by the remote and embedded sources
        // of both activities and facilities.
        val mapper = ActivityMapper()
        val embedded = EmbeddedDataService(application)
        // Each repository pairs a remote source with an embedded one; Dispatchers.IO is passed as
        // the use case's dispatcher.
        viewModel.activitiesUseCase = ActivitiesUseCase(
            ActivitiesInterfaceRepositoryImp(ActivitiesUiRemoteService(firestore, mapper), EmbeddedActivitiesService(embedded, mapper)),
            ActivitiesByDateRepositoryImpl(UserActivitiesRemoteService(firestore), authManager),
            FacilitiesRepositoryImp(FacilitiesRemoteService(firestore, mapper), EmbeddedFacilitiesService(embedded, mapper)),
            Dispatchers.IO)
        viewModel.localizationUseCase = LocalizationUseCase(LocalizationRepository(LocalizationRemoteService(localizationManager)))
        viewModel.activitiesDataMapper = ActivitiesDataMapper()
        // The services check and the hardware check are two separate LocationCheckUseCase
        // instances, built the same way.
        viewModel.checkLocationServicesUseCase = LocationCheckUseCase(application)
        viewModel.checkHardwareLocationUseCase = LocationCheckUseCase(application)
        // The Bluetooth check lists both BLUETOOTH_SCAN and BLUETOOTH_CONNECT, the runtime
        // permissions Android 12 added.
        viewModel.checkBluetoothPermissionUseCase = PermissionCheckUseCase(application,
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
        viewModel.checkLocationPermissionUseCase = PermissionCheckUseCase(application, listOf(Manifest.permission.ACCESS_FINE_LOCATION))
        // Both tracking use cases wrap the shared analyticsTracker, so the view model's events
        // reach the same tracker as the screens' events.
        viewModel.trackStateUseCase = SecondDependencyHolder().apply { dependency = Dependency(analyticsTracker) }
        viewModel.trackAnalyticsUseCase = DependencyHolder().apply { dependency = Dependency(analyticsTracker) }
        viewModel.locationPermissionUseCase = LocationPermissionUseCase()
        viewModel.permissionManager = PermissionManager(application)
        viewModel.getLocationUseCase = GetLocationUseCase()
        // Gets its own UserLocationManager, separate from the music service's one.
        viewModel.checkIsUserInParkUseCase = CheckIsUserInParkUseCase(UserLocationManager(application))
    }
}
