/*
 * Starts downloads through Android's DownloadManager into a ".temp" file under the app's external
 * files directory and tracks each one by its DownloadManager id in activeDownloads. While
 * downloads are pending and enabled is true, the object is registered as a receiver for
 * ACTION_DOWNLOAD_COMPLETE. startDownload and cancelDownload change the map and then call
 * refreshReceiver, and onReceive does the same when a download finishes. A successful download is
 * renamed without ".temp" and then handled in one of three ways: zip files are extracted by
 * DownloadTask on a new thread, other files are checked against a hash if one is given, or they
 * are published as they are. The result goes out as a (key, file) pair on downloadedFiles.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.download2.DownloadTask
import app.result.BreadcrumbException
import app.result.Log
import app.result.Response2
import app.util2.adjustToFilename
import app.util2.fileExtension
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance keeps one receiver registration and one map of pending downloads for the
 * whole app.
 */
@Singleton
class BundleDownloadReceiver @Inject constructor(
    private val context: Context
) : BroadcastReceiver() {

    /**
     * Has no replay, so a subscriber only sees files that finish after it subscribes; emissions
     * arrive on the main thread.
     */
    private val downloadedFilesSubject: PublishSubject<Pair<String, File>> =
        PublishSubject.create()
    /**
     * Keys are the ids returned by enqueue, and DownloadData.id is the caller's key; startDownload
     * allows at most one entry per caller key.
     */
    private val activeDownloads = HashMap<Long, DownloadData>() // download id to download data
    /**
     * The system service is looked up on first use, not when the object is built.
     */
    private val downloadManagerLazy = lazy { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    /**
     * Tracks whether registerReceiver was called, so registering and unregistering are never
     * repeated.
     */
    private var receiverRegistered: Boolean = false
    /**
     * Setting this to false unregisters the receiver but keeps activeDownloads, so completions
     * broadcast meanwhile are not handled; setting it back to true re-registers only if downloads
     * are still pending.
     */
    var enabled: Boolean = true
        set(value) {
            if (value == field) return

            field = value

            if (activeDownloads.isNotEmpty()) {
                setReceiverRegistered(value)
            }
        }

    val downloadedFiles: PublishSubject<Pair<String, File>>
        get() = this.downloadedFilesSubject

    /**
     * Gives a name like "<adjusted bundleName>_<millis>.zip" in the "bundles" folder with no hash,
     * so onReceive always takes the unzip path.
     */
    fun downloadBundle(key: String, bundleName: String, url: String) {
        val timeStamp: Long = Calendar.getInstance().time.time
        val filename = "${bundleName.adjustToFilename()}_$timeStamp.zip"
        startDownload(key, url, filename, null, "bundles")
    }

    /**
     * For example, fileName "cover" with a URL extension "png" gives "cover_<millis>.png"; if
     * fileExtension returns null the name has no extension, and a URL ending in zip is extracted
     * like a bundle.
     */
    fun downloadFile(
        key: String, fileName: String, url: String, fileHash: String?,
        destinationFolder: String
    ) {
        val extension = url.fileExtension()?.let { ".$it" } ?: ""
        val timeStamp: Long = Calendar.getInstance().time.time
        val filename = "${fileName}_$timeStamp$extension"
        startDownload(key, url, filename, fileHash, destinationFolder)
    }

    /**
     * Does nothing if the key is already downloading or external storage is unavailable; the temp
     * path is "<external files>/<directory>/<filename>.temp".
     */
    private fun startDownload(
        id: String,
        downloadUrl: String,
        filename: String,
        fileHash: String?,
        directory: String
    ) {
        val dataForId = activeDownloads.entries.find { it.value.id == id }

        if (dataForId != null) {
            Log.i(javaClass.simpleName, "Download for bundle $id is in progress")
            return
        }

        context.getExternalFilesDir(null)?.let { externalCache ->
            val downloadUri = Uri.parse(downloadUrl)
            val tempFile = File(externalCache, "$directory/$filename.temp")

            // A leftover file at the destination must be removed before downloading
            if (tempFile.deleteRecursively()) {
                // Reached when the old temp file was deleted or never existed; if deletion fails,
                // nothing is enqueued and nothing is logged.
                try {
                    DownloadManager.Request(downloadUri).apply {
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        // Allows Wi-Fi or mobile data and hides the system notification.
                        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        setDestinationUri(Uri.fromFile(tempFile))
                    }.also {
                        // The map entry is added only after enqueue succeeds, and refreshReceiver
                        // runs after the insert so the now non-empty map triggers registration.
                        val downloadId = getDownloadManager().enqueue(it)
                        activeDownloads[downloadId] =
                            DownloadData(id, downloadUrl, filename, tempFile.toString(), fileHash)

                        refreshReceiver()
                        Log.i(javaClass.simpleName, "Proceed to download: $filename ($id - $downloadId)")
                    }
                } catch (e: Exception) {
                    // Any failure while building or enqueuing the request is only logged; no entry
                    // is kept.
                    Log.e(BundleDownloadReceiver::class.java, "Unable to download game bundle. " + e.localizedMessage)
                }
            }
        }
    }

    private fun getDownloadManager(): DownloadManager {
        return downloadManagerLazy.value
    }

    /**
     * An unknown key is ignored; removing the last pending entry lets refreshReceiver unregister
     * the receiver.
     */
    fun cancelDownload(id: String) {
        val dataForBundle = activeDownloads.entries.find { it.value.id == id }

        if (dataForBundle != null) {
            getDownloadManager().remove(dataForBundle.key)
            activeDownloads.remove(dataForBundle.key)
            refreshReceiver()
        }
    }

    /**
     * Changes registration only while enabled: it registers when anything is pending and
     * unregisters when the map is empty.
     */
    private fun refreshReceiver() {
        if (enabled) {
            setReceiverRegistered(activeDownloads.isNotEmpty())
        }
    }

    /**
     * The guard keeps calls idempotent, since unregistering a receiver that is not registered
     * throws.
     */
    private fun setReceiverRegistered(value: Boolean) {
        if (value != receiverRegistered) {
            receiverRegistered = value
            if (receiverRegistered) {
                context.registerReceiver(
                    this,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            } else {
                context.unregisterReceiver(this)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Handle broadcast messages
        if (intent != null && intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // A missing extra gives 0, and ids not in the map give null data, so untracked
            // downloads are only logged.
            val downloadId: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            val dataForDownload = activeDownloads[downloadId]
            val query = DownloadManager.Query().setFilterById(downloadId)
            // An empty cursor skips all handling, and the cursor is still closed below.
            val cursor = getDownloadManager().query(query)

            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // Pending, running and paused states are only logged, and the entry stays tracked.
                when (cursor.getInt(columnIndex)) {
                    DownloadManager.STATUS_PENDING ->
                        Log.v(javaClass.simpleName, "Download Pending - Key: ${dataForDownload?.id} - Id: $downloadId")
                    DownloadManager.STATUS_RUNNING ->
                        Log.v(javaClass.simpleName, "Download Running - Key: ${dataForDownload?.id} - Id: $downloadId")
                    DownloadManager.STATUS_PAUSED ->
                        Log.i(javaClass.simpleName, "Download Paused - Key: ${dataForDownload?.id} - Id: $downloadId")
                    DownloadManager.STATUS_FAILED -> {
                        Log.e(
                            BundleDownloadReceiver::class.java.simpleName,
                            "Download Failed - Key: ${dataForDownload?.id} - Id: $downloadId",
                            null
                        )
                        // A failed download is dropped from tracking so the receiver can
                        // unregister once nothing is pending.
                        activeDownloads.remove(downloadId)
                        refreshReceiver()
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // Runs only for downloads this object tracks.
                        dataForDownload?.also {
                            Log.i(javaClass.simpleName, "Download Completed Key: ${it.id} - Id: $downloadId ${it.filename}")

                            // Remove the temp suffix from the downloaded file
                            val tempFile = File(it.destination)

                            if (tempFile.exists()) {
                                val path = tempFile.parentFile
                                // For example, ".../cover_<millis>.png.temp" becomes
                                // ".../cover_<millis>.png" in the same folder.
                                val name = tempFile.name.removeSuffix(".temp")
                                val destinationFile = File(path, name)

                                Log.i(javaClass.simpleName, "Moving temp file to: ${destinationFile.name}")
                                // The result of renameTo is not checked; if the rename fails, the
                                // isFile test below is false and nothing further happens.
                                tempFile.renameTo(destinationFile)

                                // If the downloaded file is a zip, unzip it, otherwise just verify
                                // the file. Lastly notify listeners.
                                if (destinationFile.isFile) {
                                    // The check ignores case, so ".ZIP" also goes to extraction.
                                    if (destinationFile.name.endsWith(
                                            suffix = ".zip",
                                            ignoreCase = true
                                        )
                                    ) {
                                        // Extracts into the same folder the zip was downloaded to.
                                        val path = destinationFile.parentFile
                                        val downloadTask = DownloadTask(destinationFile, path)
                                        // Declared before subscribe so the callback can dispose
                                        // its own subscription; that callback is posted to the
                                        // main thread, which is running onReceive, so the
                                        // assignment finishes first.
                                        var disposable: Disposable? = null

                                        // DownloadTask feeds a Flowable of Response2<File> on a
                                        // new thread, and LATEST keeps only the newest item if the
                                        // main thread falls behind. Each onErrorResumeNext turns
                                        // an upstream error into a CompositeException that
                                        // includes a breadcrumb created here in onReceive.
                                        disposable = Flowable.create<Response2<File>>(
                                            downloadTask,
                                            BackpressureStrategy.LATEST
                                        )
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .onErrorResumeNext(
                                                BreadcrumbErrorMapperAlt(
                                                    BreadcrumbException()
                                                )
                                            )
                                            .onErrorResumeNext(
                                                BreadcrumbErrorMapper(
                                                    BreadcrumbException()
                                                )
                                            )
                                            .subscribe { result ->
                                                destinationFile.deleteRecursively()

                                                // The zip is deleted whatever the result, and remove
                                                // returns non-null only once, so refreshReceiver
                                                // runs once.
                                                if (activeDownloads.remove(downloadId) != null) {
                                                    refreshReceiver()
                                                }

                                                val resultFile = result.resultValue
                                                // Only a successful result with a file is published;
                                                // otherwise the zip is gone and nothing is emitted.
                                                if (result.success && resultFile != null) {
                                                    downloadedFilesSubject.onNext(it.id to resultFile)
                                                }

                                                // Disposing after the first item means any later
                                                // items from the task are ignored.
                                                disposable?.dispose()
                                            }
                                    } else {
                                        // Tracking ends before the hash check, so the receiver may
                                        // unregister while the check is still running.
                                        if (activeDownloads.remove(downloadId) != null) {
                                            refreshReceiver()
                                        }

                                        // A null or blank hash means no check, and the file is
                                        // published at once, inside onReceive.
                                        if (it.fileHash.isNullOrBlank()) {
                                            downloadedFilesSubject.onNext(it.id to destinationFile)
                                        } else {
                                            // Here DownloadTask takes the file and the hash and
                                            // acts as the source of a Single<Boolean>. subscribeOn
                                            // runs it on the io scheduler whatever its place in
                                            // the chain, and the result is delivered on the main
                                            // thread.
                                            val downloadTask =
                                                DownloadTask(destinationFile, it.fileHash)
                                            Single.create<Boolean>(downloadTask)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe({ result ->
                                                    if (result) {
                                                        // Publishes the file only after the check reports
                                                        // true.
                                                        downloadedFilesSubject.onNext(it.id to destinationFile)
                                                    } else {
                                                        Log.w(
                                                            BundleDownloadReceiver::class.java,
                                                            "Downloaded file is invalid, fileId: ${it.id}, fileUrl: ${it.url}"
                                                        )
                                                        // A file that fails the check is deleted and not
                                                        // published.
                                                        destinationFile.delete()
                                                    }
                                                }, { error ->
                                                    // If the checksum can't be verified, the file is
                                                    // discarded like an invalid one.
                                                    Log.w(
                                                        BundleDownloadReceiver::class.java,
                                                        "Unable to verify downloaded file, fileId: ${it.id}, fileUrl: ${it.url}. " + error.localizedMessage
                                                    )
                                                    destinationFile.delete()
                                                })
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Closed on every path that reaches this point, including when the cursor is empty.
            cursor.close()
        }
    }

    /**
     * Holds the caller key, the URL (used in log messages), the final name without ".temp", the
     * temp file path and the optional hash, which is null for bundles.
     */
    private data class DownloadData(
        val id: String,
        val url: String,
        val filename: String,
        val destination: String,
        val fileHash: String?
    )
}
