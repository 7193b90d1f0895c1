package gameboard

import android.content.Context
import app.gameboard.ui.AssetAvailabilityChecker
import appstate.AppStateStore
import auth.AuthManager
import com.evtetec.play.api.database.gameboard.model.GameBoardAnimatedItem
import com.evtetec.play.api.database.gameboard.model.GameBoardBackgroundItem
import com.evtetec.play.api.database.gameboard.model.GameBoardImageItem
import com.evtetec.play.api.database.gameboard.model.GameBoardItem
import com.evtetec.play.api.database.gameboard.model.GameLocation
import com.evtetec.play.api.database.gameboard.model.ParkItemEntity
import com.evtetec.play.api.managers.marker.MarkerManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import policy.ParkAssetValidator
import shard.firebase.ConfigManager
import com.evtetec.play.api.database.gameboard.model.GameBoard as ParkBoard

/**
 * DaggerAppComponent's GameBoard, built from what its binding hands it: it loads a park's board,
 * stored at gameboard/<park> (centerX, centerY, items by id, the markers' locations by location
 * id), with the markers of [MarkerManager].
 */
class GameBoard(
    context: Context,
    authManager: AuthManager,
    configStore: ConfigManager,
    appStateStore: AppStateStore
) {
    private val database = FirebaseDatabase.getInstance()
    private val assetValidator: ParkAssetValidator = AssetAvailabilityChecker(context)
    private val markerManager = MarkerManager(database)

    /**
     * Hands [onLoaded] the park's board once read, after its items' assets are checked (a missing
     * one is reported); nothing when the read fails.
     */
    fun load(park: String, onLoaded: (ParkBoard) -> Unit) {
        database.reference.child("gameboard").child(park).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val items = snapshot.child("items").children.mapNotNull { it.getValue(ParkItemEntity::class.java) }
                assetValidator.areAssetsAvailable(items)
                val locations = snapshot.child("markers").children.associate { it.key!! to it.getValue(GameLocation::class.java)!! }
                markerManager.loadMarkers(locations) { markers ->
                    // The background goes first, so that the board draws it behind the other items.
                    onLoaded(ParkBoard(items.mapNotNull(::boardItem).sortedBy { it !is GameBoardBackgroundItem } + markers,
                        (snapshot.child("centerX").value as? Number)?.toInt(), (snapshot.child("centerY").value as? Number)?.toInt()))
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * The board's item as its asset type says: an image (the background when so flagged), an
     * animation, or none for the other types.
     */
    private fun boardItem(item: ParkItemEntity): GameBoardItem? {
        val (width, height, x, y) = listOf(item.width, item.height, item.x, item.y).map { it.toIntOrNull() ?: 0 }
        return when (item.assetType) {
            "image" -> if (item.background) GameBoardBackgroundItem(width, height, x, y, item.imageName!!)
                else GameBoardImageItem(width, height, x, y, item.imageName!!)
            "ani" -> GameBoardAnimatedItem(width, height, x, y, item.animationId.orEmpty(), item.assetType!!,
                item.playable, item.looping)
            else -> null
        }
    }
}
