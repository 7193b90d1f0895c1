/*
 * Row that carries only a view type fixed at construction, with no data to bind.
 */
package com.evtetec.wdpro.commons.adapter;

public final class EmptyRecyclerViewType implements RecyclerViewType {

    public final int viewType;

    public EmptyRecyclerViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
