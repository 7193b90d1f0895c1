/*
 * Binds a card with two side-by-side buttons, each with an optional icon above its label and its
 * own call-to-action. Click listeners are attached once in init and read the item field, so they
 * act on whatever bind stored last. bind must therefore run before either button can be clicked.
 * For each side, bind builds the icon, tints it, then sets the text and content description.
 */
package com.evtetec.wdpro.support.dashboard

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.drawable.FontDrawable

internal class TemplateViewHolderBigTwoButton(itemView: View, private val actionHandler: ActionHandler) : ViewHolder<CardViewItem<BigTwoButtonCardItem>>(itemView) {

    /**
     * Holds the last bound item for the click listeners, which throw if tapped before the first
     * bind.
     */
    private lateinit var item: CardViewItem<BigTwoButtonCardItem>

    init {
        itemView.findViewById<TextView>(R.id.txtvw_left_btn).setOnClickListener {
            // leftCta and rightCta must be non-null when clicked, or the !! throws.
            this.actionHandler.handleAction(this.item.cardItem.leftCta!!.action,
                    this.item.cardItem.leftCta!!.analytics);
        }
        itemView.findViewById<TextView>(R.id.txtvw_right_btn).setOnClickListener {
            this.actionHandler.handleAction(this.item.cardItem.rightCta!!.action,
                    this.item.cardItem.rightCta!!.analytics);
        }
    }

    private fun setTextViewDrawableColor(textView: TextView?, color: Int) {
        // SRC_IN keeps each drawable's shape and alpha but replaces its color; empty compound
        // slots come back as null and are skipped.
        for (drawable in textView!!.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun bind(cardViewItem: CardViewItem<BigTwoButtonCardItem>) {
        val item = cardViewItem.cardItem;
        this.item =cardViewItem;
        // The icon is a FontDrawable built from the first element of imageRef at size 40f. With no
        // imageRef the top slot is set to null, so a recycled view drops its old icon.
        val leftImage = if (item.leftImage?.imageRef != null) FontDrawable(itemView.context, R.font.peptasia, item.leftImage!!.imageRef!![0], 40f) else null;
        itemView.findViewById<TextView>(R.id.txtvw_left_btn).setCompoundDrawablesWithIntrinsicBounds(null,leftImage,null,null);
        setTextViewDrawableColor(itemView.findViewById(R.id.txtvw_left_btn), itemView.context.resources.getColor(R.color.snowball_active_blue))
        itemView.findViewById<TextView>(R.id.txtvw_left_btn).text = item.leftCta!!.text.text;
        itemView.findViewById<TextView>(R.id.txtvw_left_btn).contentDescription = item.leftCta!!.text.accessibilityText;

        val rightImage = if (item.rightImage?.imageRef != null) FontDrawable(itemView.context, R.font.peptasia, item.rightImage!!.imageRef!![0], 40f) else null;
        itemView.findViewById<TextView>(R.id.txtvw_right_btn).setCompoundDrawablesWithIntrinsicBounds(null,rightImage,null,null);
        setTextViewDrawableColor(itemView.findViewById(R.id.txtvw_right_btn), itemView.context.resources.getColor(R.color.snowball_active_blue))
        itemView.findViewById<TextView>(R.id.txtvw_right_btn).text = item.rightCta!!.text.text;
        itemView.findViewById<TextView>(R.id.txtvw_right_btn).contentDescription = item.rightCta!!.text.accessibilityText;
    }
}
