/*
 * Renders a row of membership link entries. Each LinkItem in a LinkMembershipItem becomes a view
 * for its type, inflated once per view holder and reused on later binds. The holder's layouts
 * table maps each affiliation type to its layout and to the listener callback fired on tap.
 * Binding clears the row's container, then restyles and re-adds the cached views in item order.
 * Linked items are shown disabled and hidden from accessibility.
 */
package com.evtetec.wdpro.profile_ui.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evtetec.wdpro.commons.adapter.DelegateAdapter
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkItem
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMembershipItem
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationType

/**
 * Delegate for LinkMembershipItem rows; the listener is handed to every holder's layouts table, so
 * taps on entries go straight to it.
 */
class MembershipLinksDelegateAdapter(
        private var onLinkClickedListener: OnMembershipLinkClickedListener
) : DelegateAdapter<MembershipLinksDelegateAdapter.LinkItemsViewHolder, LinkMembershipItem> {

    /**
     * Toggles the enabled state and applies the matching text style, N when enabled and L when
     * not, the same pairing setItemView uses.
     */
    private fun setViewEnabled(text: AccessibilityStatefulBehavior, enabled: Boolean) {
        text.setEnabled(enabled)
        ProfileUIViewUtils.setTextAppearance(text.view, if (enabled) R.style.Avenir_Heavy_C1_N else R.style.Avenir_Heavy_C1_L)
    }

    override fun onBindViewHolder(holder: LinkItemsViewHolder, item: LinkMembershipItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LinkItemsViewHolder {
        return LinkItemsViewHolder(parent)
    }

    interface OnMembershipLinkClickedListener {
        fun onLinkAnnualPassClick()

        fun onLinkMainEntrancePassClick()
    }

    inner class LinkItemsViewHolder(parentView: ViewGroup)
        : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.row_link_ap_mep, parentView, false)) {

        /**
         * Per-holder cache of inflated views keyed by type, so rebinding a recycled holder reuses
         * views instead of inflating again; two items of the same type in one list would resolve
         * to the same view.
         */
        val views: MutableMap<AffiliationType, View> = HashMap()

        private fun cachedInflate(item: LinkItem, parent: ViewGroup): View? {
            return views[item.type] ?: inflateView(item.type, parent)?.also { views[item.type] = it }
        }

        private fun inflateView(itemType: AffiliationType, parent: ViewGroup): View? {
            val inflater = LayoutInflater.from(itemView.context)
            val layout = layouts[itemType]?.first
            // The type must be a key in layouts; any other type fails this assertion rather than
            // yielding null.
            return inflater.inflate(layout!!, parent, false)
        }

        private fun setItemView(item: LinkItem, view: View): View {
            val textView = view.findViewById<TextView>(R.id.link_text)
            // Linked entries are disabled and styled L; unlinked ones stay enabled and styled N.
            textView.isEnabled = !item.isLinked

            // The callback is looked up by type, so a PASSHOLDER entry calls
            // onLinkAnnualPassClick.
            val clickListener = layouts[item.type]!!.second
            textView.setOnClickListener { clickListener() }
            if (item.isLinked) {
                textView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                ProfileUIViewUtils.setTextAppearance(textView, R.style.Avenir_Heavy_C1_L)
            } else {
                textView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                ProfileUIViewUtils.setTextAppearance(textView, R.style.Avenir_Heavy_C1_N)
            }

            return view
        }

        /**
         * The bound references capture onLinkClickedListener when the holder is built.
         */
        val layouts = mapOf(
                AffiliationType.PASSHOLDER to Pair(R.layout.link_ap_view, onLinkClickedListener::onLinkAnnualPassClick),
                AffiliationType.MAIN_ENTRANCE_PASS to Pair(R.layout.link_mep_view, onLinkClickedListener::onLinkMainEntrancePassClick)
        )

        fun bind(membershipItem: LinkMembershipItem) {
            val itemList = itemView.findViewById<LinearLayout>(R.id.link_passes_list)
            // Cached views are still children from the previous bind; removing them first lets
            // addView accept them again, since a view can have only one parent.
            itemList.removeAllViews()
            membershipItem.items
                    .map { item ->
                        val view = cachedInflate(item, itemList)
                        view?.let { setItemView(item, it) }
                    }
                    .filterNotNull()
                    .forEach { view ->
                        itemList.addView(view)
                    }
        }

    }
}
