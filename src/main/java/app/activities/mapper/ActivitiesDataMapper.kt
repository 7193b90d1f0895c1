package app.activities.mapper

import activities.model.ActivitiesDataResult
import activities.model.ActivitiesInterfaceModel
import activities.model.ActivitiesScreenModel
import activities.model.FacilityModel
import activities.model.UserFacilityModel
import android.graphics.Color
import android.view.View
import app.fenrovia.FenroViaItem
import app.fenrovia.LandListItem
import app.fenrovia.SingleLineGraphData
import calendar.DateItem
import calendar.DateSelector
import calendar.DayItem
import calendar.YearItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Builds the activities screen of one day: the recorded days to pick from (newest first, a year
 * item before each year's days), and for each land of the park its attractions, shows and dining,
 * each marked done when the user's day holds it, with the time spent in the land (the day's data
 * holds no distance or steps).
 */
class ActivitiesDataMapper @Inject constructor() {

    fun map(model: ActivitiesScreenModel, servicesEnabled: Boolean, permissionsEnabled: Boolean): ActivitiesDataResult {
        val dates = model.dates.orEmpty()
        val selectedDate = model.selectedDate ?: dates.firstOrNull() ?: Date()
        val visits = model.userFacilities.orEmpty().associateBy { it.onesourceId }
        val lands = model.facilities.filter { it.isLand }
            .map { mapLand(it, visits[it.onesourceId], model.uiData, servicesEnabled && permissionsEnabled) }
        val tracked = model.userFacilities.orEmpty().any { !it.entryExits.isNullOrEmpty() }
        return ActivitiesDataResult(mapDates(model.uiData.selectDateBelowText, dates, selectedDate), lands, tracked)
    }

    private fun mapDates(title: String, dates: List<Date>, selectedDate: Date): DateSelector {
        val items = mutableListOf<DateItem>()
        val calendar = Calendar.getInstance()
        var year: Int? = null
        var selectedIndex: Int? = null
        dates.forEach { date ->
            calendar.time = date
            if (calendar.get(Calendar.YEAR) != year) {
                year = calendar.get(Calendar.YEAR)
                items.add(YearItem(year.toString()))
            }
            if (date == selectedDate) selectedIndex = items.size
            items.add(DayItem(SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(date), date))
        }
        return DateSelector(title, items, selectedIndex, selectedDate)
    }

    private fun mapLand(land: FacilityModel, visit: UserFacilityModel?, ui: ActivitiesInterfaceModel, permitted: Boolean): FenroViaItem {
        val color = land.icon?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
        val done = visit?.childFacilities.orEmpty().map { it.onesourceId }.toSet()
        fun items(type: String) = land.childFacilities.orEmpty().filter { it.type == type }
            .map { LandListItem(it.nameText, it.onesourceId in done, ui.checkIcon, color) }
        val attractions = items(ATTRACTION)
        val shows = items(SHOW)
        val dining = items(DINING)
        fun graph(list: List<LandListItem>, title: String, icon: com.evtetec.play.app.commons.presentation.model.Asset) =
            SingleLineGraphData(list.size, list.count { it.isComplete }, icon, title, color)
        val now = System.currentTimeMillis()
        val hours = visit?.entryExits.orEmpty().sumOf { (it.exit?.time ?: now) - it.entry.time } / 3_600_000.0
        return FenroViaItem(
            land.nameText, color, ui.attractionsText, ui.diningText, ui.showsText,
            graph(attractions, ui.attractionsText, ui.attractionIcon), graph(shows, ui.showsText, ui.showIcon),
            graph(dining, ui.diningText, ui.diningIcon),
            ui.distanceText, ui.timeInLandText, ui.stepsText,
            "", String.format(Locale.getDefault(), "%.1f", hours), "",
            ui.milesText, ui.hoursText, ui.attractionIcon, ui.diningIcon, ui.showIcon,
            attractions, shows, dining, ui.turnOnMotionAndFitnessText, ui.motionAndFitnessNoCircleIcon,
            ui.showListText, ui.hideListText, if (permitted) View.GONE else View.VISIBLE,
            attractions.isNotEmpty(), dining.isNotEmpty(), shows.isNotEmpty()
        )
    }

    private companion object {
        const val ATTRACTION = "attraction"
        const val SHOW = "show"
        const val DINING = "dining"
    }
}
