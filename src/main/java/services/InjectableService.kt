package services

import com.evtetec.play.reference.legacy.aligator.client.AligatorClient
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.squareup.otto.StickyEventBus
import tracking.FirebaseTracker

/**
 * A service DaggerAppComponent injects through [InjectableServiceInjector]: the members it sets.
 */
abstract class InjectableService {

    lateinit var stickyEventBus: StickyEventBus

    lateinit var aligatorClient: AligatorClient

    lateinit var eventTracker: AnalyticsHelper

    lateinit var firebaseTracker: FirebaseTracker
}
