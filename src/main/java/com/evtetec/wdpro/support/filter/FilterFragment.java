/*
 * Shows a screen of collapsible filter category views built from the FilterGroup list passed in
 * the fragment arguments, while subclasses keep the actual selection through the abstract methods.
 * The host activity, taken as FilterActionsListener in onAttach, gets apply, clear, dismiss and
 * live-filter calls. onCreateView wires the header, the apply and clear buttons and the footer.
 * onViewCreated then builds one FilterCategoryView per group. Each item check updates the subclass
 * selection, sends a live filter unless a clear is in progress, and refreshes the clear button and
 * the counted title. Titles of expanded groups are kept in listExpandedFilters and saved across
 * recreation.
 */
package com.evtetec.wdpro.support.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtetec.wdpro.commons.BaseFragment;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.util.AccessibilityUtil;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This base fragment includes the basics required for displaying the filter screen.
 *
 * <p>
 * All filter screen should extend this one.
 *
 */
public abstract class FilterFragment<T> extends BaseFragment {
  /**
   * Argument key for the serializable List<FilterGroup> read in onViewCreated.
   */
  public static final String FILTER_ITEMS = "FILTER_ITEMS";
  /**
   * Bundle key under which the set of expanded group titles is saved and restored.
   */
  public static final String EXPANDED_FILTERS = "EXPANDED_FILTERS";

  /**
   * True only while resetFilterSelection runs, so item-check callbacks fired by clearing do not
   * send live filter updates.
   */
  public boolean clearingFilters = false;
  /**
   * When true, clearing collapses expanded groups (except uncollapsible ones) and forgets all
   * expanded titles.
   */
  public boolean collapseOnClear = true;
  public FilterActionsListener filterActionsListener;
  public List<FilterCategoryView> filterCategoryViews = new ArrayList<>();
  /**
   * Expansion is keyed by getGroupTitle, so groups sharing a title share expanded state.
   */
  public Set<String> listExpandedFilters;
  /**
   * Groups with these titles are always built expanded, have no toggle button and are skipped when
   * clearing collapses groups.
   */
  public Set<String> listUncollapsibleFilters;
  public List<FilterGroup> filterGroupList;
  public TextView titleScreenTextView;
  public TextView clearTextView;
  public LinearLayout filterGroupContainer;
  public ScrollView scrollViewFilter;

  /**
   * Passed to the listener on apply and on every live item change.
   */
  public abstract T getFilter();

  public abstract Collection<FilterItem> getAllSelectedItems();

  public abstract void updateFilterItemSelection(FilterGroup filterGroup, FilterItem filterItem,
      boolean isChecked);

  public abstract Collection<FilterItem> getSelectedItemForGroup(FilterGroup filterGroup);

  public abstract void setItemsToGroupView(FilterGroup filterGroup,
      FilterCategoryView filterCategoryView);

  public abstract void clearSelectedFilters();

  public abstract boolean isSelectedFilterEmpty();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    listExpandedFilters = new HashSet<>();
    listUncollapsibleFilters = new HashSet<>();
    filterGroupList = new ArrayList<>();
    // Replaces the empty set with the titles saved by onSaveInstanceState, so groups reopen
    // expanded after recreation.
    if (savedInstanceState != null){
      listExpandedFilters = (HashSet) savedInstanceState.getSerializable(EXPANDED_FILTERS);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutResourceId(), container, false);
    ViewGroup filterHeader = (ViewGroup) view.findViewById(R.id.filter_header);
    // Returning true consumes every touch on the header so it does not reach views beneath it.
    filterHeader.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    TextView applyTextView = (TextView) view.findViewById(R.id.filter_apply);
    AccessibilityUtil.addButtonSuffix(applyTextView, new ContentDescriptionBuilder(getContext())
      .appendWithSeparator(getString(R.string.accessibility_filter_action_done)).toString());

    applyTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        applyFilter();
      }
    });


    titleScreenTextView = (TextView) view.findViewById(R.id.filter_title);
    clearTextView = (TextView) view.findViewById(R.id.filter_clear);

    AccessibilityUtil.addButtonSuffix(clearTextView, new ContentDescriptionBuilder(getContext())
      .appendWithSeparator(getString(R.string.accessibility_filter_action_clear)).toString());

    clearTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clearFilters();
      }
    });
    filterGroupContainer = (LinearLayout) view.findViewById(R.id.filter_group_container);
    scrollViewFilter = (ScrollView) view.findViewById(R.id.scroll_finder_filter);

    View footer = view.findViewById(R.id.filter_footer);
    footer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissFilter();
      }
    });
    // No groups are built yet, so this only sets the clear button from the subclass selection and
    // shows the plain title.
    onFilterSelectionChanged();
    setFilterTitle(0);
    return view;
  }

  public int getLayoutResourceId() {
    return R.layout.filter_fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    initAccessibility();
  }

  /**
   * Guarded because onResume can run before clearTextView has been found.
   */
  public void initAccessibility() {
    if(clearTextView!=null){
      AccessibilityUtil.getInstance(getContext()).sendPostForFocus(clearTextView);
    }
  }


  public void setClearFilterState(boolean clearEnabled) {
    // Enabled only while at least one filter is selected (see onFilterSelectionChanged);
    // clearFilters always disables it.
    clearTextView.setEnabled(clearEnabled);
  }

  public void dismissFilter() {
    // Relies on onAttach having set the listener.
    filterActionsListener.onShouldDismissFilter();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time with IllegalStateException if the host does not implement
    // FilterActionsListener.
    filterActionsListener = getFilterActionsListener(context);
  }

  public FilterActionsListener getFilterActionsListener(Context activity) {
    if (activity instanceof FilterActionsListener) {
      return ((FilterActionsListener) activity);
    } else {
      throw new IllegalStateException("Context must implement FilterActionsListener.");
    }
  }


  public void applyFilter() {
    filterActionsListener.onApplyFilter(getFilter());
  }

  public void clearFilters() {
    // Order matters: views and subclass selection are reset first, so the listener and the
    // recomputed title see the cleared state.
    resetFilterSelection();
    filterActionsListener.onClearFilter();
    updateFilterTitle();
    setClearFilterState(false);
    scrollViewFilter.smoothScrollTo(0, 0);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("STICKY_LISTENER_ID", stickyListenerId);
    childNavigator.saveInstanceState(outState);
    // Cast to HashSet so the set can go in the bundle as a Serializable.
    outState.putSerializable(EXPANDED_FILTERS,(HashSet) listExpandedFilters);
  }

  public void resetFilterSelection() {
    // Raised before clearSelection so any onItemChecked calls it causes skip onApplyLiveFilter.
    clearingFilters = true;
    for (FilterCategoryView cat : filterCategoryViews) {
      cat.clearSelection();
      // A group collapses only if it is expanded, its title is not uncollapsible and
      // collapseOnClear is set.
      if (FilterCategoryView.ViewState.EXPANDED == cat.getState()
        && !(listUncollapsibleFilters.contains(cat.getFilterGroup().getGroupTitle())) && collapseOnClear) {
        cat.setState(FilterCategoryView.ViewState.COLLAPSED, true);
      }
    }
    if (collapseOnClear) {
      // Without collapseOnClear the titles stay, so expanded groups remain expanded after a clear.
      listExpandedFilters.clear();
    }
    filterGroupContainer.invalidate();
    // The subclass selection is cleared after the views, then the flag drops so later checks go
    // live again.
    clearSelectedFilters();
    clearingFilters = false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Groups are built only when the FILTER_ITEMS argument is present.
    if (getArguments().containsKey(FILTER_ITEMS)) {
      populateFilterGroupList((List<FilterGroup>) getArguments().getSerializable(FILTER_ITEMS));
    }
  }

  public void populateFilterGroupList(List<FilterGroup> filterGroupList) {
    // A null list throws NullPointerException with this message before any state changes.
    Preconditions.checkNotNull(filterGroupList, "Filter Group List should not be null.");
    this.filterGroupList.clear();
    this.filterGroupList.addAll(filterGroupList);
    // Old views are removed first, so calling this again rebuilds rather than duplicates the
    // groups.
    filterGroupContainer.removeAllViews();
    filterCategoryViews = createFilterItems();

    for (FilterCategoryView filterCategoryView : filterCategoryViews) {
      filterGroupContainer.addView(filterCategoryView);
    }
    onFilterSelectionChanged();
    updateFilterTitle();
  }

  /**
   * Builds one view per entry of filterGroupList, in list order, with selection, mode, state and
   * listener set from this fragment.
   */
  public List<FilterCategoryView> createFilterItems() {
    final List<FilterCategoryView> createFilterItems = new ArrayList<>();
    for (final FilterGroup filterGroup : filterGroupList) {
      final FilterCategoryView groupView = new FilterCategoryView(getContext());
      groupView.setFilterGroup(filterGroup);
      groupView.setSelectedFilters(getSelectedItemForGroup(filterGroup));
      setItemsToGroupView(filterGroup, groupView);

      if (filterGroup.getCategory().isMultipleSelectionAllowed()) {
        groupView.setSelectionMode(FilterCategoryView.SelectionMode.MULTIPLE);
      } else {
        groupView.setSelectionMode(FilterCategoryView.SelectionMode.SINGLE);
      }

      // Groups whose titles were saved as expanded start expanded; all others start collapsed.
      if (listExpandedFilters.contains(filterGroup.getGroupTitle())) {
        groupView.setState(FilterCategoryView.ViewState.EXPANDED);
      } else {
        groupView.setState(FilterCategoryView.ViewState.COLLAPSED);
      }

      // Applied after the saved state, so an uncollapsible group is expanded even if its title was
      // not saved.
      if (listUncollapsibleFilters.contains(filterGroup.getGroupTitle())) {
        groupView.setState(FilterCategoryView.ViewState.EXPANDED);
        groupView.showToggleButton(false);
      }

      // Subclass hook runs after the base setup and before the listener is attached.
      groupViewCreated(filterGroup, groupView);

      groupView.setListener(new FilterCategoryView.FilterCategoryViewListener() {
        @Override
        public void onChangeState(FilterCategoryView.ViewState state) {
          // NOT_EXPANDABLE is ignored; an expand or collapse scrolls the group to the top and
          // records or removes its title.
          if (FilterCategoryView.ViewState.NOT_EXPANDABLE != state) {
            scrollTopSection(groupView);
            if (FilterCategoryView.ViewState.EXPANDED == state) {
              listExpandedFilters.add(filterGroup.getGroupTitle());
            } else {
              listExpandedFilters.remove(filterGroup.getGroupTitle());
            }
          }
        }

        @Override
        public void onItemChecked(FilterItem filterItem, boolean isChecked) {
            updateFilterItemSelection(filterGroup, filterItem, isChecked);
            // Skipped during resetFilterSelection, but the clear state and title below are still
            // refreshed.
            if (!clearingFilters) {
              filterActionsListener.onApplyLiveFilter(getFilter());
            }
            onFilterSelectionChanged();
            updateFilterTitle();
        }
      });
      createFilterItems.add(groupView);
    }
    return createFilterItems;
  }

  /**
   * This method is used to update the view used by the final class of the filter before add it to the @filterGroupContainer.
   *
   * @param filterGroup the filter group which the filter items belongs to.
   * @param groupView the filter category view which will be adapted to the filterGroup and items.
   */
  public void groupViewCreated(FilterGroup filterGroup, FilterCategoryView groupView) {
      //To be implemented by the final filter.
  }

  /***
   * Scrolls to the top of the given section.
   *
   * @param view the view to be visible
   */
  private void scrollTopSection(final View view) {
    // Returns quietly if the view or the scroll fields are not set yet.
    if (view == null || scrollViewFilter == null || filterGroupContainer == null) {
      return;
    }

    // -1 means the view is no longer in the container, for example after populateFilterGroupList
    // replaced it.
    final int childViewIndex = filterGroupContainer.indexOfChild(view);

    if (childViewIndex != -1) {
      final View childViewNeedToBeVisible = filterGroupContainer.getChildAt(childViewIndex);
      // Scrolls to the child's top offset within the container; a group whose top is 480 px
      // scrolls the view to y = 480.
      scrollViewFilter.smoothScrollTo(0, childViewNeedToBeVisible.getTop());
    }
  }

  private void onFilterSelectionChanged() {
    final boolean atLeastOneFilterSelected = !isSelectedFilterEmpty();
    setClearFilterState(atLeastOneFilterSelected);
  }

  public void updateFilterTitle() {
    // The title counter is the size of getAllSelectedItems; three selected items give
    // filter_title_with_counter with 3.
    int filterCount = getAllSelectedItems().size();
    setFilterTitle(filterCount);
  }

  public void setFilterTitle(int filterCount) {
    // Zero or a negative count shows the plain title without a counter.
    if (filterCount <= 0) {
      titleScreenTextView.setText(getString(R.string.filter_title));
    } else {
      titleScreenTextView.setText(getString(R.string.filter_title_with_counter, filterCount));
    }
  }

  public Set<String> getListUncollapsibleFilters(){
    return listUncollapsibleFilters;
  }

  public void setExpandedFilters(Set<String> expandedFilters) {
    // Stores the given set itself, so later expand and collapse changes modify the caller's set.
    listExpandedFilters = expandedFilters;
  }

  /**
   * Return all the categories title expanded by the user.
   *
   * @return a set of titles representing the expanded categories by the user.
   */
  public Set<String> getExpandedFilters() {
    // Returns a copy, so callers cannot change the fragment's expanded titles.
    return new HashSet<>(listExpandedFilters);
  }

  /**
   * Implemented by the host activity; onApplyLiveFilter fires on each item change outside a clear,
   * onApplyFilter only on the apply button.
   */
  public interface FilterActionsListener {

    void onApplyFilter(Object filter);

    void onClearFilter();

    void onShouldDismissFilter();

    void onApplyLiveFilter(Object filter);
  }
}
