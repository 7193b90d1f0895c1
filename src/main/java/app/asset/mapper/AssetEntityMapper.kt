/*
 * Converts a data-layer asset entity into the presentation asset, copying its fields and reducing
 * its animation segments to one.
 */
package app.asset.mapper

import com.evtetec.play.app.commons.data.model.AssetEntity
import javax.inject.Inject
import com.evtetec.play.app.commons.presentation.model.AnimationSegment as AnimationSegmentModel
import com.evtetec.play.app.commons.presentation.model.Asset as AssetModel

class AssetEntityMapper @Inject constructor() {
    fun map(
        data: AssetEntity
    ): AssetModel {
        // Each segment keeps its start, end and loop; a null list stays null.
        val animationSegments = data.animationSegments
            ?.map { segmentEntity ->
                AnimationSegmentModel(
                    segmentEntity.start,
                    segmentEntity.end,
                    segmentEntity.loop
                )
            }

        // Only the first mapped segment is kept, so a null or empty list gives a null segment.
        return AssetModel(
            id = data.id,
            filename = data.filename,
            color = data.color,
            type = data.type,
            segment = animationSegments?.firstOrNull(),
            accessibility = data.accessibility
        )
    }
}
