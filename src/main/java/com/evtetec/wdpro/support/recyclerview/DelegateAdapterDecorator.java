/*
 * Base for adapter decorators: it holds a wrapped delegate adapter and forwards view holder
 * creation and binding to it. Subclasses override binding to add behaviour before or after calling
 * the delegate.
 */
package com.evtetec.wdpro.support.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

/**
 * A decorator for a {@link DelegateAdapter}.
 */

public abstract class DelegateAdapterDecorator<VH extends RecyclerView.ViewHolder, T extends RecyclerViewType>
        implements DelegateAdapter<VH, T> {

    /**
     * Raw type, so subclasses can forward any holder and item without casts.
     */
    protected DelegateAdapter delegateAdapter;

    public DelegateAdapterDecorator(DelegateAdapter delegateAdapter) {
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent) {
        // This cast is unchecked because of erasure, so a holder of the wrong type fails only
        // where a caller uses it as the concrete type.
        return (VH) delegateAdapter.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, T item) {
        delegateAdapter.onBindViewHolder(holder, item);
    }
}
