package app.asset

import android.content.Context
import app.download.BundleDownloadReceiver
import appstate.AppStateStore
import helper.AssetHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The game bundles installed on the device, by bundle name (the game id): a record of each
 * bundle's version and folder kept in preferences, the versions read so far, and the folders of
 * the bundles made ready since launch. A kept bundle of a version is recorded once the download
 * helper has unpacked it.
 */
@Singleton
class GameBundleManager @Inject constructor(
    context: Context,
    assetHelper: AssetHelper,
    downloadHelper: BundleDownloadReceiver,
    appStateStore: AppStateStore
) {

    private val records = context.getSharedPreferences("game_bundles", Context.MODE_PRIVATE)
    val bundleVersions = HashMap<String, String?>()
    private val readyBundles = HashMap<String, File>()
    val bundleCleaner = BundleCleaner(File(context.getExternalFilesDir(null), "bundles"))

    init {
        downloadHelper.downloadedFiles.observeOn(AndroidSchedulers.mainThread()).subscribe { (key, file) ->
            val version = assetHelper.bundles().find { it.key == key }?.version ?: return@subscribe
            bundleDirectory(file)?.let { checkEmbeddedBundle(key, version, it.path) }
        }
    }

    fun getBundleVersion(bundleName: String): String? =
        bundleVersions.getOrPut(bundleName) { records.getString("$bundleName.version", null) }

    fun saveBundleRecord(bundleName: String, bundleVersion: String, bundlePath: String) {
        records.edit().putString("$bundleName.version", bundleVersion).putString("$bundleName.path", bundlePath).apply()
    }

    fun updateBundleState(bundleName: String, bundleVersion: String, bundlePath: String) {
        bundleVersions[bundleName] = bundleVersion
        readyBundles[bundleName] = File(bundlePath)
    }

    /**
     * Whether the game's bundle is installed and its folder is there, in the CDN's version when a
     * label is given.
     */
    fun isGameBundleReady(gameId: String, cdnLabel: String?): Boolean =
        getBundleFolder(gameId) != null && (cdnLabel == null || getBundleVersion(gameId) == cdnLabel)

    /** The folder of the game's installed bundle, or null when none is there. */
    fun getBundleFolder(gameId: String): File? =
        (readyBundles[gameId] ?: records.getString("$gameId.path", null)?.let { File(it) })?.takeIf { it.isDirectory }

    /** Deletes a replaced bundle: each version is unpacked in a folder of its name under the root. */
    class BundleCleaner(private val root: File) {
        fun deleteBundle(version: String) = File(root, version).deleteRecursively()
    }
}
