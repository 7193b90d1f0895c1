package app.asset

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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetBundleManagerTest {

    private fun waitFor(condition: () -> Boolean) {
        idleUntil(condition)
        assertTrue(condition())
    }

    @After
    fun tearDown() = FirebaseApp.getInstance().delete()

    /**
     * The bundle check the process start runs hands the current bundles of asset/bundle to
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

        val request = completeBundleDownload(mapOf("castle/" to null, "castle/castle.bundle/" to null, "castle/castle.bundle/index.html" to "<html/>"))
        assertEquals("http://127.0.0.1/castle.zip", request.uri.toString())
        assertEquals(listOf("castle"), kept().map { it.key })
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
