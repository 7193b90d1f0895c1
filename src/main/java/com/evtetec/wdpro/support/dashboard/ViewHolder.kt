/*
 * Base RecyclerView holder for dashboard cards, where each subclass implements bind for its
 * CardViewItem type and may override onViewAttached. Shared helpers fill image and Lottie views
 * from URLs, asset names or an ImageDefinition. They also wire CTAs so that a click sends the
 * CTA's action and analytics to an ActionHandler.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.views.DebouncedOnClickListener
import com.squareup.picasso.Picasso

abstract class ViewHolder<T : CardViewItem<*>>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(cardViewItem: T)

    open fun onViewAttached() {}

    fun loadAnimation(animationUrl: String, imgvw: LottieAnimationView) {
        val regex = Patterns.WEB_URL

        if (regex.matcher(animationUrl).matches()) {
            imgvw.setAnimationFromUrl(animationUrl)
        } else {
            imgvw.setAnimation(animationUrl)
        }
    }

    open fun loadImage(context: Context, imageUrl: String, imgvw: ImageView, @DrawableRes placeholder: Int? = null) {
        // A blank URL loads nothing and leaves whatever the view already shows.
        if (!imageUrl.isBlank()) {
            if (placeholder != null) {
                Picasso.with(context).load(imageUrl).placeholder(placeholder).into(imgvw)
            } else {
                Picasso.with(context).load(imageUrl).into(imgvw)
            }
        }
    }

    fun loadImage(context: Context, imgvw: LottieAnimationView, imageDefinition: ImageDefinition?,
                  @DrawableRes placeholder: Int? = null) {
        // A null definition or a null imageRef falls back to card_placeholder, and the placeholder
        // argument is ignored on this path.
        if (imageDefinition?.imageRef == null) {
            Picasso.with(context).load(R.drawable.card_placeholder).into(imgvw)
            return
        }
        // For STATIC, the URL overload runs, which Picasso can load into the LottieAnimationView
        // because it is an ImageView.
        when (imageDefinition.imageType) {
            ImageType.ANIMATION -> imageDefinition.imageRef?.let { loadAnimation(it, imgvw) }
            ImageType.STATIC -> imageDefinition.imageRef?.let { loadImage(context, it, imgvw, placeholder) }
            // PEPTASIA leaves the view untouched.
            ImageType.PEPTASIA -> Unit
        }
    }

    fun setupAction(vw: TextView, cta: CTA, actionHandler: ActionHandler) {
        vw.text = cta.text.text
        vw.visibility = View.VISIBLE
        // Delegates to the View overload, which installs the click listener
        setupAction(vw as View, cta, actionHandler)
    }

    fun setupAction(vw: View, cta: CTA, actionHandler: ActionHandler) {
        // Each debounced click forwards cta.action and cta.analytics to the handler. Calling this
        // again replaces the view's earlier click listener.
        vw.setOnClickListener(object : DebouncedOnClickListener(1000) {
            override fun onDebouncedClick(v: View) {
                actionHandler.handleAction(cta.action, cta.analytics)
            }
        })
    }
}
