/*
 * Abstract adapter for month-grid day cells. Subclasses create view holders by view type and bind
 * each one with its day, selection state and cell style. notifyDataSetChanged forwards to the
 * single bound DataObserver and does nothing when none is bound.
 */
package com.evtetec.wdpro.support.calendar;

import android.view.ViewGroup;

import com.evtetec.wdpro.support.calendar.internal.DayViewHolder;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;

import java.util.Calendar;

public abstract class CalendarMonthCellViewAdapter<VH extends DayViewHolder> {

    public DataObserver dataObserver;

    public abstract VH createMonthCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, Calendar calendar, boolean isSelected, MonthCellViewStyle monthCellViewStyle);

    public void bindDataObserver(DataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    public final void notifyDataSetChanged() {
        if (dataObserver != null) {
            dataObserver.onDataSetChange();
        }
    }

}
