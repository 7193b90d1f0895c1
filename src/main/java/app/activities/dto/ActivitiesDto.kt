package app.activities.dto

import com.evtetec.play.app.commons.data.model.GradientEntity

/**
 * The activities screen's texts and art as stored: the document of the version's "activities"
 * collection, or the embedded copy.
 */
data class ActivitiesDto(
    val titleText: String = "",
    val landsExploredText: String = "",
    val starsImage: AssetDto = AssetDto(),
    val backgroundGradient: GradientEntity = GradientEntity(),
    val attractionIcon: AssetDto = AssetDto(),
    val showIcon: AssetDto = AssetDto(),
    val diningIcon: AssetDto = AssetDto(),
    val checkIcon: AssetDto = AssetDto(),
    val attractionsText: String = "",
    val showsText: String = "",
    val diningText: String = "",
    val totalDistanceText: String = "",
    val timeInPlaceText: String = "",
    val totalStepsText: String = "",
    val milesText: String = "",
    val hoursText: String = "",
    val distanceText: String = "",
    val timeInLandText: String = "",
    val stepsText: String = "",
    val missingPermissionsTitleText: String = "",
    val missingPermissionsBodyText: String = "",
    val outsideParkTitleText: String = "",
    val outsideParkBodyText: String = "",
    val motionAndFitnessIcon: AssetDto = AssetDto(),
    val motionAndFitnessNoCircleIcon: AssetDto = AssetDto(),
    val bluetoothIcon: AssetDto = AssetDto(),
    val locationIcon: AssetDto = AssetDto(),
    val turnOnMotionAndFitnessText: String = "",
    val turnOnBluetoothText: String = "",
    val setLocationToAlwaysText: String = "",
    val todayText: String = "",
    val showListText: String = "",
    val hideListText: String = "",
    val selectDateBelowText: String = "",
    val dateSelectorIcon: AssetDto = AssetDto(),
    val bottomStarsImage: AssetDto = AssetDto(),
    val accessibilityDistanceUnitText: String = "",
    val accessibilityHoursText: String = "",
    val accessibilityCompletedText: String = "",
    val accessibilityLegendHintText: String = "",
    val accessibilityStepsText: String = "",
    val accessibilityIncrementText: String = "",
    val accessibilityDecrementText: String = "",
    val myVisitsText: String = ""
)
