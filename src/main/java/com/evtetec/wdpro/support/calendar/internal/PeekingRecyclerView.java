package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Provides a horizontal scrolling RecyclerView with the ability to peek into other months.
 */
public abstract class PeekingRecyclerView extends RecyclerView implements PeekingLayoutParamsBuilder {
  private final int peek;

  public PeekingRecyclerView(Context context) {
    this(context, null, -1);
  }

  public PeekingRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public PeekingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Read before the layout manager and the snap override, since both depend on it. Subclass
    // fields are not yet set when this runs, so getPeekDimension should return a fixed resource
    // id.
    peek = getResources().getDimensionPixelSize(getPeekDimension());
    peekIntoOtherMonths();
    fixSnapHelper();
  }

  private void fixSnapHelper() {
    new LinearSnapHelper() {
      @Override
      public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = super.calculateDistanceToFinalSnap(layoutManager, targetView);
        // Snap distances within a third of the peek are dropped. For example, a peek of 30 px
        // cancels any horizontal snap from -10 to 10 px.
        if (Math.abs(out[0]) <= peek / 3) {
          // Horizontal snap distances up to a third of the peek are ignored, so the view stays in place.
          out[0] = 0;
        }
        return out;
      }
    }.attachToRecyclerView(this);
  }

  /**
   * Expected to return a peek dimension that will allow a peek into the next months.
   *
   * @return the dimension resource id of the peek.
   */
  public abstract int getPeekDimension();

  final private class PeekingLayoutManager extends LinearLayoutManager {

    public PeekingLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
      // Middle items get the full peek added to the used width, while the first and last items get
      // half. For example, a peek of 40 px narrows middle items by 40 and edge items by 20.
      super.measureChildWithMargins(child, widthUsed + (getChildAdapterPosition(child) != 0 && !isLastChild(child) ? peek : peek / 2), heightUsed);
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
      return true; // handled here, so no scroll to the focused child is triggered.
    }

    /**
     * Scrolls to the given position, offset by half of the peek.
     */
    @Override
    public void scrollToPosition(int position) {
      // Every scroll lands the item half a peek from the start edge, not flush with it.
      scrollToPositionWithOffset(position, peek / 2);
    }
  }

  @Override
  public View findFocus() {
    // Always reports this view as focused, whatever child holds focus.
    return this;
  }

  private void peekIntoOtherMonths() {
    setLayoutManager(new PeekingLayoutManager(getContext(), HORIZONTAL, false));
  }

  /**
   * Utility function which builds the MarginLayoutParams needed to perform a peek.
   *
   * @param smallestWidth The width from which the peek is subtracted.
   * @param cardHeight    The card height size.
   * @return the MarginLayoutParams for a peeking item.
   */
  @Override
  public ViewGroup.MarginLayoutParams getMarginLayoutParams(int smallestWidth, int cardHeight) {
    // The width loses the whole peek and only a right margin of half the peek is added. For
    // example, a width of 360 with a peek of 40 gives 320 wide with a 20 margin.
    MarginLayoutParams out = new MarginLayoutParams(smallestWidth - peek, cardHeight);

    // only a right margin of half the peek is added.
    out.setMargins(0, 0, peek / 2, 0);
    return out;
  }

  public boolean isLastChild(View view) {
    // Needs an adapter to be set, because getAdapter() is dereferenced here.
    return getChildAdapterPosition(view) == getAdapter().getItemCount() - 1;
  }

}
