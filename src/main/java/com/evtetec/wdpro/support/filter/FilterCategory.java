package com.evtetec.wdpro.support.filter;

import java.io.Serializable;

/**
 * Definition of the category to use on the FilterItem. The category must define whether or not will exist
 * multiple selection.
 */
public interface FilterCategory extends Serializable {

    /**
     * Returns if the user is allowed to make multiple selection
     * 
     * @return true if multiple selection is allowed
     */
    boolean isMultipleSelectionAllowed();
}
