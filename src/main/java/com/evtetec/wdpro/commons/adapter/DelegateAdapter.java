package com.evtetec.wdpro.commons.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter which holds a portion of the data for {@link BaseRecyclerViewAdapter}. Should not be
 * used without assistance from {@link BaseRecyclerViewAdapter}.
 *
 * @param <VH> View holder associated with these rows
 * @param <T>  Type of rows which the adapter will work with. All these rows need to implement an
 *             interface {@link RecyclerViewType}
 */
public interface DelegateAdapter<VH extends RecyclerView.ViewHolder, T extends RecyclerViewType> {

    /**
     * Constructs a new ViewHolder instance for this row type
     */
    VH onCreateViewHolder(ViewGroup parent);

    /**
     * Binds the given row to the ViewHolder
     */
    void onBindViewHolder(VH holder, T object);

}
