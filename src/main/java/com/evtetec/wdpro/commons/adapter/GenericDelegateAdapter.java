package com.evtetec.wdpro.commons.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Returns an empty {@link RecyclerView.ViewHolder} instance. Useful for cases where
 * there is no need to create a ViewHolder. Can be used with empty layouts.
 *
 * @param <T> rows which the adapter will work with. Should implement a
 *            RecyclerViewType interface.
 */
public class GenericDelegateAdapter<T extends RecyclerViewType> implements DelegateAdapter<GenericDelegateAdapter.GenericViewHolder, T> {

    public int layoutId;
    public View.OnClickListener onClickListener;

    /**
     * Rows from this constructor get no click listener.
     */
    public GenericDelegateAdapter(int layoutId) {
        this.layoutId = layoutId;
        this.onClickListener = null;
    }

    public GenericDelegateAdapter(int layoutId, View.OnClickListener onClickListener) {
        this.layoutId = layoutId;
        this.onClickListener = onClickListener;
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericViewHolder(parent, layoutId, onClickListener);
    }

    /**
     * Left empty: the layout is static, so nothing is bound per row.
     */
    @Override
    public void onBindViewHolder(GenericViewHolder holder, T object) {
    }

    public static class GenericViewHolder extends RecyclerView.ViewHolder {

        public GenericViewHolder(ViewGroup parent, int layoutId, View.OnClickListener onClickListener) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

            // Without a listener the item view keeps its default click handling.
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
        }


    }


}
