package com.evtetec.wdpro.support.recyclerview;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

/**
 * Interface for providing the {@link NavigationEntry} based on a {@link RecyclerViewType}
 */

public interface RecyclerViewNavigationEntryProvider<T extends RecyclerViewType> {

    /**
     * May return null; callers then ignore the click entirely.
     */
    NavigationEntry getNavigationEntry(T item);
}
