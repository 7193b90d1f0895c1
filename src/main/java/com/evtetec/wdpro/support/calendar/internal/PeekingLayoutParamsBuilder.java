/*
 * Builds margin layout parameters from a peeking margin and a width.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.view.ViewGroup;

public interface PeekingLayoutParamsBuilder {
	ViewGroup.MarginLayoutParams getMarginLayoutParams(int peekingMargin, int width);
}
