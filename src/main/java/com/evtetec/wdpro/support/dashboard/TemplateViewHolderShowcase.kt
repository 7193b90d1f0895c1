/*
 * Binds showcase cards with a title, subtitle, mini text, an image in one of three positions,
 * action buttons and a tap on the whole card. bind runs the setters in a fixed order and ends with
 * setAccessibleModuleButton, so its combined description replaces the one setTitle put on the
 * title. setImage records the chosen view in imgvw, which onViewAttached later animates. The
 * setters are open, so subclasses can override single steps.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.views.DebouncedOnClickListener

open class TemplateViewHolderShowcase<T: ShowcaseBaseCardItem>(
        itemView: View,
        private val actionHandler: ActionHandler)
    : ViewHolder<CardViewItem<T>>(itemView)
{
    /**
     * Assigned by setImage to the positional view that matches the orientation. It is null until
     * the first bind, so onViewAttached does nothing before then.
     */
    var imgvw: ImageView? = null
    var txvwTitle: TextView? = itemView.findViewById(R.id.tmp_txvw_title)
    var txvwSubtitle: TextView? = itemView.findViewById(R.id.tmp_txvw_subtitle)
    var txvwMiniText: TextView? = itemView.findViewById(R.id.tmp_txvw_minitext)
    var imgvwTop: ImageView? = itemView.findViewById(R.id.tmpshowcase_imgvw_top)
    var imgvwRight: ImageView? = itemView.findViewById(R.id.tmpshowcase_imgvw_right)
    var imgvwLeft: ImageView? = itemView.findViewById(R.id.tmpshowcase_imgvw_left)
    var actionsView: ActionsView? = itemView.findViewById(R.id.tmpshowcase_vw_actions)

    override fun bind(cardViewItem: CardViewItem<T>) {
        val item = cardViewItem.cardItem

        setTitle(item.title)
        setSubitle(item.subtitle)
        setMiniText(item.minitext)
        setImage(item.imageDefinition, itemView.context, item.imageOrientation);
        setCTAs(item.primaryCta, item.secondaryCta, item.moduleCta, itemView);
        setAccessibleModuleButton(item.moduleName, item.title, item.subtitle);
    }

    override fun onViewAttached() {
        (imgvw as? LottieAnimationView)?.playAnimation();
    }

    open fun setAccessibleModuleButton(moduleName: Text?, title: Text, subtitle: Text?) {
        // Each part prefers accessibility text over plain text, and null parts are dropped. With
        // no module name, title Parks and subtitle Hours, the joined string is Parks, Hours.
        val contentDescriptionParts = listOfNotNull(
                moduleName?.accessibilityText?:moduleName?.text,
                title.accessibilityText?:title.text,
                subtitle?.accessibilityText?:subtitle?.text)
        txvwTitle?.contentDescription =  itemView.resources.getString(R.string.accessibility_dashboard_button, contentDescriptionParts.joinToString());
    }

    open fun setCTAs(actionPrimary: CTA?, actionSecondary: CTA?, actionModule: CTA?, view: View) {
        actionsView?.setActions(actionPrimary, actionSecondary, actionHandler)
        // The whole item view acts as the module button. A new debounced listener replaces the old
        // one on each bind, and a null module CTA makes the tap do nothing.
        view.setOnClickListener(object : DebouncedOnClickListener(1000) {
            override fun onDebouncedClick(v: View?) {
                actionModule?.let {
                    actionHandler.handleAction(actionModule.action, actionModule.analytics)
                }
            }
        })
    }

    open fun setImage(imageDefinition: ImageDefinition?, context: Context, imageOrientation: ImageOrientation) {
        // All three views are hidden first so a recycled view never keeps an image from a previous
        // orientation. Any orientation other than LEFT or RIGHT uses the top view.
        imgvwTop?.visibility = View.GONE
        imgvwRight?.visibility = View.GONE
        imgvwLeft?.visibility = View.GONE
        imgvw = when (imageOrientation) {
            ImageOrientation.LEFT -> imgvwLeft
            ImageOrientation.RIGHT -> imgvwRight
            else -> imgvwTop
        }
        if (imageDefinition != null && imgvw != null) {
            imgvw?.also {
                it.clipToOutline = true
                it.visibility = View.VISIBLE
                it.contentDescription = imageDefinition.accessibilityText
                // The chosen view must be a LottieAnimationView or the cast throws;
                // card_placeholder is passed as the placeholder.
                loadImage(context, it as LottieAnimationView, imageDefinition, R.drawable.card_placeholder)
            }
        }
    }

    open fun setMiniText(miniText: Text?) {
        txvwMiniText?.let { minitext ->
            if (miniText != null && miniText.text.isNotEmpty()) {
                minitext.visibility = View.VISIBLE
                minitext.text = miniText.text
                minitext.contentDescription = miniText.accessibilityText
            } else {
                minitext.visibility = View.GONE
            }
        }
    }

    open fun setSubitle(subtitle: Text?) {
        if (subtitle != null) {
            txvwSubtitle?.visibility = View.VISIBLE
            txvwSubtitle?.text = subtitle.text
            txvwSubtitle?.contentDescription = subtitle.accessibilityText
        } else {
            txvwSubtitle?.visibility = View.GONE
        }
    }

    open fun setTitle(title: Text) {
        txvwTitle?.text = title.text
        txvwTitle?.contentDescription = title.accessibilityText
    }
}
