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

    /** Empties the list and tells the view which rows went. */
    public void clearItemsAndNotify() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    /** Appends the row unless the list already holds an equal one. */
    public void addViewTypeOnceAndNotify(T item) {
        if (!items.contains(item)) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    /** Removes the row if the list holds it. */
    public void removeViewTypeAndNotify(T item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }
}
