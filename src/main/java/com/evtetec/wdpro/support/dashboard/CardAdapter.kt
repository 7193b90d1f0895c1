/*
 * Turns a list of CardViewItem wrappers into RecyclerView rows. A card's template ordinal serves
 * as its view type, onCreateViewHolder maps that number back to a Template to inflate a layout and
 * build the matching holder, and onBindViewHolder passes the item to it. ListAdapter diffs new
 * lists by module and rebinds changed cards. The ActionHandler goes to every holder except the
 * image one, and the optional Transformation goes only to the PhotoPass one.
 */
package com.evtetec.wdpro.support.dashboard

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.evtetec.wdpro.support.R
import com.squareup.picasso.Transformation

class CardAdapter (private val actionHandler: ActionHandler, val photopassCropper: Transformation? = null) :
    ListAdapter<CardViewItem<*>, ViewHolder<CardViewItem<*>>>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK : DiffUtil.ItemCallback<CardViewItem<*>> = object : DiffUtil.ItemCallback<CardViewItem<*>>() {
            // Cards count as the same item when they share a module, so a module whose card
            // content changes is reported as a change rather than as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: CardViewItem<*>, newItem: CardViewItem<*>): Boolean =
                oldItem.cardItem.moduleId == newItem.cardItem.moduleId

            // Only the wrapped CardItem is compared, so a change in the wrapper's own state alone
            // causes no rebind.
            override fun areContentsTheSame(oldItem: CardViewItem<*>, newItem: CardViewItem<*>): Boolean =
                oldItem.cardItem == newItem.cardItem
        }
    }

    private fun constructVw(parent: ViewGroup, @LayoutRes layoutResId: Int) : View =
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

    // Each module appears at most once, so its ordinal serves as a stable id
    override fun getItemId(position: Int): Long =
            getItem(position).cardItem.moduleId.ordinal.toLong()

    /**
     * onCreateViewHolder turns the ordinal back into a Template: a SHOWCASE card gives 3,
     * values()[3] is SHOWCASE again, and that inflates template_showcase.
     */
    override fun getItemViewType(position: Int) =
            getItem(position).cardItem.templateType.ordinal

    override fun onBindViewHolder(holder: ViewHolder<CardViewItem<*>>, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<CardViewItem<*>> {
        return when (CardItem.Template.values()[viewType]) {
            CardItem.Template.IMAGE -> constructVw(parent, R.layout.template_image)
                .let { TemplateViewHolderImage(it) }
            CardItem.Template.INLINE_2_BUTTON -> constructVw(parent, R.layout.template_login)
                .let { TemplateViewHolderLogin(it, actionHandler) }
            CardItem.Template.SHOWCASE -> constructVw(parent, R.layout.template_showcase)
                .let { TemplateViewHolderShowcase<ShowcaseBaseCardItem>(it, actionHandler) }
            CardItem.Template.SHOWCASE_SMALL -> constructVw(parent, R.layout.template_showcase_small)
                .let { TemplateViewHolderShowcaseSmall(it, actionHandler) }
            // The parent must be the RecyclerView itself, or the cast throws; the holder receives
            // that list's recycled view pool along with its own view.
            CardItem.Template.SHOWCASE_N -> (parent as RecyclerView).recycledViewPool
                .let { pool -> TemplateViewHolderShowcaseLargeN(pool, constructVw(parent, R.layout.template_showcase_n), actionHandler) }
            CardItem.Template.TODAYS_INFO -> constructVw(parent, R.layout.template_todays_info)
                .let { TemplateViewHolderTodaysInfo(it, actionHandler) }
            CardItem.Template.BIG_TWO_BUTTON -> constructVw(parent, R.layout.template_big_two_button)
                .let { TemplateViewHolderBigTwoButton(it, actionHandler) }
            // Reuses the large showcase layout; the cropper is null when the adapter was built
            // without one.
            CardItem.Template.PHOTOPASS -> constructVw(parent, R.layout.template_showcase)
                .let { TemplateViewHolderPhotoPass(it, actionHandler, photopassCropper) }
            CardItem.Template.TITLE_AND_ICON -> constructVw(parent, R.layout.template_title_and_icon)
                .let { TemplateTitleAndIcon(it, actionHandler) }
            // Map and ordering cards have no holder here, so a list containing them fails when the
            // holder is created.
            CardItem.Template.MAP -> throw IllegalArgumentException("Cannot render map as part of list")
            CardItem.Template.ORDERING -> throw IllegalArgumentException("Cannot render ordering as part of list")
        } as ViewHolder<CardViewItem<*>>
    }

    override fun onViewAttachedToWindow(holder: ViewHolder<CardViewItem<*>>) =
        holder.onViewAttached()
}
