/*
 * LinearLayout that carries a checked flag and exposes it as the android state_checked drawable
 * state, so state-list drawables on the layout change when it is checked.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

  public CheckableLinearLayout(Context context) {
    super(context, null);
  }

  public CheckableLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean mChecked = false;
  public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is requested so that mergeDrawableStates has room for the checked state in
    // the returned array.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public void setChecked(boolean checked) {
    // Only a real change refreshes the drawable state; setting the same value twice does nothing.
    if (checked != mChecked) {
      mChecked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public void toggle() {
    setChecked(!mChecked);
  }
}
