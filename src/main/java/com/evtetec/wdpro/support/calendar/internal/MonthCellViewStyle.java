package com.evtetec.wdpro.support.calendar.internal;

import android.text.SpannableString;

import com.evtetec.wdpro.support.R;

/**
 * Immutable style for one calendar cell. Every field is copied from a Builder at build time, so
 * later builder changes never reach styles already built. It does not override equals or hashCode,
 * so two styles with identical values are still different map keys.
 */
public class MonthCellViewStyle {
	public final int fontStyle;
	public final int selectedFontStyle;
	public final boolean isVisible;
	public final boolean isEnabled;
	public final boolean isSelectable;
	public final boolean isFocusable;
	public final boolean isHeader;

	public final String categoryName;
	public final String priceValue;
	public final SpannableString legendFormattedPrice;
	public final String accessibilityFormattedPrice;
	public final String accessibilitySuffix;
	public final int background;

	public final int selectionColor;
	public final boolean isSelectionFilled;

    /**
     * Values are copied by reference. legendFormattedPrice is a mutable span object that stays
     * shared with the builder and with whoever supplied it.
     */
    private MonthCellViewStyle(Builder builder) {
        this.fontStyle = builder.fontStyle;
        this.selectedFontStyle = builder.selectedFontStyle;
        this.isVisible = builder.isVisible;
        this.isEnabled = builder.isEnabled;
        this.isSelectable = builder.isSelectable;
        this.isFocusable = builder.isFocusable;
        this.isHeader = builder.isHeader;

        this.categoryName = builder.categoryName;
        // The builder calls this field value.
        this.priceValue = builder.value;
        this.legendFormattedPrice = builder.legendFormattedPrice;
        this.accessibilityFormattedPrice = builder.accessibilityFormattedPrice;
        this.accessibilitySuffix = builder.accessibilitySuffix;
        this.background = builder.background;

        this.selectionColor = builder.selectionColor;
        this.isSelectionFilled = builder.isSelectionFilled;
    }


	public String getAccessibilityFormattedPrice() {
		return accessibilityFormattedPrice;
	}

	public String getAccessibilitySuffix() {
		return accessibilitySuffix;
	}

	public int getBackground() {
		return background;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public SpannableString getLegendFormattedPrice() {
		return legendFormattedPrice;
	}

	public String getPriceValue() {
		return priceValue;
	}

	public int getSelectedFontStyle() {
		return selectedFontStyle;
	}

	public int getSelectionColor() {
		return selectionColor;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public boolean isFocusable() {
		return isFocusable;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public boolean isSelectable() {
		return isSelectable;
	}

	public boolean isSelectionFilled() {
		return isSelectionFilled;
	}

	public boolean isVisible() {
		return isVisible;
	}



	/**
	 * Fields can be set directly or through the chained setters. build may be called more than
	 * once, and each call uses the field values current at that moment.
	 */
	public static class Builder {
		/**
		 * By default the cell is a plain date that is visible, enabled, selectable, focusable and
		 * not a header.
		 */
		public int fontStyle = R.style.CalendarDate;
		public int selectedFontStyle = R.style.CalendarMonthSelectedDate;
		public boolean isVisible = true;
		public boolean isEnabled = true;
		public boolean isSelectable = true;
		public boolean isFocusable = true;
		public boolean isHeader = false;

		public String categoryName;
		public String value;
		public SpannableString legendFormattedPrice;
		public String accessibilityFormattedPrice;
		public String accessibilitySuffix;
		/**
		 * Stays -1 unless background is called.
		 */
		public int background = -1;

		/**
		 * This default is a color resource id, not a resolved color value.
		 */
		public int selectionColor = R.color.calendar_selection_background;
		/**
		 * False unless set, which is Java's default for boolean.
		 */
		public boolean isSelectionFilled;

		/**
		 * Set the font style for the calendar
		 *
		 * @param fontStyle the style of the font to be used
		 * @return this builder.
		 */
		public Builder fontStyle(int fontStyle) {
			this.fontStyle = fontStyle;
			return this;
		}

		/**
		 * Set the selected font style for the calendar
		 *
		 * @param selectedFontStyle the style of the font to be used
		 * @return this builder.
		 */
		public Builder selectedFontStyle(int selectedFontStyle) {
			this.selectedFontStyle = selectedFontStyle;
			return this;
		}

		/**
		 * Set if the cell is visible.
		 *
		 * @param visible
		 * @return this builder.
		 */
		public Builder visible(boolean visible) {
			isVisible = visible;
			return this;
		}

		/**
		 * Set if the cell is enabled.
		 *
		 * @param enabled
		 * @return this builder.
		 */
		public Builder enabled(boolean enabled) {
			isEnabled = enabled;
			return this;
		}

		/**
		 * Set if the cell is selectable.
		 *
		 * @param selectable
		 * @return this builder.
		 */
		public Builder selectable(boolean selectable) {
			isSelectable = selectable;
			return this;
		}

		/**
		 * Set if the cell is focusable.
		 *
		 * @param focusable
		 * @return this builder.
		 */
		public Builder focusable(boolean focusable) {
			isFocusable = focusable;
			return this;
		}

		/**
		 * Set if the cell is header.
		 *
		 * @param header
		 * @return this builder.
		 */
		public Builder header(boolean header) {
			isHeader = header;
			return this;
		}

		/**
		 * Set cell's category name
		 *
		 * @param categoryName category
		 * @return this builder
		 */
		public Builder categoryName(String categoryName) {
			this.categoryName = categoryName;
			return this;
		}

		/**
		 * set cell's formatted price value
		 * @param value formatted price
		 * @return this builder
		 */
		public Builder value(String value) {
			this.value = value;
			return this;
		}

		/**
		 * Set a formatted price value to be used for legend
		 *
		 * @param legendFormattedPrice formatted price
		 * @return this builder
		 */
		public Builder legendFormattedPrice(SpannableString legendFormattedPrice) {
			this.legendFormattedPrice = legendFormattedPrice;
			return this;
		}

		/**
		 * Set a formatted price value to be used for accessibility
		 *
		 * @param accessibilityFormattedPrice formatted price
		 * @return this builder
		 */
		public Builder accessibilityFormattedPrice(String accessibilityFormattedPrice) {
			this.accessibilityFormattedPrice = accessibilityFormattedPrice;
			return this;
		}

		/**
		 * Set a suffix to be used for accessibility
		 *
		 * @param accessibilitySuffix suffix
		 * @return this builder
		 */
		public Builder accessibilitySuffix(String accessibilitySuffix) {
			this.accessibilitySuffix = accessibilitySuffix;
			return this;
		}

		/**
		 * Set the background color to be used for the calendar box
		 *
		 * @param background color to be set
		 * @return this builder
		 */
		public Builder background(int background) {
			this.background = background;
			return this;
		}

		/**
		 * Set the selection color to be used for the calendar box
		 *
		 * @param selectionColor color to be set
		 * @return this builder
		 */
		public Builder selectionColor(int selectionColor) {
			this.selectionColor = selectionColor;
			return this;
		}

		/**
		 * Set to true if the calendar style should fill the selection
		 *
		 * @param selectionFilled if the selection is filled
		 * @return this builder
		 */
		public Builder isSelectionFilled(boolean selectionFilled) {
			isSelectionFilled = selectionFilled;
			return this;
		}

		/**
		 * Each call returns a new instance. This matters where styles are map keys compared by
		 * identity.
		 */
		public MonthCellViewStyle build() {
			return new MonthCellViewStyle(this);
		}
	}


}
