/*
 * Renders a row with one text control that starts linking; the row is enabled only while the item
 * says the link is not yet made. Bind stores the item on the holder and sets the control's enabled
 * state and text style. The click handler is created once per holder, so it reads whatever item
 * the holder last bound. The handler also rechecks the linked state and the listener before
 * calling out.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMEPItem;
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior;
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils;

@Deprecated
public class LinkMEPDelegateAdapter implements DelegateAdapter<LinkMEPDelegateAdapter.LinkMEPViewHolder, LinkMEPItem> {

    /**
     * May be null; the click handler checks it before calling, so a null listener makes taps do
     * nothing.
     */
    public OnLinkMEPClickListener onLinkMEPClickListener;

    public LinkMEPDelegateAdapter(OnLinkMEPClickListener onLinkMEPClickListener) {
        this.onLinkMEPClickListener = onLinkMEPClickListener;
    }

    @Override
    public void onBindViewHolder(LinkMEPViewHolder holder, LinkMEPItem item) {
        holder.item = item;
        // Linked means disabled. The style choice below follows the same flag, so state and look
        // always change together.
        boolean isEnabled = !holder.item.isMepLinked();
        holder.linkMepText.setEnabled(isEnabled);
        if(isEnabled) {
            ProfileUIViewUtils.setTextAppearance(holder.linkMepText.getView(), R.style.Avenir_Heavy_C1_N);
        } else {
            ProfileUIViewUtils.setTextAppearance(holder.linkMepText.getView(), R.style.Avenir_Heavy_C1_L);
        }
    }

    @Override
    public LinkMEPViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LinkMEPViewHolder(parent);
    }

    public interface OnLinkMEPClickListener {
        void onLinkMEPClick();
    }

    /**
     * Inner rather than static so the click handler can read the adapter's current listener field,
     * including a listener assigned after this holder was created.
     */
    public class LinkMEPViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reassigned on every bind so the one click handler built in the constructor acts on the
         * row shown now.
         */
        public LinkMEPItem item;

        public AccessibilityStatefulBehavior linkMepText;

        public LinkMEPViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_link_mep, parent, false));
            Context context = itemView.getContext();
            // The enabled state and click listener go on this accessibility wrapper, not on the
            // raw TextView.
            linkMepText = new AccessibilityStatefulBehavior((TextView) itemView.findViewById(R.id.link_mep_text),
                    context.getString(R.string.profile_accessibility_link_mep_desc), context.getString(R.string.empty_string)
                    , context.getString(R.string.accessibility_button_suffix));

            linkMepText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The linked check repeats the enabled rule from bind, so a linked row never
                    // starts linking even if a click gets through.
                    if (onLinkMEPClickListener != null && !item.isMepLinked()) {
                        onLinkMEPClickListener.onLinkMEPClick();
                    }
                }
            });
        }
    }
}
