/*
 * Provides helpers that attach a plain click handler to an item view. The handler sends the item's
 * navigation entry to the hosting Activity, then optionally fires an analytics model and calls an
 * extra listener. Lookups that go through providers are done once, when the listener is attached.
 * Finding the Activity listener requires the view's context to resolve to an Activity that
 * implements RecyclerViewClickListener.
 */
package com.evtetec.wdpro.support.recyclerview;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.support.util.ViewUtil;

import com.google.common.base.Preconditions;

/**
 * Util class to help in recyclerviews actions
 */

public final class RecyclerViewUtil {

    /**
     * The navigation provider is dereferenced, so it must be non-null, while the analytics
     * provider is optional. Both values are computed once here, so later changes to the item are
     * not reflected on click.
     */
    public static void addRecyclerViewClickListener(View itemView, RecyclerViewType recyclerViewType, RecyclerViewNavigationEntryProvider navigationEntryProvider,
                                                    RecyclerViewAnalyticsModelProvider recyclerViewAnalyticsModelProvider,
                                                    View.OnClickListener onClickListener){
        AnalyticsModel analyticsModel = recyclerViewAnalyticsModelProvider == null ? null : recyclerViewAnalyticsModelProvider.getCardAnalyticsModel(recyclerViewType);
        RecyclerViewUtil.addRecyclerViewClickListener(itemView, recyclerViewType, navigationEntryProvider.getNavigationEntry(recyclerViewType), analyticsModel, onClickListener);
    }

    public static RecyclerViewClickListener extractRecyclerViewClickListener(RecyclerView.ViewHolder viewHolder) {
        return extractRecyclerViewClickListener(viewHolder.itemView);
    }

    /**
     * An Activity that is not found also fails, because instanceof is false for null.
     * Preconditions.checkArgument then throws IllegalArgumentException with the message shown.
     */
    public static RecyclerViewClickListener extractRecyclerViewClickListener(View view) {
        Activity activity = ViewUtil.extractActivityFromContext(view.getContext());
        Preconditions.checkArgument(activity instanceof RecyclerViewClickListener, "The Activity should implement RecyclerViewClickListener.");
        return (RecyclerViewClickListener) activity;
    }

    public static void addRecyclerViewClickListener(View itemView, final RecyclerViewType recyclerViewType, final NavigationEntry navigationEntry,
                                                     final AnalyticsModel analyticsModel,
                                                     final View.OnClickListener onClickListener) {
        // Extracted eagerly, so a host Activity that lacks the interface fails when the listener
        // is attached rather than on the first click.
        final RecyclerViewClickListener recyclerViewClickListener = extractRecyclerViewClickListener(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without an entry, the whole click is ignored, including analytics and
                        // the extra listener. Unlike the decorator's handler, this one has no
                        // debounce.
                        if (navigationEntry != null) {
                            recyclerViewClickListener.onItemClicked(navigationEntry, recyclerViewType);
                            if (analyticsModel != null) {
                                recyclerViewClickListener.onAnalyticsModelFired(analyticsModel);
                            }
                            if (onClickListener != null) {
                                onClickListener.onClick(view);
                            }
                        }
                    }
                });
    }

}
