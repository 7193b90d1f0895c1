package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.util.ViewUtil;

import java.util.List;

/**
 * View to represent a set of all possible category options on a calendar view. The categories are shown in a
 * horizontal row, optionally followed by a short note below them.
 *
 * @see LegendCategoryView
 */
public class LegendView extends LinearLayout implements MonthModeRecyclerView.LegendViewSelectionListener {
	public LinearLayout categoryContainer;

	/**
	 * It acts as a container of LegendCategoryViews and shows them in a horizontal row. It also can show a short note
	 * below all LegendCategoryViews. The categoryList will be used to fill the LegendCategoryViews and
	 * the textStyle will be the style for the titles.
	 *
	 * @param categoryList  A list of {@link CalendarCategory} representing the whole categories represented on the calendar
	 * @param textStyle     The {@link LegendCategoryView} text style category
	 * @param legendMessage The note shown below the categories, if not empty.
	 */
	public LegendView(Context context, List<CalendarCategory> categoryList, int textStyle, String legendMessage) {
		super(context);
		initView(categoryList, textStyle, legendMessage);
	}

	public LegendView(Context context) {
		super(context);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	public LegendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	public LegendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		throw new UnsupportedOperationException("Use the custom constructor");
	}

	private void initView(List<CalendarCategory> calendarCategories, int textStyle, String legendNotice) {
		setOrientation(VERTICAL);
		categoryContainer = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		int margins = getResources().getDimensionPixelSize(R.dimen.margin_normal);
		// The row has no bottom margin; the note below adds its own top margin instead.
		params.setMargins(margins, margins, margins, 0);
		categoryContainer.setLayoutParams(params);
		categoryContainer.setOrientation(HORIZONTAL);
		categoryContainer.setGravity(Gravity.CENTER_HORIZONTAL);

		// Every category gets its own view with the same text style. An invalid style throws on
		// the first category, and an empty list leaves an empty row.
		for (CalendarCategory calendarCategory : calendarCategories) {
			LegendCategoryView legendCategoryView = new LegendCategoryView(getContext(), calendarCategory, textStyle);
			categoryContainer.addView(legendCategoryView);
		}
		addView(categoryContainer);

		// The note row is added only when the message is neither null nor empty.
		if (!TextUtils.isEmpty(legendNotice)) {
			LinearLayout infoLayout = new LinearLayout(getContext());
			infoLayout.setOrientation(HORIZONTAL);
			TextView textView = new TextView(getContext());
			textView.setText(legendNotice);
			ViewUtil.setTextAppearance(textView, R.style.Avenir_Roman_C2_D);
			int padding = getResources().getDimensionPixelSize(R.dimen.calendar_legend_note_padding);
			textView.setPadding(padding, 0, padding, 0);
			infoLayout.addView(textView);

			int marginLayout = getResources().getDimensionPixelSize(R.dimen.margin_large);
			LayoutParams infoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The note is offset only from the left and top.
			infoLayoutParams.setMargins(marginLayout, marginLayout, 0, 0);

			infoLayout.setLayoutParams(infoLayoutParams);
			addView(infoLayout);
		}
	}

	@Override
	public void onLegendViewSelected(CalendarCategoryInformation calendarCategoryInformation) {
		// Selects only the box whose category information equals the given one and deselects all
		// others. A null argument clears every box. The cast holds because initView puts only
		// LegendCategoryViews in the container.
		int childCount = categoryContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			LegendCategoryView childAt = (LegendCategoryView) categoryContainer.getChildAt(i);
			childAt.selectBox(calendarCategoryInformation != null && childAt.getCalendarCategoryInformation().equals(calendarCategoryInformation));
		}
	}
}
