package app.dependencies

import app.tracking.AnalyticsTracker
import javax.inject.Inject

/**
 * The analytics repository of the tracking use cases: sends a state with its context.
 */
class Dependency @Inject constructor(private val tracker: AnalyticsTracker) {
    fun trackEvent(state: String, context: Map<String, Any>, events: List<String>?) {
        tracker.trackStateWithContext(state, context, events)
    }
}
