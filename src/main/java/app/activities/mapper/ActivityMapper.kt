/*
 * Copies the stored activities texts into the interface model field by field, turning each stored
 * asset into an Asset. It also turns the stored facilities into facility models, descending
 * through their child facilities.
 */
package app.activities.mapper

import activities.model.ActivitiesInterfaceModel
import activities.model.FacilityModel
import app.activities.dto.ActivitiesDto
import app.activities.dto.AssetDto
import app.activities.dto.FacilityDto
import com.evtetec.play.app.commons.presentation.model.Asset
import javax.inject.Inject

/**
 * Turns the stored activities texts, art and facilities into the screen's models.
 */
class ActivityMapper @Inject constructor() {

    /**
     * Texts and the gradient are passed as they are, so a missing text stays an empty string. Each
     * asset goes through mapAsset, so even an empty AssetDto becomes an Asset.
     */
    fun mapActivities(dto: ActivitiesDto) = ActivitiesInterfaceModel(
        titleText = dto.titleText,
        landsExploredText = dto.landsExploredText,
        starsImage = mapAsset(dto.starsImage),
        backgroundGradient = dto.backgroundGradient,
        attractionIcon = mapAsset(dto.attractionIcon),
        showIcon = mapAsset(dto.showIcon),
        diningIcon = mapAsset(dto.diningIcon),
        checkIcon = mapAsset(dto.checkIcon),
        attractionsText = dto.attractionsText,
        showsText = dto.showsText,
        diningText = dto.diningText,
        totalDistanceText = dto.totalDistanceText,
        timeInPlaceText = dto.timeInPlaceText,
        totalStepsText = dto.totalStepsText,
        milesText = dto.milesText,
        hoursText = dto.hoursText,
        distanceText = dto.distanceText,
        timeInLandText = dto.timeInLandText,
        stepsText = dto.stepsText,
        missingPermissionsTitleText = dto.missingPermissionsTitleText,
        missingPermissionsBodyText = dto.missingPermissionsBodyText,
        outsideParkTitleText = dto.outsideParkTitleText,
        outsideParkBodyText = dto.outsideParkBodyText,
        motionAndFitnessIcon = mapAsset(dto.motionAndFitnessIcon),
        motionAndFitnessNoCircleIcon = mapAsset(dto.motionAndFitnessNoCircleIcon),
        bluetoothIcon = mapAsset(dto.bluetoothIcon),
        locationIcon = mapAsset(dto.locationIcon),
        turnOnMotionAndFitnessText = dto.turnOnMotionAndFitnessText,
        turnOnBluetoothText = dto.turnOnBluetoothText,
        setLocationToAlwaysText = dto.setLocationToAlwaysText,
        todayText = dto.todayText,
        showListText = dto.showListText,
        hideListText = dto.hideListText,
        selectDateBelowText = dto.selectDateBelowText,
        dateSelectorIcon = mapAsset(dto.dateSelectorIcon),
        bottomStarsImage = mapAsset(dto.bottomStarsImage),
        accessibilityDistanceUnitText = dto.accessibilityDistanceUnitText,
        accessibilityHoursText = dto.accessibilityHoursText,
        accessibilityCompletedText = dto.accessibilityCompletedText,
        accessibilityLegendHintText = dto.accessibilityLegendHintText,
        accessibilityStepsText = dto.accessibilityStepsText,
        accessibilityIncrementText = dto.accessibilityIncrementText,
        accessibilityDecrementText = dto.accessibilityDecrementText,
        myVisitsText = dto.myVisitsText,
    )

    /**
     * mapFacilities and mapFacility call each other, so the depth of nesting follows the data; an
     * empty list gives an empty list.
     */
    fun mapFacilities(list: List<FacilityDto>): List<FacilityModel> = list.map { mapFacility(it) }

    /**
     * A null icon, badge or child list stays null, unlike the screen assets, which are always
     * mapped.
     */
    private fun mapFacility(dto: FacilityDto): FacilityModel = FacilityModel(
        dto.onesourceId, dto.name, dto.type, dto.icon?.let { mapAsset(it) }, dto.badgeIcon?.let { mapAsset(it) },
        dto.subtitle, dto.secondaryText, dto.childFacilities?.let { mapFacilities(it) }, dto.footer, dto.tags, dto.locationId
    )

    /**
     * Passes id, filename, colour, type, then a fifth argument that is always null, then
     * accessibility, in that order.
     */
    private fun mapAsset(dto: AssetDto) = Asset(dto.id, dto.filename, dto.color, dto.type, null, dto.accessibility)
}
