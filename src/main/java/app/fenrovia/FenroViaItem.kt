/*
 * Immutable value bundling what one land shows: texts, graphs, icons, item lists and active flags
 * for attractions, dining and shows, plus distance, time and step labels and values.
 */
package app.fenrovia

import com.evtetec.play.app.commons.presentation.model.Asset as DynamicAsset

/**
 * Being a data class, its equality and copy cover every constructor field, including the three
 * lists. Extending the sealed FenroViaItemBase lets `when` branches over that base match it
 * exhaustively.
 */
data class FenroViaItem(
    val landName: String,

    val color: Int,

    val attractionsText: String,
    val diningText: String,
    val showsText: String,

    val attractionsGraph: SingleLineGraphData,
    val showsGraph: SingleLineGraphData,
    val diningGraph: SingleLineGraphData,

    val distanceText: String,
    val timeInLandText: String,
    val stepsText: String,

    val distance: String,
    val timeInLand: String,
    val steps: String,

    val milesText: String,
    val hoursText: String,

    val attractionsIcon: DynamicAsset,
    val diningIcon: DynamicAsset,
    val showsIcon: DynamicAsset,

    val attractionsList: List<LandListItem>,
    val showsList: List<LandListItem>,
    val diningList: List<LandListItem>,

    val turnOnMotionAndFitnessText: String,
    val motionAndFitnessNoCircleIcon: DynamicAsset,

    val showListText: String,
    val hideListText: String,

    val motionAndFitnessPermissionVisibility: Int,

    val attractionsActive: Boolean,
    val diningActive: Boolean,
    val showsActive: Boolean
) : FenroViaItemBase()
