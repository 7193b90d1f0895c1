/*
 * Keeps local asset bundles in step with the "bundle" and "currentBundles" children of the "asset"
 * node in the Firebase database. refreshBundles reads both nodes with no timeout and joins their
 * latest values through combineLatest, using the manager itself as the BiFunction (apply). The
 * joined, priority-ordered list goes to assetHelper.updateBundles. Each bundle that call returns
 * has its download cancelled and, if it has a path, its folder deleted. Then every stored bundle
 * without a filePath is recorded in pendingBundles and its download is started. The subscription
 * made in init matches finished downloads against pendingBundles and saves each bundle with its
 * unpacked folder, so pendingBundles is the state shared by both paths.
 */
package app.asset

import android.content.Context
import app.database.events.BaseFirebaseService
import app.result.Breadcrumb
import app.result.Response2
import app.util2.computationToMainFlowable
import app.util2.observeOnIoFlowable
import com.evtetec.play.api.database.asset.model.AssetBundle
import com.evtetec.play.api.database.asset.model.AssetBundleEntity
import com.evtetec.play.api.database.asset.model.CurrentAssetBundleEntity
import app.download.BundleDownloadReceiver
import app.result.Log
import helper.AssetHelper
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import shard.firebase.FirebaseManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AssetBundleManager @Inject constructor(
    context: Context,
    private val assetHelper: AssetHelper,
    private val downloadHelper: BundleDownloadReceiver,
    private val firebaseManager: FirebaseManager
) : BaseFirebaseService(context, firebaseManager),
    io.reactivex.functions.BiFunction<
        Response2<HashMap<String, AssetBundleEntity>>,
        Response2<HashMap<String, CurrentAssetBundleEntity>>,
        Response2<List<AssetBundleEntity>>> {

    /**
     * Root reference for both reads in readAssetBundles.
     */
    private val assetDatabaseReference = database.reference.child("asset")
    /**
     * Bundles whose download was requested but not yet delivered, keyed by bundle key.
     */
    private val pendingBundles = HashMap<String, AssetBundle>()
    /**
     * Subscription of the running sync; refreshBundles uses it to avoid starting a second one.
     */
    private var syncSubscription: io.reactivex.disposables.Disposable? = null

    /**
     * Subscribed once for the manager's lifetime, so downloads finishing after any refresh are
     * still handled.
     */
    init {
        downloadHelper.downloadedFiles
            .onErrorResumeNext(DownloadBreadcrumbWrapper<Any, Nothing>(Breadcrumb()))
            .subscribe(io.reactivex.functions.Consumer { (key, file) ->
                val bundle = pendingBundles[key]
                // A download whose key is not pending is ignored.
                if (bundle != null) {
                    onBundleDownloaded(key, file, bundle)
                }
            })
    }

    private fun onBundleDownloaded(key: String, file: File, bundle: AssetBundle) {
        Log.d(javaClass.simpleName, "Asset Bundle downloaded: $key - ${file.name}")
        // Removed before saving, so a second delivery for the same key is ignored.
        pendingBundles.remove(key)
        // Null when the download is not a folder, since bundleDirectory then returns null.
        bundle.filePath = bundleDirectory(file)?.path
        assetHelper.saveBundle(bundle)
    }

    private fun readAssetBundles(): io.reactivex.Flowable<Response2<List<AssetBundleEntity>>> {
        val bundleListParser = BundleListParser()
        val bundleReference = assetDatabaseReference.child("bundle")
        val bundleEntities = readValues(
            bundleReference,
            bundleListParser,
            timeout = Long.MAX_VALUE
        ).observeOnIoFlowable()

        val currentListParser = CurrentBundlesParser()
        val assetReference = assetDatabaseReference.child("currentBundles")
        val currentBundles = readValues(assetReference, currentListParser, timeout = Long.MAX_VALUE)
            .observeOnIoFlowable()

        // Emits again whenever either node changes, pairing the newest value of each through
        // apply.
        return io.reactivex.Flowable.combineLatest(
            bundleEntities, currentBundles, this
        ).computationToMainFlowable()
    }

    @Synchronized
    fun refreshBundles() {
        // Skips when a sync subscription exists and is not yet disposed, or when Firebase is not
        // initialized; @Synchronized keeps this check and the assignment below atomic.
        if (syncSubscription?.isDisposed == false || !firebaseManager.isInitialized()) {
            return
        }

        syncSubscription = readAssetBundles()
            .onErrorResumeNext(SyncBreadcrumbWrapper<Any, Nothing>(Breadcrumb()))
            .subscribe(io.reactivex.functions.Consumer {
                // With a null resultValue nothing is cancelled, deleted or downloaded.
                val entities = it.resultValue
                entities?.let {
                    this@AssetBundleManager.assetHelper.updateBundles(it).let { cachedBundles ->
                        cachedBundles.forEach { bundle ->
                            downloadHelper.cancelDownload(bundle.key)
                            // cancelDownload still runs for a bundle without a path, but nothing
                            // is deleted for it.
                            var path = bundle.filePath ?: return@forEach
                            // Trim the path to the folder directly below /bundles/
                            val start = path.indexOf("/bundles/")
                            // Start + 9 is the first character after "/bundles/". For
                            // "/d/bundles/abc/x.bundle" the next '/' ends "abc", giving
                            // "/d/bundles/abc".
                            val end = if (start >= 0) {
                                path.indexOf('/', start + 9)
                            } else {
                                -1
                            }
                            // With no slash after the bundle folder, or no "/bundles/" at all, the
                            // whole path is deleted.
                            path = if (end >= 0) {
                                path.substring(0, end)
                            } else {
                                path
                            }
                            File(path).deleteRecursively()
                        }
                    }

                    // Reads the bundles after the update, so the downloads started here are the
                    // ones for bundles that have no folder yet.
                    this@AssetBundleManager.assetHelper.bundles().forEach {
                        if (it.filePath == null) {
                            pendingBundles[it.key] = it
                            downloadHelper.downloadBundle(it.key, it.zipName, it.url)
                        }
                    }
                }
            }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * Builds the ordered bundle list from one value of each node.
     */
    override fun apply(
        bundleResponse: Response2<HashMap<String, AssetBundleEntity>>,
        currentBundlesResponse: Response2<HashMap<String, CurrentAssetBundleEntity>>
    ): Response2<List<AssetBundleEntity>> {
        val currentBundles = currentBundlesResponse.resultValue
        val bundles = bundleResponse.resultValue
        // Both reads must have succeeded and carry a value; otherwise a failure is returned.
        return if (!currentBundlesResponse.success || currentBundles == null || !bundleResponse.success || bundles == null) {
            Response2(success = false)
        } else {
            Response2(
                currentBundles.values
                    .toList()
                    .sortedWith(PriorityComparator())
                    .mapNotNull {
                        // A current entry with no matching bundle is logged and dropped. For
                        // example, with current keys a and b but only a in bundles, the result
                        // holds just a.
                        bundles[it.key] ?: kotlin.run {
                            Log.e(AssetBundleManager::class.java, "Missing prioritized asset bundle: ${it.key}")
                            null
                        }
                    })
        }
    }

    /**
     * Lets a download error still end the stream, but rethrown together with the breadcrumb as a
     * CompositeException.
     */
    class DownloadBreadcrumbWrapper<T, R>(
        private val breadcrumb: Breadcrumb
    ) : io.reactivex.functions.Function<Throwable, R> {
        override fun apply(error: Throwable): R {
            throw io.reactivex.exceptions.CompositeException(error, breadcrumb)
        }
    }

    /**
     * Does the same for errors of the sync stream.
     */
    class SyncBreadcrumbWrapper<T, R>(
        private val breadcrumb: Breadcrumb
    ) : io.reactivex.functions.Function<Throwable, R> {
        override fun apply(error: Throwable): R {
            throw io.reactivex.exceptions.CompositeException(error, breadcrumb)
        }
    }

}

/** The folder of an unpacked bundle download. */
internal fun bundleDirectory(file: File): File? {
    val files = file.listFiles()
    // A child directory named "*.bundle" is preferred, then a lone child directory, then the
    // download itself. A download that is no folder (null listFiles) has none.
    return if (files == null) {
        null
    } else {
        // substringAfterLast returns "" when there is no dot, so a folder named just "bundle" does
        // not match. For example, children "x.bundle/" and "y/" give x.bundle, a single "y/" gives
        // y, and a lone "a.txt" gives the download itself.
        files.firstOrNull { it.isDirectory && it.name.substringAfterLast('.', "") == "bundle" }
            ?: if (files.size == 1 && files[0].isDirectory) files[0] else file
    }
}
