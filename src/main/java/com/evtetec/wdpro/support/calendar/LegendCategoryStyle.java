package com.evtetec.wdpro.support.calendar;

/**
 * Styles for showing the legend info in the day cells of the calendar's month mode.
 */
public class LegendCategoryStyle {

    /**
     * Int codes 1 to 6, one per style; each must stay distinct.
     */
    public static final int SIDE_TEXT = 1;
    public static final int SIDE_TEXT_BOLD = 2;
    public static final int TOP_TEXT_AND_PRICE = 3;
    public static final int BOTTOM_PRICE = 4;
    public static final int BOTTOM_TEXT = 5;
    public static final int SIDE_AND_BOTTOM = 6;

}
