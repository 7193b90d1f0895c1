/*
 * Assigns an InjectableService's four lateinit members, with one static setter for each. JvmStatic
 * lets Java callers reach them without going through INSTANCE. A member whose setter is never
 * called throws UninitializedPropertyAccessException when it is read.
 */
package services

import com.evtetec.play.reference.legacy.aligator.client.AligatorClient
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.squareup.otto.StickyEventBus
import tracking.FirebaseTracker

/**
 * Sets the members of an [InjectableService], one setter per member.
 */
object InjectableServiceInjector {

    @JvmStatic
    fun injectStickyEventBus(service: InjectableService, stickyEventBus: StickyEventBus) {
        // The setters check nothing and overwrite any earlier value, so a second call replaces the
        // first.
        service.stickyEventBus = stickyEventBus
    }

    @JvmStatic
    fun injectAligatorClient(service: InjectableService, aligatorClient: AligatorClient) {
        service.aligatorClient = aligatorClient
    }

    @JvmStatic
    fun injectEventTracker(service: InjectableService, eventTracker: AnalyticsHelper) {
        service.eventTracker = eventTracker
    }

    @JvmStatic
    fun injectFirebaseTracker(service: InjectableService, firebaseTracker: FirebaseTracker) {
        service.firebaseTracker = firebaseTracker
    }
}
