package com.evtetec.wdpro.support.widget.pull_to_refresh.handler;

import com.evtetec.wdpro.support.widget.pull_to_refresh.indicator.PtrIndicator;
import com.evtetec.wdpro.support.widget.pull_to_refresh.view.PtrBaseContainer;

/**
 * The UI hooks a pull-to-refresh container calls as a pull goes on.
 */
public interface PtrUIHandler {

  void onUIReset(PtrBaseContainer frame);

  void onUIRefreshPrepare(PtrBaseContainer frame);

  void onUIRefreshBegin(PtrBaseContainer frame);

  void onUIRefreshComplete(PtrBaseContainer frame);

  void onUIPositionChange(PtrBaseContainer frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
