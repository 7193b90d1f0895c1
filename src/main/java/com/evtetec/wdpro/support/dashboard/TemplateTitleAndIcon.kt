/*
 * Binds a TitleAndIconCardItem to its card layout. It loads the foreground image into a Lottie
 * view and the background image into an ImageView, sets the title and its spoken description, and
 * then wires the action buttons and the card-wide module action.
 */
package com.evtetec.wdpro.support.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.wdpro.support.R

internal class TemplateTitleAndIcon(itemView: View,
                                    private val actionHandler: ActionHandler) : ViewHolder<CardViewItem<TitleAndIconCardItem>>(itemView) {

    /**
     * This is nullable because the layout may not contain the actions view. In that case the
     * primary and secondary CTAs are skipped.
     */
    val actionsView: ActionsView? = itemView.findViewById(R.id.tmp_title_and_icon_actions)

    override fun bind(cardViewItem: CardViewItem<TitleAndIconCardItem>) {
        with(itemView) {
            with(cardViewItem.cardItem) {
                // A null imageRef skips loading, so the view keeps whatever it already shows.
                imageDefinition.imageRef?.let {
                    loadImage(context, it, findViewById<LottieAnimationView>(R.id.tmp_title_and_icon_image))
                }
                backgroundImageDefinition.imageRef?.let {
                    loadImage(context, it, findViewById<ImageView>(R.id.tmp_title_and_icon_background_container))
                }
                findViewById<TextView>(R.id.tmp_title_and_icon_title)?.text = title.text
                // The spoken description uses accessibilityText inside a formatted string, not the
                // visible title text.
                findViewById<TextView>(R.id.tmp_title_and_icon_title)?.contentDescription =
                        resources.getString(R.string.accessibility_dashboard_button, title.accessibilityText)
                setCTAs(primaryCta, secondaryCta, moduleCta, itemView)
            }
        }
    }

    fun setCTAs(actionPrimary: CTA?, actionSecondary: CTA?, actionModule: CTA?, view: View) {
        actionsView?.setActions(actionPrimary, actionSecondary, actionHandler)
        // The module CTA is attached to the whole card view, not to a single button.
        actionModule?.let { setupAction(view, actionModule, this.actionHandler) }
    }

}
