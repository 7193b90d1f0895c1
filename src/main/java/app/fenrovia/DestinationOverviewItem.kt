/*
 * Holds the values one park's overview item presents for a single day: tracked activity totals,
 * formatted texts, assets, permission state and flags for the permission and message sections.
 * displayedTitle and displayedBody are chosen from isToday and tracked once, at construction, and
 * are not recomputed afterward. equals, hashCode and toString are written out by hand over the
 * constructor properties in declaration order, the way a data class would generate them. The two
 * derived body properties stay out of all three. Four constructor properties are var, and they
 * take part in both equality and hashing.
 */
package app.fenrovia

import activities.presentation.TimeColor
import com.evtetec.play.app.commons.presentation.model.Asset as DynamicAsset
import app.permissions.PermissionState

/**
 * This is not a data class, so there is no copy() or componentN(). A new constructor property must
 * be added to equals, hashCode and toString by hand, or items that differ only in it will compare
 * equal. motionFitnessPermissionGranted, selectedDate, permissionsSectionVisibility and
 * messageSectionVisibility are mutable and are hashed. Changing one while the item is a key in a
 * hash-based map or set leaves it in the wrong bucket.
 */
class DestinationOverviewItem(
    val parkName: String,
    val color: Int,
    val parkIcon: DynamicAsset?,
    val trackedAttractions: TrackedActivity,
    val trackedShows: TrackedActivity,
    val trackedDinning: TrackedActivity,
    val landsExploredText: String,
    val timeColors: List<TimeColor>,
    val enteredParkTime: String?,
    val enteredParkTimePeriod: String?,
    val exitedParkTime: String?,
    val exitedParkTimePeriod: String?,
    val totalDistanceText: String,
    val totalTimeInParkText: String,
    val totalStepsText: String,
    val totalDistance: String,
    val totalTimeInPark: String,
    val totalSteps: String,
    val milesText: String,
    val hoursText: String,
    val worldKeyData: List<LandColorMap>,
    val titleImage: DynamicAsset?,
    val titleText: String,
    val starsImage: DynamicAsset,
    val missingPermissionsTitleText: String,
    val missingPermissionsBodyText: String,
    val outsideParkTitleText: String,
    val outsideParkBodyText: String,
    val motionAndFitnessIcon: DynamicAsset,
    val motionAndFitnessNoCircleIcon: DynamicAsset,
    val bluetoothIcon: DynamicAsset,
    val locationIcon: DynamicAsset,
    val turnOnMotionAndFitnessText: String,
    val turnOnBluetoothText: String,
    val setLocationToAlwaysText: String,
    val todayText: String,
    var motionFitnessPermissionGranted: Boolean = false,
    val dateSelectorIcon: DynamicAsset,
    val bottomStarsImage: DynamicAsset,
    var selectedDate: String?,
    val locationId: String?,
    var permissionsSectionVisibility: Boolean,
    var messageSectionVisibility: Boolean,
    val tracked: Boolean,
    val isToday: Boolean,
    val permissions: PermissionState,
    val accessibilityIncrementText: String,
    val accessibilityDecrementText: String,
    val myVisitsText: String
) : FenroViaItemBase() {
    // Only shown for today: outside-park text when tracked, otherwise missing-permissions text.
    var displayedTitle: String? =
        if (isToday) {
            // Example: with isToday = true and tracked = false this branch is skipped, and the
            // title becomes missingPermissionsTitleText.
            if (tracked) {
                outsideParkTitleText
            } else {
                missingPermissionsTitleText
            }
        } else {
            // Any day other than today leaves the title null, so callers reading displayedTitle
            // must handle null even when tracked is true.
            null
        }
    // Makes the same choice as displayedTitle, evaluated once when the object is built. isToday =
    // true with tracked = true gives outsideParkBodyText, and isToday = false gives null. Being
    // var, it may be overwritten later. Since equals ignores it, two items that differ only here
    // compare equal.
    var displayedBody: String? =
        if (isToday) {
            if (tracked) {
                outsideParkBodyText
            } else {
                missingPermissionsBodyText
            }
        } else {
            null
        }

    // Returns true when at least one of the two mutable section flags is set, and false when both
    // are false. It reads the current values, so it reflects any later assignment to either flag.
    fun hasVisibleSection(): Boolean {
        return messageSectionVisibility || permissionsSectionVisibility
    }

    // Checks structural equality over every constructor property in declaration order, returning
    // false at the first mismatch. displayedTitle and displayedBody are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this is-check also rules out subclasses. After it, a smart cast
        // lets other's properties be read directly.
        if (other !is DestinationOverviewItem) return false
        if (parkName != other.parkName) return false
        if (color != other.color) return false
        if (parkIcon != other.parkIcon) return false
        if (trackedAttractions != other.trackedAttractions) return false
        if (trackedShows != other.trackedShows) return false
        if (trackedDinning != other.trackedDinning) return false
        if (landsExploredText != other.landsExploredText) return false
        // List equality is element by element and order-sensitive, so the same TimeColor entries
        // in another order make the items unequal.
        if (timeColors != other.timeColors) return false
        if (enteredParkTime != other.enteredParkTime) return false
        if (enteredParkTimePeriod != other.enteredParkTimePeriod) return false
        if (exitedParkTime != other.exitedParkTime) return false
        if (exitedParkTimePeriod != other.exitedParkTimePeriod) return false
        if (totalDistanceText != other.totalDistanceText) return false
        if (totalTimeInParkText != other.totalTimeInParkText) return false
        if (totalStepsText != other.totalStepsText) return false
        if (totalDistance != other.totalDistance) return false
        if (totalTimeInPark != other.totalTimeInPark) return false
        if (totalSteps != other.totalSteps) return false
        if (milesText != other.milesText) return false
        if (hoursText != other.hoursText) return false
        // LandColorMap is a data class, so its entries compare by landName, color and colorName
        // rather than by identity.
        if (worldKeyData != other.worldKeyData) return false
        if (titleImage != other.titleImage) return false
        if (titleText != other.titleText) return false
        if (starsImage != other.starsImage) return false
        if (missingPermissionsTitleText != other.missingPermissionsTitleText) return false
        if (missingPermissionsBodyText != other.missingPermissionsBodyText) return false
        if (outsideParkTitleText != other.outsideParkTitleText) return false
        if (outsideParkBodyText != other.outsideParkBodyText) return false
        if (motionAndFitnessIcon != other.motionAndFitnessIcon) return false
        if (motionAndFitnessNoCircleIcon != other.motionAndFitnessNoCircleIcon) return false
        if (bluetoothIcon != other.bluetoothIcon) return false
        if (locationIcon != other.locationIcon) return false
        if (turnOnMotionAndFitnessText != other.turnOnMotionAndFitnessText) return false
        if (turnOnBluetoothText != other.turnOnBluetoothText) return false
        if (setLocationToAlwaysText != other.setLocationToAlwaysText) return false
        if (todayText != other.todayText) return false
        // This flag and the three other var flags below can change after construction, so the
        // result of equals for the same pair of items can change over time.
        if (motionFitnessPermissionGranted != other.motionFitnessPermissionGranted) return false
        if (dateSelectorIcon != other.dateSelectorIcon) return false
        if (bottomStarsImage != other.bottomStarsImage) return false
        if (selectedDate != other.selectedDate) return false
        if (locationId != other.locationId) return false
        if (permissionsSectionVisibility != other.permissionsSectionVisibility) return false
        if (messageSectionVisibility != other.messageSectionVisibility) return false
        if (tracked != other.tracked) return false
        if (isToday != other.isToday) return false
        if (permissions != other.permissions) return false
        if (accessibilityIncrementText != other.accessibilityIncrementText) return false
        if (accessibilityDecrementText != other.accessibilityDecrementText) return false
        if (myVisitsText != other.myVisitsText) return false

        return true
    }

    // Combines the hashes of the same properties equals compares, in the same order, as result =
    // 31 * result + next, so equal items always hash equal. Int overflow wraps silently.
    override fun hashCode(): Int {
        var result = parkName.hashCode()
        // color is already an Int and is added directly. Example: if parkName hashes to 5 and
        // color is 2, result becomes 31 * 5 + 2 = 157.
        result = 31 * result + color
        // A null nullable property contributes 0, so a null parkIcon and one whose hashCode is 0
        // hash alike. equals still tells them apart.
        result = 31 * result + (parkIcon?.hashCode() ?: 0)
        result = 31 * result + trackedAttractions.hashCode()
        result = 31 * result + trackedShows.hashCode()
        result = 31 * result + trackedDinning.hashCode()
        result = 31 * result + landsExploredText.hashCode()
        result = 31 * result + timeColors.hashCode()
        result = 31 * result + (enteredParkTime?.hashCode() ?: 0)
        result = 31 * result + (enteredParkTimePeriod?.hashCode() ?: 0)
        result = 31 * result + (exitedParkTime?.hashCode() ?: 0)
        result = 31 * result + (exitedParkTimePeriod?.hashCode() ?: 0)
        result = 31 * result + totalDistanceText.hashCode()
        result = 31 * result + totalTimeInParkText.hashCode()
        result = 31 * result + totalStepsText.hashCode()
        result = 31 * result + totalDistance.hashCode()
        result = 31 * result + totalTimeInPark.hashCode()
        result = 31 * result + totalSteps.hashCode()
        result = 31 * result + milesText.hashCode()
        result = 31 * result + hoursText.hashCode()
        result = 31 * result + worldKeyData.hashCode()
        result = 31 * result + (titleImage?.hashCode() ?: 0)
        result = 31 * result + titleText.hashCode()
        result = 31 * result + starsImage.hashCode()
        result = 31 * result + missingPermissionsTitleText.hashCode()
        result = 31 * result + missingPermissionsBodyText.hashCode()
        result = 31 * result + outsideParkTitleText.hashCode()
        result = 31 * result + outsideParkBodyText.hashCode()
        result = 31 * result + motionAndFitnessIcon.hashCode()
        result = 31 * result + motionAndFitnessNoCircleIcon.hashCode()
        result = 31 * result + bluetoothIcon.hashCode()
        result = 31 * result + locationIcon.hashCode()
        result = 31 * result + turnOnMotionAndFitnessText.hashCode()
        result = 31 * result + turnOnBluetoothText.hashCode()
        result = 31 * result + setLocationToAlwaysText.hashCode()
        result = 31 * result + todayText.hashCode()
        // Booleans contribute 1 for true and 0 for false, matching the way equals compares them.
        result = 31 * result + (if (motionFitnessPermissionGranted) 1 else 0)
        result = 31 * result + dateSelectorIcon.hashCode()
        result = 31 * result + bottomStarsImage.hashCode()
        result = 31 * result + (selectedDate?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (if (permissionsSectionVisibility) 1 else 0)
        result = 31 * result + (if (messageSectionVisibility) 1 else 0)
        result = 31 * result + (if (tracked) 1 else 0)
        result = 31 * result + (if (isToday) 1 else 0)
        result = 31 * result + permissions.hashCode()
        result = 31 * result + accessibilityIncrementText.hashCode()
        result = 31 * result + accessibilityDecrementText.hashCode()
        result = 31 * result + myVisitsText.hashCode()
        return result
    }

    // Prints every constructor property as name=value in declaration order, with nulls shown as
    // "null". displayedTitle and displayedBody do not appear.
    override fun toString(): String {
        return "DestinationOverviewItem(parkName=$parkName, color=$color, parkIcon=$parkIcon, trackedAttractions=$trackedAttractions, trackedShows=$trackedShows, trackedDinning=$trackedDinning, landsExploredText=$landsExploredText, timeColors=$timeColors, enteredParkTime=$enteredParkTime, enteredParkTimePeriod=$enteredParkTimePeriod, exitedParkTime=$exitedParkTime, exitedParkTimePeriod=$exitedParkTimePeriod, totalDistanceText=$totalDistanceText, totalTimeInParkText=$totalTimeInParkText, totalStepsText=$totalStepsText, totalDistance=$totalDistance, totalTimeInPark=$totalTimeInPark, totalSteps=$totalSteps, milesText=$milesText, hoursText=$hoursText, worldKeyData=$worldKeyData, titleImage=$titleImage, titleText=$titleText, starsImage=$starsImage, missingPermissionsTitleText=$missingPermissionsTitleText, missingPermissionsBodyText=$missingPermissionsBodyText, outsideParkTitleText=$outsideParkTitleText, outsideParkBodyText=$outsideParkBodyText, motionAndFitnessIcon=$motionAndFitnessIcon, motionAndFitnessNoCircleIcon=$motionAndFitnessNoCircleIcon, bluetoothIcon=$bluetoothIcon, locationIcon=$locationIcon, turnOnMotionAndFitnessText=$turnOnMotionAndFitnessText, turnOnBluetoothText=$turnOnBluetoothText, setLocationToAlwaysText=$setLocationToAlwaysText, todayText=$todayText, motionFitnessPermissionGranted=$motionFitnessPermissionGranted, dateSelectorIcon=$dateSelectorIcon, bottomStarsImage=$bottomStarsImage, selectedDate=$selectedDate, locationId=$locationId, permissionsSectionVisibility=$permissionsSectionVisibility, messageSectionVisibility=$messageSectionVisibility, tracked=$tracked, isToday=$isToday, permissions=$permissions, accessibilityIncrementText=$accessibilityIncrementText, accessibilityDecrementText=$accessibilityDecrementText, myVisitsText=$myVisitsText)"
    }
}
