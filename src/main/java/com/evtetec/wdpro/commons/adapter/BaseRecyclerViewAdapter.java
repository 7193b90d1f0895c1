/*
 * Binds rows through the generic adapter, then passes the holder and its item to an optional
 * accessibility delegate chosen by view type.
 */
package com.evtetec.wdpro.commons.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewAdapter extends GenericBaseRecyclerViewAdapter<RecyclerViewType> {

    public SparseArrayCompat<AccessibilityDelegateAdapter> accessibilityDelegateAdapters;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The map stays null unless assigned, and a view type with no entry gets no accessibility
        // binding.
        if (accessibilityDelegateAdapters != null) {
            AccessibilityDelegateAdapter accessibilityDelegateAdapter =
                    accessibilityDelegateAdapters.get(getItemViewType(position));
            if (accessibilityDelegateAdapter != null) {
                accessibilityDelegateAdapter.onBindViewHolderAccessibility(holder, items.get(position));
            }
        }
    }

}
