package bundles

import android.content.Context
import app.download.BundleDownloadReceiver
import app.game.GameManager
import appstate.AppStateStore
import helper.AssetHelper
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's BundleAssetManager from the providers it is handed.
 */
class BundleAssetManagerFactory(
    private val context: Provider<Context>,
    private val assetHelper: Provider<AssetHelper>,
    private val downloadHelper: Provider<BundleDownloadReceiver>,
    private val gameManager: Provider<GameManager>,
    private val configStore: Provider<ConfigManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<BundleAssetManager> {
    override fun get() = BundleAssetManager(
        context.get(), assetHelper.get(), downloadHelper.get(), gameManager.get(), configStore.get(),
        appStateStore.get()
    )
}
