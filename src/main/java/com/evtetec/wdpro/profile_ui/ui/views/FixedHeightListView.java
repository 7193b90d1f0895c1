/*
 * ListView that, on each draw, sets its own layout height to the sum of all row heights plus the
 * dividers between them.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class FixedHeightListView extends ListView {

  public FixedHeightListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public FixedHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixedHeightListView(Context context) {
    super(context);
  }

  @Override
  public void onDraw(Canvas canvas) {
    ViewGroup.LayoutParams params = getLayoutParams();

    int allItemsHeight = 0;
    int count = getCount();
    for (int i = 0; i < count; i++) {
      // Each row is built fresh from the adapter with no recycled view and measured unconstrained
      // (0 is MeasureSpec.UNSPECIFIED), so every draw costs one getView call per row.
      View item = getAdapter().getView(i, null, this);
      item.measure(0, 0);
      allItemsHeight += item.getMeasuredHeight();
    }
    int dividerHeight = getDividerHeight();
    // Dividers sit only between rows, so count rows need count - 1 dividers. An empty list has
    // no dividers.
    params.height = allItemsHeight + dividerHeight * Math.max(0, getCount() - 1);
    // Example: three rows of 40 px with 2 px dividers give 120 + 4 = 124. setLayoutParams requests
    // a new layout pass.
    this.setLayoutParams(params);
    super.onDraw(canvas);
  }
}
