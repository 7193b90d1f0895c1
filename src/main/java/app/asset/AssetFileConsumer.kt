package app.asset

import io.reactivex.functions.Consumer
import java.io.File

class AssetFileConsumer<T>(private val manager: GameAssetManager): Consumer<T> {
    override fun accept(t: T) {
        // t must be a Pair of asset name and File, or this throws; unknown names are skipped.
        var (firebaseName, file) = t as Pair<String, File>
        // t pairs the firebase asset name with its file
        manager.gameAssets[firebaseName]?.let { gameAsset ->
            // store the known asset under the file's name
            val fileName: String = file.name
            manager.storeAsset(fileName, gameAsset)
        }
    }
}
