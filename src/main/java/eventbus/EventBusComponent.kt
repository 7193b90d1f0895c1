/*
 * Exposes the analytics helper and the state source, and fills in the injected members of an
 * InjectableService.
 */
package eventbus

import app.tracking.StateSource
import com.evtetec.wdpro.analytics.AnalyticsHelper
import services.InjectableService

/**
 * What DaggerAppComponent's EventBusComponentImpl serves.
 */
interface EventBusComponent {

    fun eventTracker(): AnalyticsHelper

    fun inject(service: InjectableService)

    fun stateSource(): StateSource
}
