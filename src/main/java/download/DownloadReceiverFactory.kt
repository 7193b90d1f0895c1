package download

import android.content.Context
import app.download.BundleDownloadReceiver
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's BundleDownloadReceiver from the providers it is handed.
 */
class DownloadReceiverFactory(
    private val context: Provider<Context>
) : Provider<BundleDownloadReceiver> {
    override fun get() = BundleDownloadReceiver(context.get())
}
