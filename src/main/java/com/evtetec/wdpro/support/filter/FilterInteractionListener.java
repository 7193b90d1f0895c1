package com.evtetec.wdpro.support.filter;

import java.util.ArrayList;

/**
 * Interface to defined what a class has to do when implements
 * the behaivior of a filter.
 *
 */
public interface FilterInteractionListener {

  /**
   * Sets the filter groups to be shown.
   * @param filterGroups the filter groups
   */
  void setFilterGroups(ArrayList<FilterGroup> filterGroups);

  /**
   * Method to filter visibilty.
   *
   * @param isVisible whether the filter should be visible
   */
  void onToggleFilterVisibility(boolean isVisible);

}
