package app.asset

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.evtetec.play.ui.achievement.idleUntil
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import helper.AssetHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class AssetBundleManagerTest {

    private fun waitFor(condition: () -> Boolean) {
        idleUntil(condition)
        assertTrue(condition())
    }

    @After
    fun tearDown() = FirebaseApp.getInstance().delete()

    /**
     * Job 27: the bundle check the process start runs hands the current bundles of asset/bundle to
     * DownloadManager, unpacks them when the download completes and keeps them with their folder.
     */
    @Test
    fun currentBundlesAreDownloadedUnpackedAndKeptWithTheirFolder() {
        val context = RuntimeEnvironment.getApplication()
        val asset = FirebaseDatabase.getInstance().reference.child("asset")
        asset.child("bundle/castle").setValue(mapOf("url" to "http://127.0.0.1/castle.zip", "version" to "1", "zipName" to "Castle"))
        asset.child("bundle/retired").setValue(mapOf("url" to "http://127.0.0.1/retired.zip", "zipName" to "Retired"))
        asset.child("currentBundles/castle").setValue(mapOf("priority" to 1))
        // The bundles the program keeps, as a new start would read them.
        fun kept() = AssetHelper(context).bundles()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

        waitFor { downloads.requestCount == 1 }
        assertEquals(listOf("castle"), kept().map { it.key })
        val id = (0L..10L).first { downloads.getRequest(it) != null }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals("http://127.0.0.1/castle.zip", request.uri.toString())
        val temp = File(request.destination.path!!).apply { parentFile!!.mkdirs() }
        ZipOutputStream(temp.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("castle/"))
            zip.putNextEntry(ZipEntry("castle/castle.bundle/"))
            zip.putNextEntry(ZipEntry("castle/castle.bundle/index.html"))
            zip.write("<html/>".toByteArray())
            zip.closeEntry()
        }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        waitFor { kept().single().filePath != null }
        val folder = File(kept().single().filePath!!)
        assertEquals("castle.bundle", folder.name)
        assertEquals("<html/>", File(folder, "index.html").readText())

        // A bundle that leaves the current list is dropped with the whole folder it was unpacked in.
        asset.child("currentBundles/castle").removeValue()
        waitFor { kept().isEmpty() }
        assertFalse(folder.parentFile!!.exists())
        assertTrue(folder.parentFile!!.parentFile!!.exists())
    }
}
