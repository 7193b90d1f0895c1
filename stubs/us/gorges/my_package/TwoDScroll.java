// Stand-in for the TwoDScrollView custom view (not published anywhere): a frame whose child scrolls both ways, kept inside the child's bounds.
package us.gorges.my_package;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TwoDScroll extends FrameLayout {
    public TwoDScroll(Context context) {
        super(context);
    }

    public TwoDScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoDScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view's short accessor that a posted runnable calls: back to the top-left corner. */
    public static void a(TwoDScroll view) {
        view.scrollTo(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            x = Math.max(0, Math.min(x, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight())));
            y = Math.max(0, Math.min(y, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom())));
        }
        super.scrollTo(x, y);
    }
}
