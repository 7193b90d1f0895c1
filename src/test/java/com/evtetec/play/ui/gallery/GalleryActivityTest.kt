/*
 * Checks GalleryActivity with a gallery read the way the app reads one. A marker is stored in
 * Firebase and read back as a MarkerDTO, and MediaGallery.parse turns its mediaGallery into
 * assets. The screen then opens on one of those assets and is closed with its close button.
 */
package com.evtetec.play.ui.gallery

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.api.database.game.model.MediaGallery
import com.evtetec.play.api.database.gameboard.model.MarkerDTO
import com.evtetec.play.ui.R
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /**
     * Clears Firebase's app instances, so the next test initialises a fresh one.
     */
    @After
    fun tearDown() = FirebaseApp.clearInstancesForTest()

    /** A marker's gallery of two images and a video opens on the tapped image, with the images alone. */
    @Test
    fun showsTheImagesOpenedAtTheTappedOneAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val stored = FirebaseDatabase.getInstance().reference.child("marker/castle")
        stored.setValue(mapOf("mediaGallery" to mapOf("items" to listOf(
            mapOf("url" to "file:///android_asset/a.png", "type" to "image"),
            mapOf("url" to "file:///android_asset/b.mp4", "preview" to "file:///android_asset/b.png", "type" to "video"),
            mapOf("url" to "file:///android_asset/c.png", "type" to "image")))))
        val marker = stored.get().result.getValue(MarkerDTO::class.java)
        val media = MediaGallery.parse(marker!!.mediaGallery!!)!!

        // The items are a.png, the video b.mp4 and c.png, so assets[2] is c.png. With the video
        // left out the list holds a.png and c.png, and the tapped image sits at position 1.
        val intent = GalleryActivity.newIntent(app, media.assets[2], media)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val list = gallery.findViewById<RecyclerView>(R.id.gallery)!!
        // Measuring and laying out the list gives the layout manager attached children; without
        // them findFirstVisibleItemPosition has nothing to report.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        gallery.findViewById<ImageView>(R.id.close)!!.performClick()
        assertTrue(gallery.isFinishing)
    }
}
