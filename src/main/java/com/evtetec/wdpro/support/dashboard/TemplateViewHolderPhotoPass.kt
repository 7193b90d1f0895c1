/*
 * Showcase card whose image load can apply a crop transformation; every other binding step comes
 * from TemplateViewHolderShowcase.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

internal class TemplateViewHolderPhotoPass(itemView: View, actionHandler: ActionHandler, private val photopassCropper: Transformation?)
    : TemplateViewHolderShowcase<PhotoPassCardItem>(itemView, actionHandler) {

    override fun loadImage(context: Context, imageUrl: String, imgvw: ImageView, placeholder: Int?) {
        if (photopassCropper != null) {
            // The image is resized to the screen width with height 0, which Picasso reads as keep
            // aspect ratio, and onlyScaleDown leaves narrower images alone. On a 1080 px screen a
            // 2160x1080 image becomes 1080x540, and an 800 px wide one stays as it is.
            Picasso.with(context)
                    .load(imageUrl)
                    .transform(photopassCropper)
                    .apply { placeholder?.let { this.placeholder(it) } }
                    .resize(context.resources.displayMetrics.widthPixels, 0)
                    .onlyScaleDown()
                    .into(imgvw)
        } else {
            super.loadImage(context, imageUrl, imgvw, placeholder)
        }
    }
}
