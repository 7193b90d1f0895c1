/*
 * Draws grid lines for a seven-column calendar grid in a RecyclerView and reserves room for them
 * around each cell. getItemOffsets leaves a cellSpan gap to the right of every cell except those
 * in the last column, and a gap below every cell. onDraw paints one drawable into those gaps:
 * first a horizontal line under each row of attached children, then the outer vertical borders and
 * the separators between cells of rows after the first.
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
 * that draws every separator line needed in the grid,
 * based on the current layout of each cell
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int cellSpan;
    private final Drawable dividerDrawable;

    public static final int COLUMN_COUNT = 7;
    public static final int SECOND_ROW = 1;

    // Use the default divider drawable
    public GridDividerItemDecoration(final Context context) {
        this(context, R.drawable.line_divider, R.dimen.calendar_month_cell_internal_span);
    }

    public GridDividerItemDecoration(final Context context, final int dividerId, final int dimenId) {
        // mutate keeps state changes to this drawable from being shared with other drawables
        // loaded from the same resource.
        this.dividerDrawable = ContextCompat.getDrawable(context, dividerId).mutate();
        this.cellSpan = context.getResources().getDimensionPixelOffset(dimenId);
    }

    /**
     * Define the outer bounds to be used by the children.
     *
     * @param rect Outer bounds to be defined with paddingLeft, paddingTop, paddingRight and paddingBottom
     */
    @Override
    public void getItemOffsets(final Rect rect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int column = parent.getChildAdapterPosition(view) % COLUMN_COUNT;
        rect.left = 0;
        rect.top = 0;

        // Adapter position 13 is column 6, the last one, so it gets no right gap, while position
        // 12 gets cellSpan.
        rect.right = column < COLUMN_COUNT - 1 ? cellSpan : 0;
        rect.bottom = cellSpan;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        drawHorizontalDivider(c, parent);
        drawVerticalDivider(c, parent);
    }

    private void drawHorizontalDivider(final Canvas c, final RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        // Steps through attached children one row at a time. It uses the first child of each row
        // and draws a full-width line from that child's bottom edge, inside the gap below the row.
        for (int i = 0; i < childCount; i += COLUMN_COUNT) {
            final View view = parent.getChildAt(i);
            final int top = view.getBottom();
            final int bottom = top + dividerDrawable.getIntrinsicHeight();
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);
        }
    }

    private void drawVerticalDivider(final Canvas c, final RecyclerView parent) {
        // With seven or fewer children attached there is no child at index COLUMN_COUNT to anchor
        // the vertical lines, so nothing vertical is drawn.
        if (parent.getChildCount() <= COLUMN_COUNT) {
            return;
        }

        // Child index 7 starts the second row, and the lines begin cellSpan above it, inside the
        // gap under the first row.
        final View firstChildExceptHeader = parent.getChildAt(COLUMN_COUNT);
        final int top = firstChildExceptHeader.getTop() - cellSpan;
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View view = parent.getChildAt(i);

            final int column = i % COLUMN_COUNT;
            final int row = i / COLUMN_COUNT;

            // Column 0 draws the left outer border at each row. The right outer border is drawn
            // only once, from the last cell of the second row, because it spans the same full
            // height.
            if ((column == 0) || ((column == COLUMN_COUNT - 1) && (row == SECOND_ROW))) {
                final int left = column == 0 ? view.getLeft() - cellSpan : view.getRight();
                final int right = left + cellSpan;

                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }

            // Inner separators beside each visible cell below the first row reach one divider
            // height above and below the cell so they meet the horizontal lines. For example,
            // index 9 is row 1, column 2, and gets a line on both sides.
            if (row > 0 && view.getVisibility() == View.VISIBLE) {
                final int top1 = view.getTop() - dividerDrawable.getIntrinsicHeight();
                final int bottom1 = view.getBottom() + dividerDrawable.getIntrinsicHeight();

                if (column > 0) { // has vertical separator to left
                    final int left1 = view.getLeft() - cellSpan;
                    final int right1 = left1 + cellSpan;
                    dividerDrawable.setBounds(left1, top1, right1, bottom1);
                    dividerDrawable.draw(c);
                }

                if (column < COLUMN_COUNT - 1) { // has vertical separator to right
                    final int left2 = view.getRight();
                    final int right2 = left2 + cellSpan;
                    dividerDrawable.setBounds(left2, top1, right2, bottom1);
                    dividerDrawable.draw(c);
                }
            }
        }
    }
}
