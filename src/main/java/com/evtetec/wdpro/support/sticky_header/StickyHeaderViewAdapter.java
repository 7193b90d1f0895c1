/*
 * Flattens sections into one item list in which each Section sits directly before its own items,
 * and registers the shared sticky-header delegate for every section's view type. Header positions
 * and types are found by scanning that list: a Section is its own header, and any other item takes
 * the type of the first Section whose items contain it. Binding for a header type finds the first
 * Section with that view type and passes it to the delegate registered for the type.
 */
package com.evtetec.wdpro.support.sticky_header;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.GenericBaseRecyclerViewAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.support.section.Section;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.List;
import java.util.Map;

public abstract class StickyHeaderViewAdapter<VT extends RecyclerViewType> extends GenericBaseRecyclerViewAdapter<VT> implements StickyHeadersAdapter {

    public final DelegateAdapter stickyHeaderDelegateAdapter;

    public StickyHeaderViewAdapter(final Map<Integer, DelegateAdapter> delegateAdapters, final DelegateAdapter stickyHeaderDelegateAdapter) {
        super(delegateAdapters);
        this.stickyHeaderDelegateAdapter = stickyHeaderDelegateAdapter;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, final int viewType) {
        // Nothing is bound when no Section in the list has this view type.
        Optional<VT> viewTypeOptional = getStickyHeaderViewType(viewType);
        if (viewTypeOptional.isPresent()) {
            DelegateAdapter delegate = delegateAdapters.get(viewType);
            delegate.onBindViewHolder(viewHolder, viewTypeOptional.get());
        }
    }

    @Override
    public void onBindStickyHeaderViewHolder(RecyclerView.ViewHolder viewHolder, final int viewType) {
        Optional<VT> viewTypeOptional = getStickyHeaderViewType(viewType);
        if (viewTypeOptional.isPresent()) {
            DelegateAdapter delegate = delegateAdapters.get(viewType);
            // The delegate registered for a section's view type must implement
            // StickyHeaderDelegateAdapter, or this cast throws ClassCastException.
            StickyHeaderDelegateAdapter stickyHeaderDelegate = (StickyHeaderDelegateAdapter) delegate;
            stickyHeaderDelegate.onBindStickyHeaderViewHolder(viewHolder, viewTypeOptional.get());
        }
    }

    public void setMixedItemsAndSectionsAndNotify(final List<VT> mixedItemsAndSections) {

        this.items.clear();
        for (VT item : mixedItemsAndSections) {
            if (item instanceof Section) {
                final Section section = (Section) item;
                // Every section maps its view type to the same delegate, replacing any delegate
                // earlier registered for that type.
                this.delegateAdapters.put(section.getViewType(), this.stickyHeaderDelegateAdapter);
                ((List) this.items).add(section);
                this.items.addAll(section.getItems());
            } else {
                this.items.add(item);
            }
        }

        notifyDataSetChanged();
    }

    public void setSectionsAndNotify(List<Section<VT>> sections) {
        this.items.clear();

        for (Section<VT> section : sections) {
            this.delegateAdapters.put(section.getViewType(), this.stickyHeaderDelegateAdapter);
            ((List) this.items).add(section);
            this.items.addAll(section.getItems());
        }

        notifyDataSetChanged();
    }

    private Optional<VT> getStickyHeaderViewType(final int viewType) {
        // Scans all items on each call; only the first matching Section counts, so sections that
        // share a view type all bind with the first one.
        final Optional<VT> viewTypeOptional = FluentIterable.from(items).firstMatch(new Predicate<VT>() {
            @Override
            public boolean apply(VT input) {
                return (input instanceof Section && input.getViewType() == viewType);
            }
        });
        return viewTypeOptional;
    }

    @Override
    public int getHeaderType(int position) {
        final VT itemType = items.get(position);
        // -1 equals NO_STICKY_HEADER and is returned for an item in no section. For example, with
        // items [S1 of type 10, a, b], position 2 gives 10, while a top-level item outside any
        // section gives -1.
        int viewType = -1;
        if (itemType instanceof Section) {
            viewType = itemType.getViewType();
        } else {
            final Optional<VT> stickyHeaderOptional = FluentIterable.from(items).firstMatch(new Predicate<VT>() {
                @Override
                public boolean apply(VT input) {
                    // contains uses the item's equals, so an item equal to one in an earlier
                    // section is counted under that section.
                    return (input instanceof Section && ((Section)(input)).getItems().contains(itemType));
                }
            });
            if (stickyHeaderOptional.isPresent()){
                viewType = stickyHeaderOptional.get().getViewType();
            }
        }

        return viewType;
    }

    @Override
    public boolean isHeader(int position) {
        final VT itemType = items.get(position);
        return itemType instanceof Section;
    }

    @Override
    public int getNextHeaderOffset() {
        return 0;
    }
}
