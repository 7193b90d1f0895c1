/*
 * Inflates a fixed layout, given at construction, for any item and binds nothing, so the row's
 * content comes entirely from the layout resource.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

public class GenericLayoutAdapter implements DelegateAdapter<GenericLayoutAdapter.GenericLayoutViewHolder, RecyclerViewType> {

    public final int layoutId;

    public GenericLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public GenericLayoutViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericLayoutViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(GenericLayoutViewHolder holder, RecyclerViewType item) {
        // No op.
    }

    /**
     * Inner (non-static) class so the holder can read the outer adapter's layoutId when inflating.
     */
    public class GenericLayoutViewHolder extends RecyclerView.ViewHolder {

        public GenericLayoutViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
    }
}
