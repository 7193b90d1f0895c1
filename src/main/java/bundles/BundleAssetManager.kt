package bundles

import android.content.Context
import app.download.BundleDownloadReceiver
import app.game.GameManager
import appstate.AppStateStore
import helper.AssetHelper
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's BundleAssetManager, built from what its binding hands it.
 */
class BundleAssetManager(
    context: Context,
    assetHelper: AssetHelper,
    downloadHelper: BundleDownloadReceiver,
    gameManager: GameManager,
    configStore: ConfigManager,
    appStateStore: AppStateStore
)
