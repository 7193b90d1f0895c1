package com.evtetec.play.ui.gallery

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.api.database.game.model.GalleryAsset
import com.evtetec.play.api.database.game.model.MediaGallery
import com.evtetec.play.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    private val first = GalleryAsset("file:///android_asset/a.png", null, GalleryAsset.TYPE_IMAGE)
    private val clip = GalleryAsset("file:///android_asset/b.mp4", null, GalleryAsset.TYPE_VIDEO)
    private val tapped = GalleryAsset("file:///android_asset/c.png", null, GalleryAsset.TYPE_IMAGE)

    @Test
    fun showsTheImagesOpenedAtTheTappedOneAndCloses() {
        val intent = GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), tapped,
                MediaGallery(null, listOf(first, clip, tapped)))
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val list = gallery.findViewById<RecyclerView>(R.id.gallery)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        gallery.findViewById<ImageView>(R.id.close)!!.performClick()
        assertTrue(gallery.isFinishing)
    }
}
