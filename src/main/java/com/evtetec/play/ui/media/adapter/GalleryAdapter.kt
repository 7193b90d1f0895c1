/*
 * Feeds a RecyclerView with one image view per gallery asset. setItems replaces the whole list,
 * and every bound row then reads from the adapter's own copy.
 */
package com.evtetec.play.ui.media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtetec.play.api.database.game.model.GalleryAsset
import com.evtetec.play.ui.R

/**
 * One page per gallery asset, each showing the asset's image.
 */
class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    /**
     * setItems copies the elements in, so later changes to the caller's list don't show here.
     */
    private val items = ArrayList<GalleryAsset>()

    fun setItems(assets: List<GalleryAsset>) {
        items.clear()
        items.addAll(assets)
        // Every row is rebound, since no finer change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast requires the layout's root to be an ImageView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_asset, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val asset = items[position]
        holder.image.contentDescription = asset.name
        // Glide cancels any load still pending for a recycled view before starting this one.
        Glide.with(holder.image).load(asset.name).into(holder.image)
    }

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
