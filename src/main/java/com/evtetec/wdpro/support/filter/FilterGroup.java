/*
 * Serializable group of filter items with a title and a category.
 */
package com.evtetec.wdpro.support.filter;

import java.io.Serializable;
import java.util.List;

public interface FilterGroup extends Serializable {

  FilterCategory getCategory();

  String getGroupTitle();

  List<FilterItem> getFilterItems();

}
