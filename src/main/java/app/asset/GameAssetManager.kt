package app.asset

import app.achievement.readResponse
import app.result.Response2
import com.evtetec.play.api.database.asset.model.GameAsset
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The single game assets under gameAssets: those being fetched, by their database name, and those
 * stored on the device, by file name.
 */
@Singleton
class GameAssetManager @Inject constructor(database: FirebaseDatabase) {

    val gameAssetsReference: DatabaseReference = database.reference.child("gameAssets")
    val gameAssets = HashMap<String, GameAsset>()
    val storedAssets = HashMap<String, GameAsset>()

    fun storeAsset(fileName: String, gameAsset: GameAsset) {
        storedAssets[fileName] = gameAsset
    }

    /** The value at the reference, read once. */
    fun <T : Any> getSingle(reference: DatabaseReference, type: Class<T>): Maybe<Response2<T>> =
        reference.readResponse { it.getValue(type) }.firstElement()
}
