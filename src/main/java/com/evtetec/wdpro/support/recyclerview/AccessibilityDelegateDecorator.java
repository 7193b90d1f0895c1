/*
 * Wraps a delegate adapter so that binding a view holder first runs the wrapped adapter's own bind
 * and then a separate accessibility bind for the same holder and item. View creation is inherited
 * from the base decorator, which passes it through to the wrapped adapter unchanged.
 */
package com.evtetec.wdpro.support.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.commons.adapter.AccessibilityDelegateAdapter;
import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;

/**
 * A decorator of a {@link DelegateAdapter} which utilizes a {@link AccessibilityDelegateAdapter} to perform
 * the additional accessibility logic.
 */

public class AccessibilityDelegateDecorator extends DelegateAdapterDecorator {

    private final AccessibilityDelegateAdapter accessibilityDelegateAdapter;

    public AccessibilityDelegateDecorator(DelegateAdapter delegateAdapter,
                                          AccessibilityDelegateAdapter accessibilityDelegateAdapter) {
        super(delegateAdapter);
        this.accessibilityDelegateAdapter = accessibilityDelegateAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, RecyclerViewType item) {
        delegateAdapter.onBindViewHolder(viewHolder, item);
        // Runs after the wrapped bind, so whatever it sets on the views is layered on top of the
        // regular bind and is not overwritten by it.
        accessibilityDelegateAdapter.onBindViewHolderAccessibility(viewHolder, item);
    }
}
