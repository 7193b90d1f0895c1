package app.asset

import android.app.DownloadManager
import android.content.Intent
import com.evtetec.play.ui.achievement.idleUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * What DownloadManager does for the one bundle download the process start asked for: the zip of
 * the entries (a null text stands for a folder) lands at the request's destination, and the
 * completion is broadcast. Returns the request.
 */
fun completeBundleDownload(entries: Map<String, String?>): ShadowDownloadManager.ShadowRequest {
    val context = RuntimeEnvironment.getApplication()
    val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
    idleUntil { downloads.requestCount == 1 }
    val id = (0L..10L).first { downloads.getRequest(it) != null }
    val request = shadowOf(downloads.getRequest(id))
    ZipOutputStream(File(request.destination.path!!).apply { parentFile!!.mkdirs() }.outputStream()).use { zip ->
        entries.forEach { (name, text) ->
            zip.putNextEntry(ZipEntry(name))
            text?.let { zip.write(it.toByteArray()) }
            zip.closeEntry()
        }
    }
    request.status = DownloadManager.STATUS_SUCCESSFUL
    context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    return request
}
