package com.evtetec.wdpro.support.widget.pull_to_refresh.handler;

import android.view.View;

import com.evtetec.wdpro.support.widget.pull_to_refresh.view.PtrBaseContainer;

/**
 * Default pull-to-refresh handler: refreshing is allowed when the content is scrolled to the top and
 * pull-to-refresh is enabled.
 */
public abstract class PtrDefaultHandlerImpl implements PtrHandler {

  public boolean pullToRefreshEnabled = true;

  /**
   * @param view
   *          The view to check for the Y axis scrollability.
   * @return true if the view can be scrolled vertically in the upward direction.
   */
  public static boolean canChildScrollUp(View view) {
    // A negative direction asks about scrolling up, so false means the content is already at its
    // top.
    return view.canScrollVertically(-1);
  }

  /**
   * Check if the target view can be pulled down
   */
  public static boolean checkContentCanBePulledDown(PtrBaseContainer frame, View content, View header) {
    // Only the content decides; frame and header are ignored.
    return !canChildScrollUp(content);
  }

  @Override
  public boolean checkCanDoRefresh(PtrBaseContainer frame, View content, View header) {
    // Both must hold: the content is at its top and the flag is on.
    return checkContentCanBePulledDown(frame, content, header) && pullToRefreshEnabled;
  }

  public boolean isPullToRefreshEnabled() {
    return pullToRefreshEnabled;
  }

  public void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
    this.pullToRefreshEnabled = pullToRefreshEnabled;
  }
}
