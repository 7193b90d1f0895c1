package policy

import com.evtetec.play.api.database.gameboard.model.ParkItemEntity

/**
 * Tells whether the assets a park's board items draw are at hand.
 */
interface ParkAssetValidator {
    fun areAssetsAvailable(parkItems: List<ParkItemEntity>): Boolean
}
