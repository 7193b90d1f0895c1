/*
 * Draws a divider between each pair of adjacent RecyclerView children, placed midway in the gap
 * between them and spanning the parent's height minus its padding and any extra padding.
 */
package com.evtetec.wdpro.support.decorators;

import android.content.Context;
import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evtetec.wdpro.support.widget.LineDividerItemDecoration;

public class CTAItemDecorator extends LineDividerItemDecoration {

    public CTAItemDecorator(Context lcontext) {
        super(lcontext);
        this.lineDividerOrientation = LineDividerOrientation.VERTICAL;
    }

    @Override
    public void drawVerticalDivider(Canvas c, RecyclerView parent) {
        // Despite their names, left and right hold the divider's top and bottom, taken from the
        // parent's vertical padding and height.
        final int left = parent.getPaddingTop() + getExtraPaddingLeftOrTop();
        final int right = parent.getHeight() - parent.getPaddingBottom() - getExtraPaddingRightOrBottom();

        final int childCount = parent.getChildCount();
        // The loop stops before the last child, so n children get n-1 dividers; each starts midway
        // in the gap, e.g. a child right of 100 and a next left of 120 give x 110.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final View nextMonth = parent.getChildAt(i + 1);
            final int xStart = (child.getRight() + nextMonth.getLeft()) / 2;
            final int xEnd = xStart + getDivider().getIntrinsicWidth();
            getDivider().setBounds(xStart, left, xEnd, right);
            getDivider().draw(c);
        }
    }

}
