/*
 * Tints a separately supplied Drawable with changeColor while the listened view is pressed, and
 * with defaultColor once the touch ends, is cancelled or moves outside.
 */
package com.evtetec.wdpro.support.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class DrawableColorFilterSwitcher implements View.OnTouchListener {

	public Drawable onTouchedDrawable;
	public int defaultColor;
	public int changeColor;

	public DrawableColorFilterSwitcher(Drawable onTouchedDrawable, int defaultColor, int changeColor) {
		this.onTouchedDrawable = onTouchedDrawable;
		this.defaultColor = defaultColor;
		this.changeColor = changeColor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// touched
			case MotionEvent.ACTION_DOWN:
				// SRC_ATOP tints only the drawable's opaque pixels and keeps its transparent
				// areas.
				onTouchedDrawable.setColorFilter(changeColor, PorterDuff.Mode.SRC_ATOP);
				break;

			// touch ended or canceled
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				onTouchedDrawable.setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);
				break;
		}
		// False leaves the event for the view's other handlers.
		return false;
	}
}
