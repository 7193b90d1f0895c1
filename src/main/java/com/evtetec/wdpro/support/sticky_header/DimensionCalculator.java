/*
 * Reads a view's layout margins into a Rect whose four fields hold the left, top, right and bottom
 * margins rather than coordinates.
 */
package com.evtetec.wdpro.support.sticky_header;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class DimensionCalculator {

    public static Rect getMarginRect(ViewGroup.MarginLayoutParams lp){
        return new Rect(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
    }

    public static Rect getMargins(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            return getMarginRect(((ViewGroup.MarginLayoutParams) layoutParams));
        } else {
            // Views without margin layout params report zero margins on every side.
            return new Rect();
        }

    }
}
