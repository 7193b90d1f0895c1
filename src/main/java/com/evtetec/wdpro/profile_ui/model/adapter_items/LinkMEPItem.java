/*
 * Marks a list row about linking a main entrance pass, holding only whether it is already linked;
 * the constructor requires that flag and the view type is fixed.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

@Deprecated
public class LinkMEPItem implements RecyclerViewType {

    public LinkMEPItem(boolean isLinked) {
        this.mepLinked = isLinked;
    }

    public boolean mepLinked;

    public boolean isMepLinked() {
        return mepLinked;
    }

    public void setMepLinked(boolean mepLinked) {
        this.mepLinked = mepLinked;
    }

    @Override
    public int getViewType() {
        return RecyclerViewConstants.VIEW_MEMBERSHIPS_AND_PASSES_LINK_MEP_TYPE;
    }
}
