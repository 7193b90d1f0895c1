package bundles

import android.content.Context
import app.download.BundleDownloadReceiver
import appstate.AppStateStore
import helper.AssetHelper

/**
 * DaggerAppComponent's AssetBundleLoader, built from what its binding hands it.
 */
class AssetBundleLoader(
    context: Context,
    assetHelper: AssetHelper,
    downloadHelper: BundleDownloadReceiver,
    appStateStore: AppStateStore
)
