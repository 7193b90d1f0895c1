/*
 * Turns one day's screen model into the activities screen result. map matches the user's
 * facilities to the lands by onesourceId and builds each land's item with mapLand. It then folds
 * those items and the land visits into the park overview with mapOverview, and builds the date
 * picker with mapDates. hoursText and the colour helpers are shared by the land items and the
 * overview. The three date formats are fields, so every call on one instance uses the same ones.
 */
package app.activities.mapper

import activities.model.ActivitiesDataResult
import activities.model.ActivitiesInterfaceModel
import activities.model.ActivitiesScreenModel
import activities.model.EntryExitModel
import activities.model.FacilityModel
import activities.model.UserFacilityModel
import android.graphics.Color
import android.view.View
import activities.presentation.TimeColor
import app.fenrovia.DestinationOverviewItem
import app.fenrovia.FenroViaItem
import app.fenrovia.LandColorMap
import app.fenrovia.TrackedActivity
import app.permissions.PermissionState
import app.util2.isToday
import com.evtetec.play.app.commons.presentation.model.Asset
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
 * item before each year's days), the park's overview, and for each land of the park its
 * attractions, shows and dining, each marked done when the user's day holds it, with the time spent
 * in the land (the day's data holds no distance or steps).
 */
class ActivitiesDataMapper @Inject constructor() {

    fun map(model: ActivitiesScreenModel, servicesEnabled: Boolean, permissionsEnabled: Boolean): ActivitiesDataResult {
        val ui = model.uiData
        val dates = model.dates.orEmpty()
        // With no selected date, the first recorded date is used; with no recorded days either,
        // the current time is used, which then matches no day in the picker.
        val selectedDate = model.selectedDate ?: dates.firstOrNull() ?: Date()
        // If two user facilities share an onesourceId, associateBy keeps the last one.
        val visits = model.userFacilities.orEmpty().associateBy { it.onesourceId }
        val landFacilities = model.facilities.filter { it.isLand }
        // Each land gets its own visit, or null when the user has none. Its motion prompt is
        // hidden only when services and permissions are both on.
        val lands = landFacilities.map { mapLand(it, visits[it.onesourceId], ui, servicesEnabled && permissionsEnabled) }
        // True when any user facility has at least one entry or exit, including facilities that
        // are not lands.
        val tracked = model.userFacilities.orEmpty().any { !it.entryExits.isNullOrEmpty() }
        // The first facility of the whole list is taken as the park; it is null when there are no
        // facilities.
        val overview = mapOverview(model.facilities.firstOrNull(), landFacilities, lands, visits, ui, selectedDate,
            PermissionState(servicesEnabled, permissionsEnabled))
        return ActivitiesDataResult(mapDates(ui.selectDateBelowText, dates, selectedDate), overview, lands, tracked)
    }

    /**
     * The park (the first facility) on the day: its attractions, shows and dining done across the
     * lands, the lands explored, the visits in time order for the time bar (each coloured as its
     * land, ending at the last exit), and the times the park was entered and left.
     */
    private fun mapOverview(
        park: FacilityModel?, landFacilities: List<FacilityModel>, lands: List<FenroViaItem>,
        visits: Map<String, UserFacilityModel>, ui: ActivitiesInterfaceModel, selectedDate: Date, permissions: PermissionState
    ): DestinationOverviewItem {
        // Falls back to DEFAULT_COLOR when there is no park or its icon colour does not parse.
        val color = colorOf(park)
        // Sums done and total items over all lands before dividing, so lands at 2/4 and 1/2 give
        // 3/6 = 0.5. The coerceAtLeast(1) makes zero items give 0/1 = 0 instead of dividing by
        // zero.
        fun tracked(name: String, graphs: List<SingleLineGraphData>, icon: Asset) =
            TrackedActivity(name, graphs.sumOf { it.complete }.toFloat() / graphs.sumOf { it.total }.coerceAtLeast(1), color, icon)
        // Every visit of every land becomes one entry, carrying its land's name and colour text,
        // ordered by entry time.
        val landVisits = landFacilities.flatMap { land ->
            visits[land.onesourceId]?.entryExits.orEmpty().map { Triple(it, land.nameText, colorTextOf(land)) }
        }.sortedBy { it.first.entry }
        // Adds one point at each visit's entry, and one more at the last visit's exit to close the
        // bar. If that visit has no exit yet, no closing point is added.
        val timeColors = landVisits.map { TimeColor(it.first.entry.time, it.third, it.second) } +
            listOfNotNull(landVisits.lastOrNull()?.let { last -> last.first.exit?.let { TimeColor(it.time, last.third, last.second) } })
        // Entered is the earliest entry. Exited is the exit of the visit entered last, and is null
        // while that visit is open.
        val entered = landVisits.firstOrNull()?.first?.entry
        val exited = landVisits.lastOrNull()?.first?.exit
        // A land counts as explored when the user has any record for it, even one with no entries
        // or exits.
        val explored = landFacilities.count { visits.containsKey(it.onesourceId) }
        val today = isToday(selectedDate)
        val canTrack = permissions.servicesEnabled && permissions.permissionsEnabled
        // Distance and steps are passed as empty strings. The permissions section shows only today
        // without tracking, the message section only today with tracking, and on past days neither
        // shows.
        return DestinationOverviewItem(
            park?.nameText.orEmpty(), color, park?.icon,
            tracked(ui.attractionsText, lands.map { it.attractionsGraph }, ui.attractionIcon),
            tracked(ui.showsText, lands.map { it.showsGraph }, ui.showIcon),
            tracked(ui.diningText, lands.map { it.diningGraph }, ui.diningIcon),
            "${ui.landsExploredText} $explored/${lands.size}", timeColors,
            entered?.let { timeFormat.format(it) }, entered?.let { periodFormat.format(it) },
            exited?.let { timeFormat.format(it) }, exited?.let { periodFormat.format(it) },
            ui.totalDistanceText, ui.timeInPlaceText, ui.totalStepsText,
            "", hoursText(landVisits.map { it.first }), "", ui.milesText, ui.hoursText,
            landFacilities.map { LandColorMap(it.nameText, colorTextOf(it), null) }, null, ui.titleText, ui.starsImage,
            ui.missingPermissionsTitleText, ui.missingPermissionsBodyText, ui.outsideParkTitleText, ui.outsideParkBodyText,
            ui.motionAndFitnessIcon, ui.motionAndFitnessNoCircleIcon, ui.bluetoothIcon, ui.locationIcon,
            ui.turnOnMotionAndFitnessText, ui.turnOnBluetoothText, ui.setLocationToAlwaysText, ui.todayText,
            dateSelectorIcon = ui.dateSelectorIcon, bottomStarsImage = ui.bottomStarsImage,
            selectedDate = if (today) ui.todayText else dayFormat.format(selectedDate), locationId = park?.locationId,
            permissionsSectionVisibility = today && !canTrack, messageSectionVisibility = today && canTrack,
            tracked = canTrack, isToday = today, permissions = permissions,
            accessibilityIncrementText = ui.accessibilityIncrementText, accessibilityDecrementText = ui.accessibilityDecrementText,
            myVisitsText = ui.myVisitsText
        )
    }

    /**
     * Each visit adds exit minus entry. An open visit counts up to now if it began today, and adds
     * nothing otherwise. For example, 9:00 to 10:30 plus an open visit on a past day gives "1.5",
     * written with the default locale's decimal mark.
     */
    private fun hoursText(visits: List<EntryExitModel>): String {
        val now = System.currentTimeMillis()
        return String.format(Locale.getDefault(), "%.1f",
            visits.sumOf { (it.exit?.time ?: if (isToday(it.entry)) now else it.entry.time) - it.entry.time } / 3_600_000.0)
    }

    /**
     * The icon colour is kept only if Color.parseColor accepts it, so colorOf below cannot throw.
     */
    private fun colorTextOf(facility: FacilityModel?) =
        facility?.icon?.color?.takeIf { runCatching { Color.parseColor(it) }.isSuccess } ?: DEFAULT_COLOR

    private fun colorOf(facility: FacilityModel?) = Color.parseColor(colorTextOf(facility))

    /**
     * A year item goes in whenever a date's year differs from the date before it, so dates out of
     * order can repeat a year. For example, 2 Jan 2024 and then 30 Dec 2023 give [2024, 2 Jan,
     * 2023, 30 Dec].
     */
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
            // Dates must be equal to the millisecond. The index counts year items too, so in the
            // example above it is 1; it stays null when the selected date is not in the list.
            if (date == selectedDate) selectedIndex = items.size
            items.add(DayItem(dayFormat.format(date), date))
        }
        return DateSelector(title, items, selectedIndex, selectedDate)
    }

    /**
     * A child is done when its onesourceId is among the user's visited children. A land with three
     * attractions, one of them visited, gets an attractions graph of total 3 and complete 1.
     */
    private fun mapLand(land: FacilityModel, visit: UserFacilityModel?, ui: ActivitiesInterfaceModel, permitted: Boolean): FenroViaItem {
        val color = colorOf(land)
        val done = visit?.childFacilities.orEmpty().map { it.onesourceId }.toSet()
        // Types are matched exactly against the constants below; children of any other type appear
        // in no list.
        fun items(type: String) = land.childFacilities.orEmpty().filter { it.type == type }
            .map { LandListItem(it.nameText, it.onesourceId in done, ui.checkIcon, color) }
        val attractions = items(ATTRACTION)
        val shows = items(SHOW)
        val dining = items(DINING)
        fun graph(list: List<LandListItem>, title: String, icon: Asset) =
            SingleLineGraphData(list.size, list.count { it.isComplete }, icon, title, color)
        return FenroViaItem(
            land.nameText, color, ui.attractionsText, ui.diningText, ui.showsText,
            graph(attractions, ui.attractionsText, ui.attractionIcon), graph(shows, ui.showsText, ui.showIcon),
            graph(dining, ui.diningText, ui.diningIcon),
            ui.distanceText, ui.timeInLandText, ui.stepsText,
            "", hoursText(visit?.entryExits.orEmpty()), "",
            ui.milesText, ui.hoursText, ui.attractionIcon, ui.diningIcon, ui.showIcon,
            attractions, shows, dining, ui.turnOnMotionAndFitnessText, ui.motionAndFitnessNoCircleIcon,
            ui.showListText, ui.hideListText, if (permitted) View.GONE else View.VISIBLE,
            attractions.isNotEmpty(), dining.isNotEmpty(), shows.isNotEmpty()
        )
    }

    /**
     * Locale is fixed when the mapper is made. SimpleDateFormat keeps state while formatting, so
     * calls on one instance should not run at the same time.
     */
    private val dayFormat = SimpleDateFormat("EEE d MMM", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("h:mm", Locale.getDefault())
    /**
     * Gives only the AM/PM marker, shown apart from the "h:mm" time.
     */
    private val periodFormat = SimpleDateFormat("a", Locale.getDefault())

    private companion object {
        // Colour used when a facility's icon colour is missing or does not parse.
        const val DEFAULT_COLOR = "#808080"
        const val ATTRACTION = "attraction"
        const val SHOW = "show"
        const val DINING = "dining"
    }
}
