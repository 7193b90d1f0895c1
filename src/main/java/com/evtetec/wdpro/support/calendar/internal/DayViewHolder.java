/*
 * Holds a calendar day cell and forwards bind data to it.
 */
package com.evtetec.wdpro.support.calendar.internal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;

public class DayViewHolder extends RecyclerView.ViewHolder {
	public final TextView dayTextView;
	public final MonthCellView monthCellView;

	public DayViewHolder(View view) {
		super(view);
		// The root view must itself be a MonthCellView, or this cast throws.
		monthCellView = (MonthCellView) view;
		dayTextView = (TextView) view.findViewById(R.id.month_cell_text_view);
	}

	public void bind(String dayText, MonthCellViewStyle monthCellViewStyle) {
		// Short form: day text only, with no top or bottom text, marked as in the current month
		// and outside the current range.
		bind(dayText, null, null, true, monthCellViewStyle, false);
	}

	public void bind(String dayText, String topText, String bottomText, boolean currentMonth, MonthCellViewStyle monthCellViewStyle, boolean dayInCurrentRange) {
		monthCellView.bind(dayText, topText, bottomText, currentMonth, monthCellViewStyle, dayInCurrentRange);
	}
}
