/*
 * Tracks, for a filter screen, which filter items are selected in each group, as a multimap.
 * onCreate restores it from the arguments first, then from saved state, and otherwise starts an
 * empty ArrayListMultimap. updateFilterItemSelection adds or removes single group/item pairs.
 * onSaveInstanceState writes the map back under the same key so a recreated fragment finds it.
 * getFilter returns an immutable snapshot, so later selection changes do not alter a filter
 * already handed out.
 */
package com.evtetec.wdpro.support.filter;

import android.os.Bundle;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Fragment responsible for showing the filter groups and keeping the selected
 * filters/items on the screen.
 */
public class BasicFilterFragment extends FilterFragment<BasicFilter> {

    /**
     * The same key is used in the arguments bundle and in saved state.
     */
    public static final String SELECTED_FILTER_ITEMS = "SELECTED_FILTER_ITEMS";

    public Multimap<FilterGroup, FilterItem> selectedFilterItems;

    public static BasicFilterFragment newInstance(ArrayList<FilterGroup> filterGroups) {
        BasicFilterFragment filteringFragment = new BasicFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_ITEMS", filterGroups);
        filteringFragment.setArguments(args);

        return filteringFragment;
    }

    public static BasicFilterFragment newInstance(ArrayList<FilterGroup> filterGroups,
            ArrayListMultimap<FilterGroup, FilterItem> selectedFilterItems) {
        BasicFilterFragment filteringFragment = newInstance(filterGroups);
        // Builds on the one-argument factory so the arguments bundle already exists before the
        // preselection is added to it.
        filteringFragment.getArguments().putSerializable(SELECTED_FILTER_ITEMS, selectedFilterItems);
        return filteringFragment;
    }

    @Override
    public void clearSelectedFilters() {
        selectedFilterItems.clear();
    }

    @Override
    public Collection<FilterItem> getAllSelectedItems() {
        return selectedFilterItems.values();
    }

    public Multimap<FilterGroup, FilterItem> getSelectedFilterItems() {
        return selectedFilterItems;
    }

    @Override
    public Collection<FilterItem> getSelectedItemForGroup(FilterGroup filterGroup) {
        Collection<FilterItem> filters = selectedFilterItems.get(filterGroup);
        return filters == null ? new ArrayList<FilterItem>() : filters;
    }

    @Override
    public boolean isSelectedFilterEmpty() {
        return selectedFilterItems.isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate needs arguments, which both factories set. Because arguments outlive
        // recreation, a fragment built with a preselection reloads that preselection and ignores
        // its saved state.
        if (getArguments().containsKey(SELECTED_FILTER_ITEMS)) {
            selectedFilterItems = (Multimap<FilterGroup, FilterItem>) getArguments().getSerializable(
                    SELECTED_FILTER_ITEMS);
        } else if ((savedInstanceState != null) && (savedInstanceState.getSerializable(SELECTED_FILTER_ITEMS) != null)) {
            selectedFilterItems = (Multimap<FilterGroup, FilterItem>) savedInstanceState
                    .getSerializable(SELECTED_FILTER_ITEMS);
        } else if (selectedFilterItems == null) {
            selectedFilterItems = ArrayListMultimap.<FilterGroup, FilterItem>create();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the current map to be Serializable; ArrayListMultimap is, but any
        // other map passed to setSelectedFilterItems must be too, or a ClassCastException is
        // thrown.
        outState.putSerializable(SELECTED_FILTER_ITEMS, (Serializable) selectedFilterItems);
    }

    @Override
    public void setItemsToGroupView(FilterGroup filterGroup, FilterCategoryView filterCategoryView) {
        filterCategoryView.setItems(filterGroup.getFilterItems());
    }

    public void setSelectedFilterItems(final Multimap<FilterGroup, FilterItem> selectedFilterItems) {
        // A null argument becomes an empty map, so the other methods never dereference null.
        if (selectedFilterItems != null) {
            this.selectedFilterItems = selectedFilterItems;
        } else {
            this.selectedFilterItems = ArrayListMultimap.<FilterGroup, FilterItem>create();
        }
    }

    @Override
    public void updateFilterItemSelection(FilterGroup filterGroup, FilterItem filterItem, boolean isSelected) {
        if (isSelected) {
            // ArrayListMultimap keeps duplicate pairs, so selecting the same item twice stores it
            // twice, and one deselect removes only one copy.
            selectedFilterItems.put(filterGroup, filterItem);
        } else {
            selectedFilterItems.remove(filterGroup, filterItem);
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return "ignore";
    }

    @Override
    public BasicFilter getFilter() {
        // copyOf takes a snapshot; clearing or updating the selection afterwards leaves the
        // returned filter unchanged.
        return new BasicFilter(ImmutableMultimap.copyOf(selectedFilterItems));
    }

}
