/*
 * Builds an AssetBundleLoader on demand from four providers, which are read only when get() is
 * called, not when the factory is built.
 */
package bundles

import android.content.Context
import app.download.BundleDownloadReceiver
import appstate.AppStateStore
import helper.AssetHelper
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's AssetBundleLoader from the providers it is handed.
 */
class AssetBundleLoaderFactory(
    private val context: Provider<Context>,
    private val assetHelper: Provider<AssetHelper>,
    private val downloadHelper: Provider<BundleDownloadReceiver>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<AssetBundleLoader> {
    /**
     * Each call makes a new loader, so sharing one instance is left to the providers and to
     * whoever calls get().
     */
    override fun get() = AssetBundleLoader(
        context.get(), assetHelper.get(), downloadHelper.get(), appStateStore.get()
    )
}
