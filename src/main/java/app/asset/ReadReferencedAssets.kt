/*
 * Reads every referenced asset concurrently, with one async task per reference that looks up its
 * entity under the manager's asset reference and parses it. Reads that fail are reported and
 * dropped. The call as a whole fails only when no asset could be read.
 */
package app.asset

import app.result.ErrorReporter
import app.result.Response2
import com.evtetec.play.api.database.asset.model.GameAsset
import com.evtetec.play.api.database.asset.model.GameAssetEntity
import com.evtetec.play.api.database.asset.model.GameReferencedAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.readReferencedAssets(
        referencedAssets: List<GameReferencedAsset>,
        manager: GameAssetManager
): Response2<List<Pair<String, GameAsset?>>> {
    val asyncList = referencedAssets.map { gameReferencedAsset ->
        async {

            ErrorReporter.logMessage(
                    GameAssetManager::class.java,
                    "Processing $gameReferencedAsset on thread: ${Thread.currentThread()}")

            val assetReference = manager.gameAssetsReference.child(gameReferencedAsset.assetId)

            // blockingGet holds this task's thread until the lookup ends, so the tasks overlap
            // only if the scope's dispatcher has several threads.
            val response: Response2<GameAssetEntity?> = manager.getSingle(assetReference, GameAssetEntity::class.java).blockingGet()

            val assetEntity: GameAssetEntity? = response.resultValue

            if (response.success && assetEntity != null) {
                // If parsing returns null, the task also yields null, so that asset is dropped
                // like a failed read but without a report.
                return@async GameAsset.parse(assetEntity)?.let { gameAsset ->
                    gameReferencedAsset.gameAssetId to gameAsset
                }
            } else {
                ErrorReporter.reportWithTag(
                        GameAssetManager::class.java,
                        "Error reading asset from gameAssets, response: $response")
                return@async null
            }
        }
    }

    // keep only the assets that could be read
    val result: List<Pair<String, GameAsset?>> = asyncList.awaitAll().filterNotNull()

    // An empty reference list also ends up here, as a failure.
    if (result.isNotEmpty()) {
        return Response2(result)
    } else {
        return Response2(null, false, "Unable to read assets from gameAssets")
    }
}
