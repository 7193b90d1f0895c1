/*
 * Maps a recycler item to the analytics model fired when it is clicked; a null result means no
 * analytics.
 */
package com.evtetec.wdpro.support.recyclerview;

import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

public interface RecyclerViewAnalyticsModelProvider<T extends RecyclerViewType> {

    AnalyticsModel getCardAnalyticsModel(T item);

}
