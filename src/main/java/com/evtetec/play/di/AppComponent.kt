/*
 * Declares what the application can pull from its dependency graph: subcomponents for screens,
 * presentation, events, location regions, MBLE and managers, plus single shared services. Callers
 * take these objects from the component instead of constructing them.
 */
package com.evtetec.play.di

import app.rx.transform.LocalizationManager
import com.evtetec.play.ChappApplication
import com.evtetec.play.util.PlayLifecycleObserver
import com.evtetec.wdpro.locationservices.location_regions.di.DisneyLocationRegionsComponent
import com.evtetec.wdpro.mblecore.di.MbleCoreComponent
import eventbus.EventBusComponent
import gameboard.GameBoard
import geofence.GeofenceManager
import locationdeps.PresentationComponent
import managers.ManagerComponent
import notifications.NotificationHandler
import playfile.TripsRepository
import regionsettings.RegionsSettings
import screens.ActivityComponent

/**
 * The application's component, which ChappApplication builds with DaggerAppComponent.
 */
interface AppComponent {

    fun activityComponent(): ActivityComponent

    fun presentationComponent(): PresentationComponent

    fun eventBusComponent(): EventBusComponent

    fun playLifecycleObserver(): PlayLifecycleObserver

    fun notificationHandler(): NotificationHandler

    fun locationRegionsComponent(): DisneyLocationRegionsComponent

    fun getMbleCoreComponent(): MbleCoreComponent

    fun regionsSettings(): RegionsSettings

    fun localizationManager(): LocalizationManager

    /**
     * The manager subcomponent, separate from the single services listed below it.
     */
    fun managerComponent(): ManagerComponent

    fun geofenceManager(): GeofenceManager

    fun tripsRepository(): TripsRepository

    /** The park boards the game board screen loads. */
    fun gameBoard(): GameBoard

    fun inject(application: ChappApplication)
}
