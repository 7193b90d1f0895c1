/*
 * Holds a group's title, category and filter items, each set once in the constructor. Equality and
 * hash code depend only on the category. Two groups with different titles or items but equal
 * categories therefore act as the same key in the selected-items multimaps used by BasicFilter and
 * BasicFilterFragment.
 */
package com.evtetec.wdpro.support.filter;

import java.util.List;

/**
 * Basic implementation of FilterGroup.
 */
public class BasicFilterGroup implements FilterGroup {

    public static final long serialVersionUID = 1L;

    public final String groupTitle;

    public final FilterCategory category;

    public final List<FilterItem> filterItems;

    /**
     * Creates a FilterGroup with the parameters passed.
     * 
     * @param groupTitle
     * @param category
     * @param filterItems
     */
    public BasicFilterGroup(String groupTitle, FilterCategory category, List<FilterItem> filterItems) {
        this.groupTitle = groupTitle;
        this.category = category;
        this.filterItems = filterItems;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass is never equal to a
        // BasicFilterGroup.
        if (object.getClass() != BasicFilterGroup.class) {
            return false;
        }
        BasicFilterGroup filterGroup = (BasicFilterGroup) object;
        // Title and item list are ignored; only the categories are compared.
        return this.getCategory().equals(filterGroup.getCategory());
    }

    @Override
    public FilterCategory getCategory() {
        return category;
    }

    @Override
    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    @Override
    public String getGroupTitle() {
        return groupTitle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // The hash uses only the category, matching equals; a null category contributes 0.
        int hash = getCategory() != null ? getCategory().hashCode() : 0;
        hash = 31 * hash;
        return hash;
    }
}
