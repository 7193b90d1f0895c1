package com.evtetec.wdpro.support.accessibility;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

/**
 * Describes the size and position of a view type
 */
public interface GroupAccessibilityProvider<I extends RecyclerViewType> {

    /**
     * Passed as is to appendPosition as the item's place in its group.
     */
    int positionInGroup(I item);

    /**
     * Total count spoken as "of y".
     */
    int size(I item);
}
