package com.evtetec.wdpro.support.views;

import android.view.View;

import com.evtetec.wdpro.aligator.NavigationEntry;

/**
 * Implemented by view holders that can be swiped.
 *
 */
public interface SwipeableViewHolder {
   View getSwipeableMainContainer();

   View getSwipeTriggerButton();

   NavigationEntry getSwipeNavigationEntry();
}
