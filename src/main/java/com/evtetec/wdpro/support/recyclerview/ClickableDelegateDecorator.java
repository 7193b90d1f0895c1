/*
 * Wraps a delegate adapter so that each bound item view gets a debounced click handler. On a
 * click, the handler asks a navigation provider for the item's entry and passes it to the hosting
 * Activity, which must implement RecyclerViewClickListener. It then fires an optional analytics
 * model. Both providers are supplied through the nested builder and are fixed once the decorator
 * is built. Without a navigation provider, the item view ends up with no click listener.
 */
package com.evtetec.wdpro.support.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.support.views.DebouncedOnClickListener;

/**
 * A decorator of a {@link DelegateAdapter} which is responsible for performing the click logic for an item on the
 * {@link RecyclerView}. This class also uses a {@link RecyclerViewNavigationEntryProvider} to determine the
 * {@link NavigationEntry} to navigate to.
 */

public class ClickableDelegateDecorator extends DelegateAdapterDecorator {

    /**
     * Passed to DebouncedOnClickListener as its debounce window; that class defines how the value
     * is applied.
     */
    public static final int DOUBLE_TAP_PROTECTION = 200;

    /**
     * May be null; when null, no click handler is installed at all.
     */
    private final RecyclerViewNavigationEntryProvider clickNavigationEntryProvider;
    /**
     * May be null; when null, clicks still navigate but no analytics model is fired.
     */
    private final RecyclerViewAnalyticsModelProvider recyclerViewAnalyticsModelProvider;

    public ClickableDelegateDecorator(Builder builder) {
        super(builder.delegateAdapter);
        this.clickNavigationEntryProvider = builder.clickNavigationEntryProvider;
        this.recyclerViewAnalyticsModelProvider = builder.recyclerViewAnalyticsModelProvider;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final RecyclerViewType item) {
        delegateAdapter.onBindViewHolder(viewHolder, item);
        // Initialize the click to null when view is being recycled
        viewHolder.itemView.setOnClickListener(null);
        // The reset runs after the wrapped bind, so any click listener the wrapped adapter set on
        // itemView is discarded too. It also keeps a recycled holder from keeping an old item's
        // handler.
        if (clickNavigationEntryProvider != null) {
            // Resolved at bind time, not at click time. If the Activity does not implement the
            // interface, binding fails with an IllegalArgumentException.
            final RecyclerViewClickListener recyclerViewClickListener = RecyclerViewUtil.
                    extractRecyclerViewClickListener(viewHolder.itemView);

            viewHolder.itemView.setOnClickListener(new DebouncedOnClickListener(DOUBLE_TAP_PROTECTION) {
                @Override
                public void onDebouncedClick(View v) {
                    // Looked up on each click for the item captured at bind time. A null entry
                    // makes the click do nothing, including no analytics.
                    NavigationEntry navigationEntry = clickNavigationEntryProvider.getNavigationEntry(item);
                    if (navigationEntry != null) {
                        recyclerViewClickListener.onItemClicked(navigationEntry, item);
                        // Analytics fires only after navigation has been handed off, and only when
                        // both the provider and its returned model are non-null.
                        if (recyclerViewAnalyticsModelProvider != null) {
                            AnalyticsModel analyticsModel = recyclerViewAnalyticsModelProvider.getCardAnalyticsModel(item);
                            if (analyticsModel != null) {
                                recyclerViewClickListener.onAnalyticsModelFired(analyticsModel);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * A builder for creating instances of {@link ClickableDelegateDecorator}s.
     */
    public static class Builder {

        private DelegateAdapter delegateAdapter;
        private RecyclerViewNavigationEntryProvider clickNavigationEntryProvider;
        private RecyclerViewAnalyticsModelProvider recyclerViewAnalyticsModelProvider;

        /**
         * Only the delegate is required; both providers stay null unless set.
         */
        public Builder(DelegateAdapter delegateAdapter) {
            this.delegateAdapter = delegateAdapter;

        }

        public Builder withClickNavigationEntryProvider(RecyclerViewNavigationEntryProvider provider) {
            clickNavigationEntryProvider = provider;
            return this;
        }
        public Builder withAnalyticsModelProvider(RecyclerViewAnalyticsModelProvider provider) {
            recyclerViewAnalyticsModelProvider = provider;
            return this;
        }

        /**
         * The constructor copies the builder's fields, so changing the builder afterwards does not
         * affect decorators already built.
         */
        public ClickableDelegateDecorator build() {
             return new ClickableDelegateDecorator(this);
        }
    }

}
