package com.evtetec.wdpro.support.filter;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.commons.utils.CollectionsUtils;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.font.DisneyFonts;
import com.evtetec.wdpro.support.util.AccessibilityUtil;
import com.evtetec.wdpro.support.views.ExpandableFlowLayout;
import com.evtetec.wdpro.support.widget.CheckableButton;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The FilterCategoryView contains a title and a set of checkable items, as a RadioGroup;
 * each item is a possible filter in the group defined.
 *
 */
public class FilterCategoryView extends LinearLayout {

    public TextView txtGroupName;

    public TextView txtToggleButton;

    public ExpandableFlowLayout expandableFlowLayout;

    public FilterGroup filterGroup;

    public FilterCategoryViewListener listener;

    public CheckableButtonManager buttonManager;

    public List<CheckableButton> checkableButtonList = new ArrayList<>();

    public SelectionMode selectionMode;

    public LayoutInflater inflater;

    public List<FilterItem> filterItems = new ArrayList<>();

    public Collection<FilterItem> selectedFilters;

    public ViewState state;

    /**
     * Milliseconds to wait after a state change before the toggle's content description is
     * refreshed.
     */
    public final int CONTENT_DESC_DELAY_FULL_MS = 1000;

    public enum ViewState {
        NOT_EXPANDABLE,
        EXPANDED,
        COLLAPSED
    }

    /**
     * Listener called to change the view when an item is checked or unchecked
     *
     */
    public interface FilterCategoryViewListener {

        /**
         * When an item is checked or unchecked in the view
         *
         * @param filterItem
         * @param isChecked
         */
        void onItemChecked(FilterItem filterItem, boolean isChecked);

        /**
         * Called when the state of the view changes, e.g. by the see more and see less button
         *
         * @param viewState
         */
        void onChangeState(ViewState viewState);
    }

    /**
     * The selection mode to use on the Buttons
     */
    public enum SelectionMode {
        SINGLE,
        MULTIPLE
    }

    public FilterCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterCategoryView(Context context) {
        super(context);
        init();
    }

    /**
     * Adds a checkable button to the layout for each filter item
     *
     * @param filterItems the filter items to create the buttons from
     */
    private void addFiltersToLayout(List<FilterItem> filterItems) {
        if (!CollectionsUtils.isNullOrEmpty(filterItems)){
            // Lists.transform is a lazy view. addAll walks it once, so each button is created and
            // added to the layout exactly once, in list order.
            checkableButtonList.addAll(Lists.transform(filterItems, getFilterToCheckableButtonTransformation()));
        }
    }

    private void addGroupContentDescription() {
        Resources resources = getResources();
        // Reads the header text, so it must run after refreshSubgroupTitle for the counter to be
        // included. The plural form is chosen by the number of buttons.
        String contentDescription = resources.getQuantityString(R.plurals.accessibility_filter_group_title,
                checkableButtonList.size(), txtGroupName.getText().toString(), checkableButtonList.size());
        txtGroupName.setContentDescription(contentDescription);
    }

    final CheckableButton createFilterItemView(final FilterItem filterItem) {
        // Inflated without attaching; it is added to the layout at the end of this method, so
        // callers must not add it again.
        CheckableButton button = (CheckableButton) inflater.inflate(R.layout.item_filter_button, expandableFlowLayout, false);

        button.setText(filterItem.getValue());

        // Set before the change listener is attached, so restoring a selection neither notifies
        // the listener nor announces. setSelectedFilters must be called before setItems for this
        // to apply.
        button.setChecked(selectedFilters != null && selectedFilters.contains(filterItem));
        setFormattedContentDescription(button, filterItem);


        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                refreshSubgroupTitle();

                if (listener != null) {
                    listener.onItemChecked(filterItem, isChecked);
                }
                buttonView.announceForAccessibility(isChecked ? getResources().getString(R.string.accessibility_selected)
                        : getResources().getString(R.string.accessibility_unselected));

                setFormattedContentDescription((CheckableButton) buttonView, filterItem);
            }
        });

        expandableFlowLayout.addView(button);
        return button;
    }

    /**
     * Transform filter item to checkable button
     *
     * @return Function creating the button for a filter item
     */

    private Function<FilterItem, CheckableButton> getFilterToCheckableButtonTransformation() {
        return new Function<FilterItem, CheckableButton>() {
            @Override
            public CheckableButton apply(FilterItem filterItem) {
                return createFilterItemView(filterItem);
            }
        };
    }

    /**
     * Inflates the layout, finds the views and sets the toggle button and layout change listeners.
     */
    @SuppressWarnings("deprecation")
    private void init() {
        inflater = LayoutInflater.from(getContext());
        // Must run first, because the findViewById calls below look up views in this inflated
        // layout.
        inflater.inflate(R.layout.item_filter_radio, this, true);
        buttonManager = new CheckableButtonManager();
        selectionMode = SelectionMode.MULTIPLE;
        txtGroupName = (TextView) findViewById(R.id.group_header);
        txtToggleButton = (TextView) findViewById(R.id.more_options_tv);
        expandableFlowLayout = (ExpandableFlowLayout) findViewById(R.id.options_layout);

        txtToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the layout's actual expansion, not the stored state field.
                if (expandableFlowLayout.isExpanded()) {
                    setState(ViewState.COLLAPSED, true);
                } else {
                    setState(ViewState.EXPANDED, true);
                }
            }
        });

        expandableFlowLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int  oldRight, int oldBottom) {
                if(!expandableFlowLayout.isExpandable()) {
                    // Posted so the visibility change happens after the current layout pass. This
                    // code only ever hides the button; it never shows it again.
                    txtToggleButton.post(new Runnable() {
                        @Override
                        public void run() {
                            txtToggleButton.setVisibility(GONE);
                        }
                    });
                }
            }
        });
    }

    private void refreshSubgroupTitle() {
        // With the title "Shows" and two checked buttons, the header is filter_group_counter
        // formatted with "Shows" and 2. With none checked, it shows the plain title.
        int counter = 0;
        for (CheckableButton button : checkableButtonList) {
            if (button.isChecked()) {
                counter++;
            }
        }
        if (counter > 0) {
            String groupTitle = filterGroup.getGroupTitle();
            txtGroupName.setText(getContext().getString(R.string.filter_group_counter, groupTitle, counter));
        } else {
            txtGroupName.setText(filterGroup.getGroupTitle());
        }
    }

    /**
     * Built from the value, the checked-state text and the position. The third of five items
     * passes 3 and 5; an item missing from filterItems passes 0.
     */
    private void setFormattedContentDescription(CheckableButton button, FilterItem filterItem) {
        AccessibilityUtil.addButtonSuffix(button, new ContentDescriptionBuilder(getContext())
                .appendWithSeparator(filterItem.getValue())
                .appendWithSeparator(button.isChecked() ? getResources().getString(R.string.accessibility_selected) : getResources().getString(R.string.accessibility_unselected))
                .appendWithSeparator(getResources().getString(R.string.accessibility_filter_items_counter, (filterItems.indexOf(filterItem) + 1), filterItems.size()))
                .toString());
    }

    /**
     * Called to clear the selection of the buttons from the view.
     *
     */
    public void clearSelection() {
        buttonManager.clearSelection();
    }

    public FilterGroup getFilterGroup() {
        return filterGroup;
    }

    public ViewState getState(){
        return state;
    }

    /**
     * Sets the filter group for this view
     *
     * @param filterGroup
     */
    public void setFilterGroup(FilterGroup filterGroup) {
        Preconditions.checkNotNull(filterGroup, "Filter Group should not be null.");
        this.filterGroup = filterGroup;
    }

    /**
     * Add the filters to layout buttons and set their default values, initialize the button checkable manager and refresh the
     * subgroup title and content description
     *
     * @param filterItems
     */
    public void setItems(List<FilterItem> filterItems) {
        // filterItems is filled before any button is created, because each button's content
        // description uses the item's index and the list size.
        this.filterItems.clear();
        this.filterItems.addAll(filterItems);
        expandableFlowLayout.removeAllViews();
        expandableFlowLayout.setFirstCollapsibleView(null);
        checkableButtonList.clear();
        for (FilterItem filterItem : filterItems) {
            checkableButtonList.add(createFilterItemView(filterItem));
        }
        // Applies the selection mode and typeface to the new buttons. filterGroup must already be
        // set, because refreshSubgroupTitle reads its title.
        buttonManager.init();
        refreshSubgroupTitle();
        addGroupContentDescription();
    }

    /**
     * Adds the filters to the layout grouped by subcategory: the items of the group title first, then each
     * other subcategory header followed by its items.
     *
     * @param map
     */
    public void setItemsByGroup(Map<String, List<FilterItem>> map) {
        expandableFlowLayout.removeAllViews();
        expandableFlowLayout.setFirstCollapsibleView(null);
        checkableButtonList.clear();
        filterItems.clear();
        String groupTitle = filterGroup.getGroupTitle();

        for (String key : map.keySet()) {
            List<FilterItem> nextFilterItems = map.get(key);
            if (!CollectionsUtils.isNullOrEmpty(nextFilterItems)) {
                // Items keyed by the group's own title go to the front, so their positions match
                // the layout, where those buttons come first.
                if (!key.equals(groupTitle)) {
                    filterItems.addAll(nextFilterItems);

                } else {
                    filterItems.addAll(0, nextFilterItems);
                }
            }
        }

        // Group-title items are laid out first with no header. Every other key follows with its
        // own subcategory header, in the map's iteration order.
        addFiltersToLayout(map.get(groupTitle));


        for (String key : map.keySet()) {
            if (!key.equals(groupTitle)) {
                TextView txtSubCategory = (TextView) inflater.inflate(R.layout.item_filter_subcategory, expandableFlowLayout, false);
                txtSubCategory.setText(key);
                expandableFlowLayout.addView(txtSubCategory);

                if (!expandableFlowLayout.isCollapsibleByView()) {
                    expandableFlowLayout.setFirstCollapsibleView(txtSubCategory);
                }
                addFiltersToLayout(map.get(key));
            }
        }
        buttonManager.init();
        refreshSubgroupTitle();
        addGroupContentDescription();

    }

    public void setListener(FilterCategoryViewListener listener) {
        this.listener = listener;
    }

    public void setSelectedFilters(Collection<FilterItem> selectedFilters) {
        this.selectedFilters = selectedFilters;

    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        // Re-applies the mode to the existing buttons. Buttons created later get it from the init
        // call in setItems or setItemsByGroup.
        buttonManager.init();
    }

    /**
     * Set the state of the view.
     * NOT_EXPANDABLE means the view do not show the expand/collapse button
     * EXPANDED means the view show the expand/collapse button showing the FeWER options
     * COLLAPSED means the view show the expand/collapse button showing the MORE options
     * @param state
     */
    public void setState(ViewState state) {
        setState(state, false);
    }

    public void showToggleButton(boolean showToggleButton) {
        txtToggleButton.setVisibility(showToggleButton ? VISIBLE : GONE);
    }

    /**
     * Set the state of the view.
     * NOT_EXPANDABLE means the view do not show the expand/collapse button
     * EXPANDED means the view show the expand/collapse button showing the FeWER options
     * COLLAPSED means the view show the expand/collapse button showing the MORE options
     * @param state
     * @param animate the views will be animated
     */
    public void setState(final ViewState state, boolean animate) {

        this.state = state;
        switch (this.state) {
            case EXPANDED:
                txtToggleButton.setText(R.string.filter_less_options);
                txtToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.minus_icon, 0, 0, 0);
                // Toggles only when the layout differs from the target, so repeating a state does
                // not flip it back.
                if (!expandableFlowLayout.isExpanded()) {
                    expandableFlowLayout.toggle(animate);
                }
                break;
            case COLLAPSED:
                txtToggleButton.setText(R.string.filter_more_options);
                txtToggleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_icon, 0, 0, 0);
                if (expandableFlowLayout.isExpanded()) {
                    expandableFlowLayout.toggle(animate);
                }
                break;
            default:
                // NOT_EXPANDABLE hides the toggle button and leaves the layout as it is.
                txtToggleButton.setVisibility(GONE);
        }
        // Notified on every call, including repeated states and non-animated setup calls.
        if (listener != null) {
            listener.onChangeState(state);
        }

        //Add a delay on the accessibility text when the state changes
        txtToggleButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every state except COLLAPSED, including NOT_EXPANDABLE, gets the fewer-options
                // description.
                AccessibilityUtil.addButtonSuffix(txtToggleButton, new ContentDescriptionBuilder(getContext())
                                .appendWithSeparator(ViewState.COLLAPSED.equals(state) ?
                                        getResources().getString(R.string.accessibility_filter_more_options) :
                                        getResources().getString(R.string.accessibility_filter_fewer_options))
                                .toString());
            }
        }, CONTENT_DESC_DELAY_FULL_MS);
    }

    /**
     * Manage the actions to check the Button sticked with its item.
     *
     */
    final class CheckableButtonManager {

        /**
         * Single selection: clicking a button unchecks every other button. The clicked button's
         * own checked state is left to the button.
         */
        public View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckableButton btn = (CheckableButton) view;
                for (CheckableButton button : checkableButtonList) {
                    if (button != btn) {
                        button.setChecked(false);
                    }
                }
            }
        };

        public CheckableButtonManager() {}

        private View.OnClickListener fetchOnClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckableButton btn = (CheckableButton) view;
                    for (CheckableButton button : checkableButtonList) {
                        if (button != btn) {
                            button.setChecked(false);
                        }
                    }
                }
            };
        }

        /**
         * Called to clear the selection of the buttons from the view.
         *
         */
        public void clearSelection() {
            for (CheckableButton checkableButton : checkableButtonList) {
                checkableButton.setChecked(false);
            }

        }

        /**
         * Initializes the manager, resetting the click listener and typeface of every button and, in single
         * selection mode, setting the listener that unchecks the other buttons.
         */
        public void init() {
            for (CheckableButton button : checkableButtonList) {
                // Listeners are cleared first, so switching back to MULTIPLE removes the
                // single-selection behaviour from every button.
                button.setOnClickListener(null);
                button.setTypeface(DisneyFonts.getAvenirHeavyTypeface(getContext()));
            }

            if (selectionMode == SelectionMode.SINGLE) {
                for (final CheckableButton button : checkableButtonList) {
                    if (button == null) {
                        continue;
                    }
                    button.setOnClickListener(onClickListener);
                }
            }
        }
    }

}
