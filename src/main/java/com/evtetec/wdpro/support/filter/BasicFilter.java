/*
 * Wraps a multimap from each filter group to the filter items selected in it. A null map is
 * rejected at construction. Callers can get the whole map, the items for one group, or whether
 * nothing is selected.
 */
package com.evtetec.wdpro.support.filter;

import com.google.common.collect.Multimap;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collection;

/**
 * Basic implementation of the Filter. Should use accordingly to the situation
 */
public class BasicFilter implements Serializable {

    public static final long serialVersionUID = 1;

    public final Multimap<FilterGroup, FilterItem> selectedFilters;

    public BasicFilter(Multimap<FilterGroup, FilterItem> selectedFilters) {
        Preconditions.checkNotNull(selectedFilters, "Selected Filters should not be null.");
        // The map is kept by reference and not copied, so later changes the caller makes to it
        // show through every getter.
        this.selectedFilters = selectedFilters;
    }

    public Multimap<FilterGroup, FilterItem> getAllSelectedFilters() {
        return selectedFilters;
    }

    public Collection<FilterItem> getSelectedFilterByGroup(FilterGroup filterGroup) {
        return selectedFilters.get(filterGroup);
    }

    public boolean isEmpty() {
        return selectedFilters.isEmpty();
    }

}
