/*
 * Reserves gaps around the cells of a seven-column grid, with a taller gap under the first row. It
 * also draws a single full-width divider line below the first attached child.
 */
package com.evtetec.wdpro.support.calendar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;

/**
 * GridLayoutManager specific DividerItemDecorator
 * that draws the divider line below the header row
 */
public class HeaderDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int span;
    /**
     * Height of the gap under the first row, in pixels, taken from the given dimension resource.
     */
    private final int spanHeader;
    private final Drawable divider;

    public static final int GRID_SIZE = 7;
    public static final int HEADER_POSITION = 0;

    // Use the default header span
    public HeaderDividerItemDecoration(final Context context) {
        this(context, R.dimen.margin_normal);
    }

    public HeaderDividerItemDecoration(final Context context, final int headerSpanId) {
        this.spanHeader = context.getResources().getDimensionPixelOffset(headerSpanId);
        this.span = context.getResources().getDimensionPixelOffset(R.dimen.calendar_month_cell_internal_span);
        this.divider = ContextCompat.getDrawable(context, R.drawable.calendar_divider);
    }

    /**
     * Define the outer bounds to be used by the children.
     *
     * @param rect Outer bounds to be defined with paddingLeft, paddingTop, paddingRight and paddingBottom
     */
    @Override
    public void getItemOffsets(final Rect rect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int column = parent.getChildAdapterPosition(view) % GRID_SIZE;

        rect.left = 0;
        rect.top = 0;

        rect.right = column < GRID_SIZE - 1 ? span : 0;
        // Adapter positions 0 to 6 form the first row and get spanHeader below them, while
        // position 7 onward gets span.
        rect.bottom = parent.getChildAdapterPosition(view) < GRID_SIZE ? spanHeader : span;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Uses the first attached child rather than adapter position 0, so once the first row
        // scrolls away the line follows whichever child is now first. The null check covers an
        // empty list.
        View view = parent.getChildAt(HEADER_POSITION);
        if (null != view) {
            final int top = view.getBottom();
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
