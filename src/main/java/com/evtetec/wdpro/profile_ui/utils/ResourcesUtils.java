/*
 * Reads dimension and float values from resources.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourcesUtils {

    public static int getDimen(final Resources resources, final int resId) {
        // Divides the pixel size by the density and truncates. For example, 24dp at density 2.0 is
        // 48 px, which gives back 24.
        return (int) (resources.getDimension(resId) / resources.getDisplayMetrics().density);
    }

    public static float getFloat(final Resources resources, final int resource) {
        final TypedValue value = new TypedValue();
        // Passing true resolves references; the resolved value must be a float for getFloat to
        // mean anything.
        resources.getValue(resource, value, true);
        return value.getFloat();
    }
}
