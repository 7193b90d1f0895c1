package bundles

import android.content.Context
import app.asset.GameBundleManager
import app.download.BundleDownloadReceiver
import appstate.AppStateStore
import helper.AssetHelper
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's GameBundleManager from the providers it is handed.
 */
class GameBundleManagerFactory(
    private val context: Provider<Context>,
    private val assetHelper: Provider<AssetHelper>,
    private val downloadHelper: Provider<BundleDownloadReceiver>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<GameBundleManager> {
    override fun get() = GameBundleManager(context.get(), assetHelper.get(), downloadHelper.get(), appStateStore.get())
}
