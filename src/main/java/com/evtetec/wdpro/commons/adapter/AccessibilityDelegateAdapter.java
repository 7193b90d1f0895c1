/*
 * Callback that adds accessibility details to a row's view holder once normal binding is done.
 */
package com.evtetec.wdpro.commons.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface AccessibilityDelegateAdapter<VH extends RecyclerView.ViewHolder, T extends RecyclerViewType> {
    void onBindViewHolderAccessibility(VH holder, T item);
}
