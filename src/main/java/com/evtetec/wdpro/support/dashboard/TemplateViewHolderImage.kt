/*
 * Binds a card that is just an image: bind loads the image definition into the view, and
 * onViewAttached starts its animation, so that view must be a LottieAnimationView.
 */
package com.evtetec.wdpro.support.dashboard

import com.airbnb.lottie.LottieAnimationView
import android.view.View
import com.evtetec.wdpro.support.R

internal class TemplateViewHolderImage(itemView: View)
    : ViewHolder<CardViewItem<ImageCardItem>>(itemView) {

    override fun bind(cardViewItem: CardViewItem<ImageCardItem>) {
        val context = itemView.context
        loadImage(context, itemView.findViewById(
                R.id.tmpimage_imgvw), cardViewItem.cardItem.imageDefinition);
    }

    override fun onViewAttached() {
        itemView.findViewById<LottieAnimationView>(R.id.tmpimage_imgvw).playAnimation();
    }
}
