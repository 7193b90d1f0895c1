/*
 * A RecyclerViewType that carries a settable flag saying whether it should be drawn faded.
 */
package com.evtetec.wdpro.support.section;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

public interface FadeRecyclerViewType extends RecyclerViewType {
    void setFade(boolean fade);

    boolean shouldFade();
}
