/*
 * Abstract source of date ranges for each calendar category. notifyDataSetChanged forwards to the
 * single bound DataObserver. Binding again replaces the earlier observer, and a notify call with
 * none bound does nothing.
 */
package com.evtetec.wdpro.support.calendar;

import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;

import java.util.List;

public abstract class CalendarCategoryAdapter {

    public DataObserver dataObserver;

    public abstract List<DateRange> getDateRangeListForCategory(final CalendarCategoryInformation categoryInformation);

    public void bindDataObserver(DataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    public final void notifyDataSetChanged() {
        if (dataObserver != null) {
            dataObserver.onDataSetChange();
        }
    }

}
