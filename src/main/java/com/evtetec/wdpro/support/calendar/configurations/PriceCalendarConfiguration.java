/*
 * Builds a calendar configuration with two date categories: a selectable one, which also becomes
 * the default, and a non-selectable one. The Builder collects three font style resource ids plus
 * optional adapters, providers and item decorations. build() checks that the two required styles
 * are set and derives the style for disabled dates. It then appends both categories to the
 * inherited category list, the selectable one first, and passes itself to the copying constructor
 * of DefaultCalendarConfiguration.
 */
package com.evtetec.wdpro.support.calendar.configurations;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

/**
 * Calendar configuration with one selectable and one non-selectable date category.
 */
public class PriceCalendarConfiguration extends DefaultCalendarConfiguration {
    /**
     * These strings become the category names of the two categories that build() creates.
     */
    public static final String SELECTABLE_CATEGORY = "SELECTABLE_CATEGORY";
    public static final String NON_SELECTABLE_CATEGORY = "NON_SELECTABLE_CATEGORY";

    public static final class Builder extends DefaultCalendarConfiguration.BaseBuilder<Builder> {

        /**
         * These int fields start at 0. build() rejects 0 for the first two, but it does not check
         * selectedStyle, so that style passes through as 0 when it was never set.
         */
        public int selectableStyle;
        public int nonSelectableStyle;
        public int selectedStyle;

        /**
         * The category has a white box, uses the non-selectable font, is marked selectable(false)
         * and is named NON_SELECTABLE_CATEGORY.
         */
        private CalendarCategory createDisabledCategory() {
            return new CalendarCategory.Builder().boxBackground(R.color.white).fontStyle(nonSelectableStyle)
                    .selectable(false)
                    .calendarCategoryInformation(new CalendarCategoryInformation.Builder()
                            .categoryName(NON_SELECTABLE_CATEGORY).build())
                    .build();
        }

        /**
         * Unlike the disabled category, this one does not call selectable(false). Instead it adds
         * a selected font style and selectionFilled(true).
         */
        private CalendarCategory createEnabledCategory() {
            return new CalendarCategory.Builder().boxBackground(R.color.white)
                    .fontStyle(selectableStyle).selectedFontStyle(selectedStyle).selectionFilled(true)
                    .calendarCategoryInformation(new CalendarCategoryInformation.Builder()
                            .categoryName(SELECTABLE_CATEGORY).build())
                    .build();
        }

        public Builder addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            // The list is created on the first call only. Without any call, itemDecorations stays
            // null, and getItemDecorations on the built configuration returns null.
            if (itemDecorations == null) {
                itemDecorations = new ArrayList<>();
            }
            itemDecorations.add(itemDecoration);
            return this;
        }

        public Builder withAccessibilityCategoryNameEnabled(boolean enabled) {
            this.accessibilityCategoryNameEnabled = enabled;
            return this;
        }

        public Builder withAccessibleDateFormatResId(int formatResId) {
            this.accessibleDateFormatId = formatResId;
            return this;
        }

        public Builder withCalendarCategoryAdapter(CalendarCategoryAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder withCalendarMonthCellViewAdapter(CalendarMonthCellViewAdapter adapter) {
            this.calendarMonthCellViewAdapter = adapter;
            return this;
        }

        public Builder withClearCalendarSelectionEnabled(boolean enabled) {
            this.clearCalendarSelectionEnabled = enabled;
            return this;
        }

        public Builder withDateAccessibilitySuffixProvider(DateAccessibilitySuffixProvider provider) {
            this.dateAccessibilitySuffixProvider = provider;
            return this;
        }

        public Builder withMonthCellRecyclerItemAnimatorProvider(MonthCellRecyclerItemAnimatorProvider provider) {
            this.monthCellRecyclerItemAnimatorProvider = provider;
            return this;
        }

        public Builder withNonSelectableStyle(int nonSelectableStyle) {
            this.nonSelectableStyle = nonSelectableStyle;
            return this;
        }

        public Builder withSelectableStyle(int selectableStyle) {
            this.selectableStyle = selectableStyle;
            return this;
        }

        public Builder withSelectedStyle(int selectedStyle) {
            this.selectedStyle = selectedStyle;
            return this;
        }

        @Override
        public PriceCalendarConfiguration build() {
            // checkArgument throws IllegalArgumentException with the given message when a style is
            // 0 or negative. Both checks run before any builder state changes.
            Preconditions.checkArgument(selectableStyle > 0, "You need to set the selectableStyle");
            Preconditions.checkArgument(nonSelectableStyle > 0, "You need to set the nonSelectableStyle");
            // The nonSelectableAccessible flag is read at this point, so
            // withNonSelectableAccessible must be called before build() for disabled dates to be
            // focusable.
            this.disabledDateStyle = new MonthCellViewStyle.Builder().fontStyle(nonSelectableStyle).selectable(false)
                    .focusable(nonSelectableAccessible).build();
            // The enabled category is both the default and the first list entry, and the disabled
            // category follows it.
            this.defaultCalendarCategory = createEnabledCategory();
            this.calendarCategoryList.add(defaultCalendarCategory);
            this.calendarCategoryList.add(createDisabledCategory());
            return new PriceCalendarConfiguration(this);
        }
    }

    public PriceCalendarConfiguration(Builder builder) {
         // Adds no state of its own; every value comes from the builder through the parent
         // constructor.
         super(builder);
    }
}
