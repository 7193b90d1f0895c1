/*
 * Holds the display text and image assets for an activities screen. It covers labels for
 * attraction, show and dining counts, distance, time and step metrics, permission and outside-park
 * messages, date selection, and accessibility phrases. Apart from a background gradient entity,
 * every value is a plain string or an asset model, so the class carries only ready-to-show content
 * and no logic.
 */
package activities.model

import com.evtetec.play.app.commons.presentation.model.Asset as AssetModel
import com.evtetec.play.app.commons.data.model.GradientEntity

/**
 * Every property is non-null and has no default, so a caller must supply all of them. As a data
 * class it compares by value.
 */
data class ActivitiesInterfaceModel(
    val titleText: String,
    val landsExploredText: String,
    val starsImage: AssetModel,
    val backgroundGradient: GradientEntity,
    val attractionIcon: AssetModel,
    val showIcon: AssetModel,
    val diningIcon: AssetModel,
    val checkIcon: AssetModel,
    val attractionsText: String,
    val showsText: String,
    val diningText: String,
    val totalDistanceText: String,
    val timeInPlaceText: String,
    val totalStepsText: String,
    val milesText: String,
    val hoursText: String,
    val distanceText: String,
    val timeInLandText: String,
    val stepsText: String,
    val missingPermissionsTitleText: String,
    val missingPermissionsBodyText: String,
    val outsideParkTitleText: String,
    val outsideParkBodyText: String,
    val motionAndFitnessIcon: AssetModel,
    val motionAndFitnessNoCircleIcon: AssetModel,
    val bluetoothIcon: AssetModel,
    val locationIcon: AssetModel,
    val turnOnMotionAndFitnessText: String,
    val turnOnBluetoothText: String,
    val setLocationToAlwaysText: String,
    val todayText: String,
    val showListText: String,
    val hideListText: String,
    val selectDateBelowText: String,
    val dateSelectorIcon: AssetModel,
    val bottomStarsImage: AssetModel,
    val accessibilityDistanceUnitText: String,
    val accessibilityHoursText: String,
    val accessibilityCompletedText: String,
    val accessibilityLegendHintText: String,
    val accessibilityStepsText: String,
    val accessibilityIncrementText: String,
    val accessibilityDecrementText: String,
    val myVisitsText: String,

)
