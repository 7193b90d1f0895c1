package com.evtetec.wdpro.support.recyclerview;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.commons.navigation.NavigationExecutor;

/**
 * Interface to listen to RecyclerView clicks that navigates and fire analytics
 */

public interface RecyclerViewClickListener extends NavigationExecutor {

     /**
      * Called only after onItemClicked, and only when a non-null model was produced.
      */
     void onAnalyticsModelFired(AnalyticsModel analyticsModel);
     void onItemClicked(NavigationEntry<?> navigationEntry, RecyclerViewType item);
}
