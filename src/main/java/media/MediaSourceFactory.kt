package media

import app.download.BundleDownloadReceiver
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's MediaSource from the providers it is handed.
 */
class MediaSourceFactory(
    private val downloadReceiver: Provider<BundleDownloadReceiver>
) : Provider<MediaSource> {
    override fun get() = MediaSource(downloadReceiver.get())
}
