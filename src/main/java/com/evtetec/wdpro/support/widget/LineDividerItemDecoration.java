package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.evtetec.wdpro.support.R;

/**
 * Draws in onDrawOver, so dividers are painted after the items and sit on top of them.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final float ROUND_UP_VALUE = 0.5f;

    /**
     * Subtracted from the child count in the horizontal loop, so the last attached child gets no
     * divider; 0 draws one under every child.
     */
    public static final int AVOID_LAST_DIVIDER_ITEM = 1;

    public Drawable mDivider;
    public int mExtraPaddingLeftOrTop = 0;
    public int mExtraPaddingRightOrBottom = 0;
    public LineDividerOrientation lineDividerOrientation = LineDividerOrientation.HORIZONTAL;
    public int avoidLastDividerItem = AVOID_LAST_DIVIDER_ITEM;

    public LineDividerItemDecoration(Context context, LineDividerOrientation orientation) {
        // Runs after the delegate constructor, so it replaces the HORIZONTAL default; the extra
        // padding stays 0 here.
        this(context);
        lineDividerOrientation = orientation;
    }

    /**
     * Draws a line divider with default configuration.
     */
    public LineDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    /**
     * Draws a line divider with a customization on the absolute values of the padding from left/right or top/bottom when
     * applicable (even in HORIZONTAL orientation from left/right and in VERTICAL orientation from top/bottom).
     */
    public LineDividerItemDecoration(Context context, int extraPaddingLeftOrTopInDp, int extraPaddingRightOrBottomInDp) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        mExtraPaddingLeftOrTop = dpToPx(extraPaddingLeftOrTopInDp);
        mExtraPaddingRightOrBottom = dpToPx(extraPaddingRightOrBottomInDp);
    }

    /**
     * Draws a line divider with a customization on the absolute values of the padding from left/right or top/bottom when
     * applicable (even in HORIZONTAL orientation from left/right and in VERTICAL orientation from top/bottom).
     *
     * @param lineDividerOrientation        the divider orientation
     */
    public LineDividerItemDecoration(Context context, int extraPaddingLeftOrTopInDp, int extraPaddingRightOrBottomInDp, LineDividerOrientation lineDividerOrientation) {
        this(context, extraPaddingLeftOrTopInDp, extraPaddingRightOrBottomInDp);
        this.lineDividerOrientation = lineDividerOrientation;
    }

    /**
     * Draws a line divider with a customization on the absolute values of the padding from left/right or top/bottom when
     * applicable (even in HORIZONTAL orientation from left/right and in VERTICAL orientation from top/bottom) and the possibility
     * to show the last divider item.
     */
    public LineDividerItemDecoration(Context context, int extraPaddingLeftOrTopInDp, int extraPaddingRightOrBottomInDp, boolean showLastDividerItem) {
        this(context, extraPaddingLeftOrTopInDp, extraPaddingRightOrBottomInDp);
        // true maps to 0, which lets the horizontal loop reach the last child.
        avoidLastDividerItem = showLastDividerItem ? 0 : AVOID_LAST_DIVIDER_ITEM;
    }

    public int getExtraPaddingLeftOrTop() {
        return mExtraPaddingLeftOrTop;
    }

    public int getExtraPaddingRightOrBottom() {
        return mExtraPaddingRightOrBottom;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        switch (lineDividerOrientation) {
            case HORIZONTAL:
                drawHorizontalDivider(c, parent);
                break;
            case VERTICAL:
                drawVerticalDivider(c, parent);
                break;
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds halves up for non-negative input, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px. Uses the system display metrics, not a Context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + ROUND_UP_VALUE);
    }

    public void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft() + mExtraPaddingLeftOrTop;
        int right = parent.getWidth() - parent.getPaddingRight() - mExtraPaddingRightOrBottom;

        int childCount = parent.getChildCount();
        // Iterates only the children currently attached, so dividers follow the visible rows; with
        // one child and the default setting nothing is drawn.
        for (int i = 0; i < childCount - avoidLastDividerItem; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Includes bottomMargin and translationY so the divider sits below the margin and
            // moves with a translating child.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVerticalDivider(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop() + mExtraPaddingLeftOrTop;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - mExtraPaddingRightOrBottom;

        int childCount = parent.getChildCount();
        // Dividers go only between neighbours, so n children give n - 1 dividers whatever
        // avoidLastDividerItem holds.
        for (int i = 0; i < childCount - 1; i++) {
            View left = parent.getChildAt(i);
            View right = parent.getChildAt(i + 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) left .getLayoutParams();
            // Centred in the gap between neighbours, e.g. right edge 100 and next left edge 120
            // give 110, then shifted by rightMargin.
            int leftPos = (left.getRight() + right.getLeft()) / 2 + params.rightMargin;
            int rightPos = leftPos + mDivider.getIntrinsicHeight();

            mDivider.setBounds(leftPos, top, rightPos, bottom);
            mDivider.draw(c);
        }
    }

    public Drawable getDivider() {
        return mDivider;
    }

    public enum LineDividerOrientation {
        VERTICAL, HORIZONTAL
    }
}
