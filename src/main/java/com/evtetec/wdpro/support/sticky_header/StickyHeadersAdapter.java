/*
 * Contract between the sticky-header helpers and a list adapter: header type per position, header
 * detection, and creating and binding holders, with a separate bind for the sticky copy.
 */
package com.evtetec.wdpro.support.sticky_header;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Header type for a position with no sticky header; HeaderProvider then returns no view.
     */
    public static final int NO_STICKY_HEADER = -1;

    public int getItemCount();

    public int getHeaderType(final int position);

    public boolean isHeader(final int position);

    public int getNextHeaderOffset();

    public VH onCreateViewHolder(final ViewGroup parent, final int viewType);

    public void onBindHeaderViewHolder(final VH viewholder, final int headerType);

    public void onBindStickyHeaderViewHolder(final VH viewholder, final int headerType);
}
