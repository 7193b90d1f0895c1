package com.evtetec.wdpro.support.calendar.configurations;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides the item animator used by the month cell recycler view.
 */
public interface MonthCellRecyclerItemAnimatorProvider {

    /**
     * This is called to get the animator used for month cell item changes.
     */
    RecyclerView.ItemAnimator getMonthCellRecyclerItemAnimator();
}
