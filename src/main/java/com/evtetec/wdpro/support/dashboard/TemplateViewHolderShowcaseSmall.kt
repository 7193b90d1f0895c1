/*
 * Binds a small showcase card: the constructor points the inherited title, subtitle, mini text,
 * image and actions fields at this layout's views for the parent class to use. bind runs the
 * parent's bind first, then shows a progress indicator held in a ViewStub when the item's index is
 * in range and hides it otherwise. Images load without a placeholder. After the parent handles the
 * mini text, it is restyled by its TextStyle, with a green checkmark for VERIFIED.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.drawable.FontDrawable
import com.evtetec.wdpro.support.views.ProgressIndicator

class TemplateViewHolderShowcaseSmall(itemView: View, actionHandler: ActionHandler) :
        TemplateViewHolderShowcase<ShowcaseSmallCardItem>(itemView, actionHandler) {
    /**
     * A ViewStub: making it VISIBLE inflates its layout, and later visibility changes on the stub
     * are passed on to the inflated view.
     */
    private val extraWidget = itemView.findViewById(R.id.tmpshowcase_small_extra_widget) as ViewStub

    init {
        txvwTitle = itemView.findViewById(R.id.tmpshowcase_small_txvw_title) as TextView
        txvwSubtitle = itemView.findViewById(R.id.tmpshowcase_small_txvw_subtitle) as TextView
        txvwMiniText = itemView.findViewById(R.id.tmpshowcase_small_txvw_minitext) as TextView
        imgvwRight = itemView.findViewById(R.id.tmpshowcase_small_imgvw_right) as LottieAnimationView
        actionsView = itemView.findViewById(R.id.tmpshowcase_small_vw_actions) as ActionsView
    }

    private fun setProgressIndicator(selectedIndexForProgressIndicator: Int?) {
        // Shows the indicator only for 1..MAX_PROGRESS; null, 0 or anything above MAX_PROGRESS
        // hides it, while 3, for example, inflates the stub and sets progress 3.
        if (selectedIndexForProgressIndicator != null &&
                selectedIndexForProgressIndicator in IntRange(1, ProgressIndicator.MAX_PROGRESS)) {
            extraWidget.visibility = View.VISIBLE
            (itemView.findViewById(R.id.tmpshowcase_small_extra_widget) as ProgressIndicator)
                    .setProgress(selectedIndexForProgressIndicator)
        } else {
            extraWidget.visibility = View.GONE
        }
    }

    private fun setTextViewDrawableColor(tv: TextView, color: Int) {
        for (drawables in tv.compoundDrawables) {
            // SRC_IN keeps each drawable's shape and paints it in the given colour; empty drawable
            // slots are null and are skipped.
            drawables?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun bind(cardViewItem: CardViewItem<ShowcaseSmallCardItem>) {
        super.bind(cardViewItem)
        setProgressIndicator(cardViewItem.cardItem.selectedIndexForProgressIndicator)
    }
    override fun loadImage(context: Context, imageUrl: String, imgvw: ImageView, placeholder: Int?) {
        // Drops the caller's placeholder, so this card never shows one.
        super.loadImage(context, imageUrl, imgvw, null)
    }

    override fun setMiniText(miniText: Text?) {
        super.setMiniText(miniText)
        // Restyles only when the parent left the mini text shown.
        if (txvwMiniText?.visibility != View.GONE && miniText != null) {
            when (miniText.textStyle) {
                TextStyle.VERIFIED -> {
                    val checkMarkIcon = FontDrawable(itemView.context,
                            R.font.peptasia,
                            R.string.icon_dashboard_checkmark,
                            20f)
                    txvwMiniText?.setCompoundDrawablesWithIntrinsicBounds(checkMarkIcon, null, null, null)
                    setTextViewDrawableColor(txvwMiniText!!, ContextCompat.getColor(itemView.context, R.color.snowball_active_green))
                }
                else -> {
                    // Clears any checkmark left from a VERIFIED item this recycled holder showed
                    // before.
                    txvwMiniText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    txvwMiniText?.setTextAppearance(if (miniText.textStyle == TextStyle.IMPORTANT) R.style.DashboardTextMedium_Alert
                    else R.style.DashboardTextMedium)
                }
            }
            // Screen readers get accessibilityText when it is set, and the visible text otherwise.
            txvwMiniText?.contentDescription = if (miniText.accessibilityText != null) miniText.accessibilityText else miniText.text
        }

    }
}
