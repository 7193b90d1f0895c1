package com.evtetec.wdpro.support.filter;

/**
 * Basic implementation of FilterCategory.
 */
public class BasicFilterCategory implements FilterCategory {

    public static final long serialVersionUID = 1;

    /**
     * Equality is not overridden, so two categories with the same flag are different objects, and
     * BasicFilterGroup equality depends on the category.
     */
    public final boolean multipleSelectionAllowed;

    /**
     * Creates the FilterCategory based in the multiple selection setting
     * 
     * @param multipleSelectionAllowed
     */
    public BasicFilterCategory(boolean multipleSelectionAllowed) {
        this.multipleSelectionAllowed = multipleSelectionAllowed;
    }

    @Override
    public boolean isMultipleSelectionAllowed() {
        return multipleSelectionAllowed;
    }

}
