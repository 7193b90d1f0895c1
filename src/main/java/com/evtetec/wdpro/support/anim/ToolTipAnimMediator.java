/*
 * Runs the closing animations of a tooltip view. with wraps the view in a new mediator, and each
 * later call starts an animation on that same view and reports to the caller's listener.
 * animateTooltip plays a shrink toward a point on the tooltip's base together with a delayed
 * height collapse that ends by hiding the view, while fadeOutArrow fades the same view to
 * transparent.
 */
package com.evtetec.wdpro.support.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

/**
 * Middleman handling all animations related with the tooltip.
 *
 */
public final class ToolTipAnimMediator {
    /*
     * The scale pivot Y coordinate is at the base of the tooltip.
     */
    private static final float PIVOT_Y = 1.f;
    private static final int DURATION_SCALE = 250;
    /**
     * Length in milliseconds of the fade, and the base to which the view's height is added to time
     * the collapse.
     */
    private static final int DURATION_CLOSING = 300;

    /*
     * Scale animation from a 1.0 factor down to a small dot.
     */
    private static final float SCALE_FROM_X = 1.f;
    private static final float SCALE_FROM_Y = 1.f;
    private static final float SCALE_TO_X = 0.f;
    private static final float SCALE_TO_Y = 0.f;

    private View tooltipView;

    private ToolTipAnimMediator(View tooltipView) {
        this.tooltipView = tooltipView;
    }

    public static ToolTipAnimMediator with(View tooltipView) {
        return new ToolTipAnimMediator(tooltipView);
    }

    /**
     * arrowXCoordinate is a fraction of the tooltip's own width, because the scale pivot is
     * RELATIVE_TO_SELF: 0.5 shrinks toward the middle of the base and 0 toward its left edge. The
     * listener gets the events of the whole set.
     */
    public void animateTooltip(float arrowXCoordinate, Animation.AnimationListener animationListener) {
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnimation(arrowXCoordinate));
        animSet.addAnimation(slideUpAnimation());
        animSet.setAnimationListener(animationListener);
        tooltipView.startAnimation(animSet);
    }

    public void fadeOutArrow(Animation.AnimationListener listener) {
        final Animation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(DURATION_CLOSING);
        fadeOut.setAnimationListener(listener);
        tooltipView.startAnimation(fadeOut);
    }

    private Animation scaleAnimation(float arrowLocationX) {
        final Animation closeAnimation = new ScaleAnimation(SCALE_FROM_X, SCALE_TO_X, SCALE_FROM_Y, SCALE_TO_Y, Animation.RELATIVE_TO_SELF, arrowLocationX, Animation.RELATIVE_TO_SELF, PIVOT_Y);
        closeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        closeAnimation.setDuration(DURATION_SCALE);
        return closeAnimation;
    }

    private Animation slideUpAnimation() {
        // Height is read once, when the animation is built, so the view must already be measured;
        // with a height of 0 the collapse changes nothing and lasts 300 ms.
        final int initialHeight = tooltipView.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of setting a zero height. Earlier frames
                // shrink it linearly, e.g. a 200-pixel view at time 0.25 gets 200 - 50 = 150.
                if (interpolatedTime == 1.f) {
                    tooltipView.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = tooltipView.getLayoutParams();
                    layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
                    tooltipView.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // A 200-pixel view gets 300 + 200 = 500 ms, and the equal 500 ms start offset means the
        // collapse begins only after the 250 ms shrink has ended.
        int duration = DURATION_CLOSING + initialHeight;
        animation.setDuration(duration);
        animation.setStartOffset(duration);
        return animation;
    }
}
