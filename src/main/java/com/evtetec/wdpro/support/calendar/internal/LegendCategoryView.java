/*
 * Builds one legend entry: a coloured box plus text placed by a numbered style, with a box that
 * can show a selected state. The custom constructor inflates the layout, fills the box background
 * from the category and picks which text views show the name or the price. The standard
 * constructors throw, so this view cannot be inflated from XML. LegendView later compares
 * getCalendarCategoryInformation with a chosen category and calls selectBox to mark the match.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.util.ViewUtil;

/**
 * View to represent a single category option within the LegendView.
 *
 * @see LegendView
 */
public class LegendCategoryView extends LinearLayout {

	public CalendarCategoryInformation calendarCategoryInformation;

	public LegendCategoryView(Context context) {
		super(context);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	public LegendCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	public LegendCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	/**
	 * A category option will be represented by its box plus the text around the box. Depending on the text style
	 * category, the text is placed at the side, on top, at the bottom or centered below the box, and may show the
	 * category name, the price or both.
	 * @param calendarCategory The Calendar Category to be represented
	 * @param textStyleCategory the text style category, from 1 to 6
	 */
	public LegendCategoryView(Context context, CalendarCategory calendarCategory, int textStyleCategory) {
		super(context);
		initView(calendarCategory, textStyleCategory);
	}

	private void initView(CalendarCategory calendarCategory, int textStyleCategory) {
		// Inflating into this view with attach set to true lets the findViewById calls that follow
		// find the layout's text views and box.
		LayoutInflater.from(getContext()).inflate(R.layout.legend_category_layout, this, true);
		TextView sideTextView = (TextView) findViewById(R.id.side_text);
		TextView topTextView = (TextView) findViewById(R.id.top_text);
		TextView bottomRightTextView = (TextView) findViewById(R.id.bottom_text);
		TextView centeredTextView = (TextView) findViewById(R.id.bottom_centered_text);

		// Kept in a field so this entry can later be matched for selection.
		calendarCategoryInformation = calendarCategory.getCalendarCategoryInformation();
		String title = calendarCategoryInformation.getCategoryName();
		SpannableString legendFormattedPrice = calendarCategoryInformation.getLegendFormattedPrice();

		setupBoxBackground(calendarCategory);

		// Each style shows only the text views it makes visible, and the rest stay as the layout
		// defines them. For example, style 4 with a price shows the price bottom-right in a bold
		// style, and without a price it shows the name there in a different style.
		switch (textStyleCategory) {
			case 1:
				sideTextView.setVisibility(VISIBLE);
				sideTextView.setText(title);
				ViewUtil.setTextAppearance(sideTextView, R.style.Avenir_Heavy_B1_D);
				break;
			case 2:
				sideTextView.setVisibility(VISIBLE);
				sideTextView.setText(title);
				ViewUtil.setTextAppearance(sideTextView, R.style.Avenir_Heavy_B1_D_Bold);
				break;
			case 3:
				sideTextView.setVisibility(VISIBLE);
				sideTextView.setText(legendFormattedPrice);
				ViewUtil.setTextAppearance(sideTextView, R.style.Avenir_Black_B1_Black);
				// Style 3 puts the name above the box and the price beside it.
				topTextView.setVisibility(VISIBLE);
				topTextView.setText(title);
				break;
			case 4:
				bottomRightTextView.setVisibility(VISIBLE);
				if (legendFormattedPrice != null) {
					bottomRightTextView.setText(legendFormattedPrice);
					ViewUtil.setTextAppearance(bottomRightTextView, R.style.Avenir_Heavy_B1_D_Bold);
				} else {
					bottomRightTextView.setText(title);
					ViewUtil.setTextAppearance(bottomRightTextView, R.style.Avenir_Roman_C2_D_Bold);
				}
				break;
			case 5:
				centeredTextView.setVisibility(VISIBLE);
				if (legendFormattedPrice != null) {
					centeredTextView.setText(legendFormattedPrice);
					ViewUtil.setTextAppearance(centeredTextView, R.style.Avenir_Heavy_B1_D_Bold);
				} else {
					centeredTextView.setText(title);
					ViewUtil.setTextAppearance(centeredTextView, R.style.Avenir_Roman_C2_D_Bold);
				}
				break;
			case 6:
				// Style 6 always shows the name beside the box and adds the price bottom-right
				// only when there is one.
				sideTextView.setVisibility(VISIBLE);
				sideTextView.setText(title);
				ViewUtil.setTextAppearance(sideTextView, R.style.Avenir_Heavy_B1_D);
				if (legendFormattedPrice != null) {
					ViewUtil.setTextAppearance(bottomRightTextView, R.style.Avenir_Roman_C2_D);
					bottomRightTextView.setVisibility(VISIBLE);
					bottomRightTextView.setText(legendFormattedPrice);
				}
				break;
			default:
				// Any value outside 1 to 6 makes construction fail.
				throw new UnsupportedOperationException("The textStyleCategory is not valid");
		}

		// Weight 1 gives each entry an equal share of the spare width in LegendView's horizontal
		// row.
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		setOrientation(HORIZONTAL);
	}

	/**
	 * Setting the box background accordingly the CalendarCategory.
	 * @param calendarCategory The CalendarCategory from which the box background will be calculated
	 */
	private void setupBoxBackground(CalendarCategory calendarCategory) {
		View box = findViewById(R.id.box);
		int boxBackground = calendarCategory.getBoxBackground();
		// A colour resource gets a state list built from an outlined box of that colour, using the
		// selected-date stroke width, and a solid fill of the same colour, so the box can change
		// with its selected state.
		if (DisneyCalendarUtils.isColorResource(getContext(), boxBackground)) {
			Drawable stateListDrawable = ViewUtil.makeStateListDrawable(
					ViewUtil.getDrawableBox(
							getContext(), boxBackground, boxBackground, R.dimen.calendar_month_selected_date_stroke_width
					),
					new ColorDrawable(ContextCompat.getColor(getContext(), boxBackground))
			);
			box.setBackground(stateListDrawable);
		} else {
			// Any other resource is used directly as the background drawable.
			box.setBackgroundResource(boxBackground);
		}
	}

	public CalendarCategoryInformation getCalendarCategoryInformation() {
		return calendarCategoryInformation;
	}

	public void selectBox(boolean selected) {
		FrameLayout legendBox = (FrameLayout) findViewById(R.id.box);
		// Only the box's selected state changes, and how that looks depends on its background,
		// such as the state list built above.
		legendBox.setSelected(selected);
	}
}
