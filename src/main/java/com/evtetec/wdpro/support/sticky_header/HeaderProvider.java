/*
 * Builds and caches header views for sticky headers, keyed by the header type the adapter gives
 * for a position. getHeader reuses a cached holder while its weak reference still holds one.
 * Otherwise it creates the holder through the adapter, binds it with the sticky-header bind, then
 * measures and lays it out against the RecyclerView so it can be drawn outside the list.
 * invalidate empties the cache, and updateHeader and updateHeaderStock rebind a cached holder in
 * place with the sticky or the ordinary header bind.
 */
package com.evtetec.wdpro.support.sticky_header;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class HeaderProvider {
    public final StickyHeadersAdapter adapter;
    /**
     * The garbage collector may reclaim these holders, and a cleared reference is handled like a
     * cache miss.
     */
    public final SparseArray<WeakReference<RecyclerView.ViewHolder>> headerViews = new SparseArray<WeakReference<RecyclerView.ViewHolder>>();

    public HeaderProvider(final StickyHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    public View getHeader(RecyclerView parent, int position) {
        final int viewType = this.adapter.getHeaderType((position));

        WeakReference<RecyclerView.ViewHolder> reference = this.headerViews.get(viewType);
        View header = null;
        if (reference != null && reference.get() != null) {
            header = reference.get().itemView;
        } else {
            // A type of -1 means the position has no header, so null is returned and nothing is
            // cached.
            if (viewType != StickyHeadersAdapter.NO_STICKY_HEADER) {
                RecyclerView.ViewHolder holder = this.adapter.onCreateViewHolder(parent,viewType);
                this.adapter.onBindStickyHeaderViewHolder(holder, viewType);
                header = holder.itemView;

                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // Width is exact at the parent's width and height is unspecified;
                // getChildMeasureSpec then removes the parent's padding and applies the header's
                // own width and height params.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

                header.measure(childWidth,childHeight);

                // Laying out at the origin lets the renderer place the header only by translating
                // the canvas.
                header.layout(0,0,header.getMeasuredWidth(),header.getMeasuredHeight());

                this.headerViews.put(viewType, new WeakReference<RecyclerView.ViewHolder>(holder));

            }
        }
        return header;
    }

    public void invalidate() {
        this.headerViews.clear();
    }

    public void updateHeader(final int position) {
        final int viewType = this.adapter.getHeaderType(position);
        WeakReference<RecyclerView.ViewHolder> reference = this.headerViews.get(viewType);
        if (reference != null && reference.get() != null) {
            this.adapter.onBindStickyHeaderViewHolder(reference.get(), viewType);
        }
    }
    public void updateHeaderStock(final int position) {
        final int viewType = this.adapter.getHeaderType(position);
        WeakReference<RecyclerView.ViewHolder> reference = this.headerViews.get(viewType);
        if (reference != null && reference.get() != null) {
            this.adapter.onBindHeaderViewHolder(reference.get(), viewType);
        }
    }
}
