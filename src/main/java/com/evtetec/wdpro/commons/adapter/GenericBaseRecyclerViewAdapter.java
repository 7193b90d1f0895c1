package com.evtetec.wdpro.commons.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list adapter that hands each item to the delegate adapter registered for its view type.
 */
public class GenericBaseRecyclerViewAdapter<T extends RecyclerViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SparseArrayCompat<DelegateAdapter> delegateAdapters = new SparseArrayCompat<>();

    public List<T> items = new ArrayList<>();

    public GenericBaseRecyclerViewAdapter() {
    }

    public GenericBaseRecyclerViewAdapter(Map<Integer, DelegateAdapter> delegateAdapters) {
        for (Map.Entry<Integer, DelegateAdapter> entry : delegateAdapters.entrySet()) {
            this.delegateAdapters.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateAdapters.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegateAdapters.get(getItemViewType(position)).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
