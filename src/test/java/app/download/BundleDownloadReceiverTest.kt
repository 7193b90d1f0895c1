package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BundleDownloadReceiverTest {

    @Test
    fun aCompletedBundleDownloadIsUnzippedAndPublishedUnderItsKey() {
        val context = RuntimeEnvironment.getApplication()
        val receiver = BundleDownloadReceiver(context)
        val published = receiver.downloadedFiles.take(1).timeout(20, TimeUnit.SECONDS).replay(1)
        published.connect()

        receiver.downloadBundle("castle", "Castle Bundle", "http://127.0.0.1/castle.zip")

        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val id = (0L..10L).first { downloads.getRequest(it) != null }
        val request = shadowOf(downloads.getRequest(id))
        val temp = File(request.destination.path!!)
        assertTrue(temp.name.startsWith("Castle_Bundle_") && temp.name.endsWith(".zip.temp"))
        temp.parentFile!!.mkdirs()
        ZipOutputStream(temp.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("castle/"))
            zip.putNextEntry(ZipEntry("castle/board.json"))
            zip.write("{}".toByteArray())
            zip.closeEntry()
        }
        request.status = DownloadManager.STATUS_SUCCESSFUL

        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()

        val (key, folder) = published.blockingFirst()
        assertEquals("castle", key)
        assertEquals(temp.name.removeSuffix(".zip.temp"), folder.name)
        assertEquals("{}", File(folder, "board.json").readText())
        assertFalse(File(temp.parentFile, temp.name.removeSuffix(".temp")).exists())
    }
}
