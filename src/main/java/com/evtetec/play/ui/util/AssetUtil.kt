package com.evtetec.play.ui.util

import android.content.Context
import com.evtetec.play.api.database.achievement.model.Achievement
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * Finds the app's assets: first among the APK's bundled assets, then in the asset bundles
 * downloaded and unpacked under the external files folder's "bundles" (app.download).
 */
object AssetUtil {
    private const val BUNDLES = "bundles"

    /**
     * The Uri of folder/fileName+extension: file:///android_asset/... for a bundled asset, a file
     * Uri for a downloaded one, or null when neither has it.
     */
    @JvmStatic
    @JvmOverloads
    fun buildUri(context: Context, assets: AssetManager = context.assets, assetFolder: String, fileName: String,
                 extension: String = ".png"): Uri? {
        val name = if (fileName.endsWith(extension)) fileName else fileName + extension
        val bundled = try {
            assets.list(assetFolder)?.contains(name) == true
        } catch (e: Exception) {
            false
        }
        if (bundled) {
            return Uri.parse("file:///android_asset/$assetFolder/$name")
        }
        val bundles = context.getExternalFilesDir(null)?.let { File(it, BUNDLES) }
        // Each unpacked bundle holds the same folder layout as the APK's assets.
        val downloaded = bundles?.listFiles()?.asSequence()
            ?.map { File(it, "$assetFolder/$name") }
            ?.firstOrNull { it.isFile }
        return downloaded?.let { Uri.fromFile(it) }
    }

    /**
     * The achievement's icon, named by its image, from the achievements asset folder.
     */
    @JvmStatic
    fun achievementUri(context: Context, assets: AssetManager, achievement: Achievement): Uri? =
        buildUri(context, assets, "achievements", achievement.image)

    /**
     * Opens a bundled asset by its path inside the assets folder; the caller closes the stream.
     */
    @JvmStatic
    fun openAssetStream(resources: Resources, assetPath: String): InputStream = resources.assets.open(assetPath)

    /**
     * Opens what buildUri found: a bundled asset or a downloaded file.
     */
    @JvmStatic
    fun openUriStream(resources: Resources, uri: String): InputStream =
        if (uri.startsWith(ANDROID_ASSET)) openAssetStream(resources, uri.removePrefix(ANDROID_ASSET))
        else File(Uri.parse(uri).path!!).inputStream()

    /**
     * The folder a content bundle's page links resolve against: wherever its index page is found,
     * else (unless only a downloaded copy will do) its place among the bundled assets.
     */
    @JvmStatic
    fun getContentBaseUrl(context: Context, bundleId: String, downloadedOnly: Boolean): String? {
        val index = buildUri(context, context.assets, "content/$bundleId", "index", ".html")?.toString()
        return when {
            index != null && !(downloadedOnly && index.startsWith(ANDROID_ASSET)) -> index.substringBeforeLast('/') + "/"
            downloadedOnly -> null
            else -> "${ANDROID_ASSET}content/$bundleId/"
        }
    }

    private const val ANDROID_ASSET = "file:///android_asset/"
}
