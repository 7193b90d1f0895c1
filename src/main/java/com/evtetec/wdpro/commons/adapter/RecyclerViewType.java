package com.evtetec.wdpro.commons.adapter;

/**
 * An item of a delegate-driven list: its view type picks the delegate adapter that draws it.
 */
public interface RecyclerViewType {

    int getViewType();
}
