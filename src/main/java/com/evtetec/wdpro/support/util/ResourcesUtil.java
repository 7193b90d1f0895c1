package com.evtetec.wdpro.support.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourcesUtil {

	/**
	 * @return the dimension converted from pixels to dp, truncated to an int
	 */
	public static int getDimen(Resources resources, int dimenId) {
		final float dimension = resources.getDimension(dimenId);
		// 24px at density 1.5 gives 16dp; 25px gives 16.67, truncated to 16.
		return (int) (dimension / resources.getDisplayMetrics().density);
	}

	public static float getFloat(Resources resources, int id) {
		TypedValue outValue = new TypedValue();
		// True resolves references, so an id pointing at another resource yields its final value.
		resources.getValue(id, outValue, true);
		return outValue.getFloat();
	}

}
