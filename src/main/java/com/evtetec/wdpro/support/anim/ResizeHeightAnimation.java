/*
 * On each animation frame, sets a view's layout height by linear interpolation between two
 * heights.
 */
package com.evtetec.wdpro.support.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the height of a view from one value to another.
 */
public class ResizeHeightAnimation extends Animation {

    private final View view;
    private final int fromHeight;
    private final int toHeight;

    public ResizeHeightAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // E.g. from 100 to 300 at interpolated time 0.25 this gives 100 + 200 × 0.25 = 150; the
        // cast truncates fractions toward zero, and requestLayout applies the new height.
        view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
