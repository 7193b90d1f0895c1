/*
 * Binds a login card: the subtitle gets its text and description, and the primary and secondary
 * CTAs go to the ActionsView with the handler.
 */
package com.evtetec.wdpro.support.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtetec.wdpro.support.R

internal class TemplateViewHolderLogin(
        itemView: View,
        private val actionHandler: ActionHandler
) : ViewHolder<CardViewItem<Inline2ButtonCardItem>>(itemView) {

    override fun bind(cardViewItem: CardViewItem<Inline2ButtonCardItem>) {
        val item = cardViewItem.cardItem

        // bind loads no image into the logo, only its accessibility text.
        itemView.findViewById<ImageView>(R.id.tmplogin_imgvw_logo)
                .contentDescription = item.imageDefinition.accessibilityText
        itemView.findViewById<TextView>(R.id.tmplogin_txvw_subtitle)
                .text = item.text.text
        itemView.findViewById<TextView>(R.id.tmplogin_txvw_subtitle)
                .contentDescription = item.text.accessibilityText
        itemView.findViewById<ActionsView>(R.id.tmplogin_actions)
                .setActions(item.primaryCta, item.secondaryCta, actionHandler)
    }
}
