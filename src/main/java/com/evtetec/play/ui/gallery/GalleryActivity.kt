/*
 * Full-screen horizontal gallery of a media gallery's non-video assets, opened on the asset that
 * was tapped. newIntent packs the chosen asset and its gallery as parcelable extras. onCreate
 * reads them back, filters the assets, finds the start index and sets up a snapping RecyclerView
 * fed by GalleryAdapter, and it finishes when the intent carries no gallery.
 */
package com.evtetec.play.ui.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.widget.ImageView

import com.evtetec.play.api.database.game.model.GalleryAsset
import com.evtetec.play.api.database.game.model.MediaGallery
import com.evtetec.play.ui.R
import com.evtetec.play.ui.base.BaseMediaActivity
import com.evtetec.play.ui.media.CloseClickListener
import com.evtetec.play.ui.media.adapter.GalleryAdapter
import com.evtetec.play.ui.util.PositionLinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class GalleryActivity : BaseMediaActivity() {

    private val adapter = GalleryAdapter()

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide animations for the transition out, after super has handled Back.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        val asset = intent.getParcelableExtra<GalleryAsset>("asset")
        val gallery: MediaGallery? = intent.getParcelableExtra("gallery")
        // Video entries are dropped, so every position below refers to the filtered list.
        val assets = gallery?.assets?.filter { it.type != "video" }
        // Example: an asset at position 3 of the filtered list gives index 3; a missing gallery
        // gives a null list and falls back to 0.
        val index = assets?.indexOf(asset) ?: 0
        findViewById<RecyclerView>(R.id.gallery)!!.apply {
            val linearLayoutManager = PositionLinearLayoutManager(this@GalleryActivity)
            // The start position is set before the manager is attached, so the first layout opens
            // on the tapped asset.
            linearLayoutManager.setInitialPosition(index)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
        }
        // Snaps the nearest item to the start edge after a scroll, so one picture lines up at a
        // time.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(findViewById(R.id.gallery))
        findViewById<RecyclerView>(R.id.gallery)!!.apply {
            adapter = this@GalleryActivity.adapter
        }
        // Without a gallery extra the screen finishes, even though the views were already set up.
        if (assets != null) {
            this@GalleryActivity.adapter.setItems(assets)
        } else {
            finish()
        }
        findViewById<ImageView>(R.id.close)!!.setOnClickListener(CloseClickListener(this))
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun newIntent(context: Context, asset: GalleryAsset, gallery: MediaGallery) =
                Intent(context, GalleryActivity::class.java)
                        .apply {
                            putExtra("asset", asset)
                            putExtra("gallery", gallery)
                        }
    }
}
