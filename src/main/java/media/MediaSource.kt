package media

import app.download.BundleDownloadReceiver

/**
 * DaggerAppComponent's MediaSource, built from what its binding hands it.
 */
class MediaSource(val downloadReceiver: BundleDownloadReceiver)
