/*
 * Draws a header view onto a RecyclerView's canvas at a given offset, clipping to the parent's
 * padded area when the layout manager clips to padding.
 */
package com.evtetec.wdpro.support.sticky_header;

import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class HeaderRenderer {
    private Rect getClipRectForHeader(RecyclerView parent, View header){
        Rect margin = DimensionCalculator.getMargins(header);
        return new Rect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight() - margin.right, parent.getHeight() - parent.getPaddingBottom());
    }

    public void drawHeader(RecyclerView parent, Canvas canvas, View header, Rect offsetMargin) {
        canvas.save();
        if (parent.getLayoutManager().getClipToPadding()) {
            canvas.clipRect(getClipRectForHeader(parent, header));
        }
        canvas.translate(offsetMargin.left, offsetMargin.top);
        header.draw(canvas);
        // restore undoes both the clip and the translation, so later drawing on the canvas is
        // unaffected.
        canvas.restore();
    }
}
