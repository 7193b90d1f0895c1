/*
 * Draws one drawable over each visible RecyclerView child whose adapter position is not in an
 * exclusion list, which gives those rows a faded look. The drawable is loaded once in the
 * constructor and reused. Before each draw in onDrawOver its bounds are moved to the current
 * child. onDrawOver runs after the children are drawn, so the overlay sits on top of them.
 */
package com.evtetec.wdpro.support.recyclerview.fade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evtetec.wdpro.support.R;

import java.util.ArrayList;
import java.util.List;

public class FadeItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable opacityDrawable;
    public final RecyclerView.Adapter adapter;
    public final List<Integer> positionsWithoutFadeEffect;


    public FadeItemDecoration(Context context, RecyclerView.Adapter adapter, List<Integer> positionsWithoutFadeEffect) {
        this(context, adapter, positionsWithoutFadeEffect, R.drawable.default_opacity_shape_container);
    }

    public FadeItemDecoration(Context context, RecyclerView.Adapter adapter,
                              List<Integer> positionsWithoutFadeEffect, int fadeDrawable) {
        this.adapter = adapter;
        opacityDrawable = ContextCompat.getDrawable(context, fadeDrawable);
        // A null list is treated as empty, so every bound child gets the overlay.
        if (positionsWithoutFadeEffect == null) {
            this.positionsWithoutFadeEffect = new ArrayList<>();
        } else {
            this.positionsWithoutFadeEffect = positionsWithoutFadeEffect;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() > 0 && adapter.getItemCount() > 0) {

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Children with NO_POSITION, such as ones still being animated out, are skipped.
                if (position != RecyclerView.NO_POSITION && !positionsWithoutFadeEffect.contains(position)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int bottom = child.getHeight();
                    // The overlay spans the padded width and the child's height, measured from the
                    // child's top minus its top margin. For a child at top 100 with margin 8 and
                    // height 50, the bounds run from 92 to 142.
                    int top = child.getTop() - params.topMargin;
                    opacityDrawable.setBounds(left, top, right, top + bottom);
                    opacityDrawable.draw(canvas);
                }
            }
        }
    }

}
