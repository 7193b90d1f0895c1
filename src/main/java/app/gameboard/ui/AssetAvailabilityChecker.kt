/*
 * Decides whether every park item's image or animation asset can be located, by mapping each item
 * to a folder, name and extension and asking AssetUtil.buildUri for a URI. The scan stops at the
 * first item whose URI comes back null, reports that folder and file to ErrorReporter and answers
 * false.
 */
package app.gameboard.ui

import android.content.Context
import app.result.ErrorReporter
import com.evtetec.play.api.database.gameboard.model.ParkItemEntity
import com.evtetec.play.ui.util.AssetUtil
import model.AssetSpec
import policy.ParkAssetValidator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Checks whether Firebase assets is found.
 */
@Singleton
class AssetAvailabilityChecker @Inject constructor(private val context: Context) :
    ParkAssetValidator {

    /**
     * Verifies that all of the assets required for the set of park items are found.
     */
    override fun areAssetsAvailable(parkItems: List<ParkItemEntity>): Boolean {
        parkItems.forEach { parkItem ->
            val assetSpec = parkItem.let {
                // Only "image" and "ani" items need an asset; any other type maps to null and the
                // item is skipped, so an empty list, or one holding only other types, yields true.
                when (it.assetType) {
                    "image" -> AssetSpec("gameboards/resources", it.imageName, ".png")
                    "ani" -> AssetSpec("gameboards/animations", it.animationId, ".json")
                    else -> null
                }
            }
            assetSpec?.apply {
                val assetDescriptor =
                    AssetUtil.buildUri(context, assetFolder = folder, fileName = fileName, extension = extension)

                if (assetDescriptor == null) {
                    // One or more assets are missing.
                    ErrorReporter.reportError(
                        AssetAvailabilityChecker::class.java.simpleName,
                        "Missing asset from Firebase - Folder " + folder + " - Filename " + fileName + extension,
                        null
                    )
                    return false
                }
            }
        }
        return true
    }
}
