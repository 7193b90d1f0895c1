package activities.model

import app.fenrovia.DestinationOverviewItem
import app.fenrovia.FenroViaItem
import calendar.DateSelector

/**
 * The activities screen for one day: its date selector, the park's overview, one item per land, the
 * screen's localized texts, and whether the user was tracked in the park that day.
 */
class ActivitiesDataResult(
    val dateSelector: DateSelector,
    val overview: DestinationOverviewItem,
    val lands: List<FenroViaItem>,
    private val tracked: Boolean
) {
    val localization = ActivitiesLocalization()

    fun wasTracking(): Boolean = tracked
}

/**
 * Texts by key, set once they are read.
 */
class ActivitiesLocalization {
    var texts: Map<String, String> = emptyMap()
        private set

    fun setLocalization(map: Map<String, String>?) {
        texts = map.orEmpty()
    }
}
