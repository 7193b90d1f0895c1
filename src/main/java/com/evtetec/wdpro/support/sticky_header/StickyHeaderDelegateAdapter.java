/*
 * Extends a delegate adapter with a separate bind step for a holder shown as the floating sticky
 * header, which receives the matching item of type T.
 */
package com.evtetec.wdpro.support.sticky_header;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

public interface StickyHeaderDelegateAdapter<VH extends RecyclerView.ViewHolder, T extends RecyclerViewType> extends DelegateAdapter<VH, T> {
    void onBindStickyHeaderViewHolder(VH holder, T stickyHeaderType);
}
