/*
 * Builds animators that fade, expand and collapse views or slide them in and out with a bounce,
 * and checks the system animation-scale settings. Height animations go through
 * OnUpdateHeightAnimationListener, which writes each animated value into the view's layout params.
 * The target must therefore already have layout params and a ViewGroup parent. The factories
 * return animators without starting them; the only exception is the bounce stage in
 * createBouncingTranslationYAnimation, which starts itself when the first stage ends.
 */
package com.evtetec.wdpro.support.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evtetec.wdpro.support.R;

import com.google.common.base.Preconditions;

public class AnimUtils {

    public static final int DURATION_LONG = 500;

    public static final int DURATION_NORMAL = 350;

    public static final int SECONDARY_VIEW_ANIMATION_DELAY = 500;

    /**
     * ObjectAnimator looks up this property by name on the target, so the target needs a float
     * setAlpha.
     */
    public static final String ALPHA_PROPERTY_NAME = "alpha";

    public static final float ALPHA_ZERO = 0f;

    public static final float ALPHA_ONE = 1f;

    public static final int DEGREE_0 = 0;

    public static final int DEGREE_45 = 45;

    public static final float ORIGIN_TRANSLATION = 0f;

    public static ObjectAnimator createFadeInObjectAnimator(Object target, Animator.AnimatorListener listener) {
        return createObjectAnimator(target, ALPHA_ZERO, ALPHA_ONE, listener);
    }

    public static ObjectAnimator createFadeOutObjectAnimator(Object target, Animator.AnimatorListener listener) {
        return createObjectAnimator(target, ALPHA_ONE, ALPHA_ZERO, listener);
    }

    /**
     * Animates alpha from initialAlpha to finalAlpha over DURATION_NORMAL ms; the two fade helpers
     * only fix the end values as 0 to 1 or 1 to 0.
     */
    public static ObjectAnimator createObjectAnimator(Object target, float initialAlpha, float finalAlpha,
                                                      Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, ALPHA_PROPERTY_NAME, initialAlpha, finalAlpha);
        animator.setDuration(DURATION_NORMAL);
        animator.addListener(listener);
        return animator;
    }

    /**
     * Measures the view first so its measured height is fresh, then expands from 0 to that height.
     */
    public static ValueAnimator createExpandHeightAnimation(View target) {
        target.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return createExpandHeightAnimation(target, target.getMeasuredHeight());
    }

    /**
     * Linear animation of the layout height from 0 to targetHeight over DURATION_NORMAL ms.
     */
    public static ValueAnimator createExpandHeightAnimation(View target, int targetHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION_NORMAL);
        animator.addUpdateListener(new OnUpdateHeightAnimationListener(target));
        return animator;
    }

    /**
     * Unlike the expand version, this does no measuring: it starts from the last measured height,
     * so the view must already have been measured.
     */
    public static ValueAnimator createCollapseHeightAnimation(View target) {
        ValueAnimator animator = ValueAnimator.ofInt(target.getMeasuredHeight(), 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(DURATION_NORMAL);
        animator.addUpdateListener(new OnUpdateHeightAnimationListener(target));
        return animator;
    }

    /**
     * Creates an {@link AnimatorSet} that expands the view and then animates the alpha from 0
     * to 1 in a sequence.
     * The view is set to visible with alpha 0 as soon as the set of animations starts.
     */
    public static AnimatorSet createExpandByFadingInAnimation(final View target) {
        target.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ValueAnimator expandAnimation = ValueAnimator.ofInt(0, target.getMeasuredHeight());
        expandAnimation.setDuration(DURATION_NORMAL);
        expandAnimation.setInterpolator(new LinearInterpolator());
        expandAnimation.addUpdateListener(new OnUpdateHeightAnimationListener(target));

        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(target, View.ALPHA, ALPHA_ZERO, ALPHA_ONE);
        AnimatorSet finalAnimatorSet = new AnimatorSet();
        // The start listener shows the view at alpha 0, so its content stays hidden while the
        // height grows and appears only during the fade.
        finalAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                target.setVisibility(View.VISIBLE);
                target.setAlpha(ALPHA_ZERO);
            }
        });
        // The fade runs only after the expansion ends, and it keeps the animator's default
        // duration because none is set.
        finalAnimatorSet.play(fadeInAnimation).after(expandAnimation);
        return finalAnimatorSet;
    }

    /**
     * Creates an {@link AnimatorSet} that fades out the content and collapse the view
     * height from the desired height to 0.
     * The view gets the visibility set to {@link View#GONE}.
     */
    public static AnimatorSet createCollapseByFadingOutAnimation(final View target) {
        target.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ValueAnimator collapseHeightAnimation = ValueAnimator.ofInt(target.getMeasuredHeight(), 0);
        collapseHeightAnimation.setDuration(DURATION_NORMAL);
        collapseHeightAnimation.setInterpolator(new LinearInterpolator());
        collapseHeightAnimation.addUpdateListener(new OnUpdateHeightAnimationListener(target));

        // Order is the reverse of the expand: fade out first, then collapse the height. The end
        // listener then sets GONE, leaving the view hidden at height 0.
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(target, View.ALPHA, ALPHA_ONE, ALPHA_ZERO);
        AnimatorSet finalAnimatorSet = new AnimatorSet();
        finalAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setVisibility(View.GONE);
            }
        });
        finalAnimatorSet.play(collapseHeightAnimation).after(fadeOutAnimation);
        return finalAnimatorSet;
    }

    /**
     * Shows and measures the target, then slides it and the other views down from one target
     * height above their place. They travel past it by the extra dimen offset before settling at
     * 0. Every view uses the same offsets, so they move as one block, and only the target's bounce
     * stage gets the listener.
     */
    public static AnimatorSet animateRevealDownAnimationWithOthers(final View target, Animator.AnimatorListener
            animatorListener, View... othersMainView) {
        target.setVisibility(View.VISIBLE);
        target.measure(target.getLayoutParams().width, target.getLayoutParams().height);
        AnimatorSet animatorSet = new AnimatorSet();
        final float translation = target.getMeasuredHeight();
        final float animationTranslation = target.getResources().
                getDimension(R.dimen.additional_reveal_animation_translation);
        ValueAnimator targetAnimator = createBouncingTranslationYAnimation(target, -translation, ORIGIN_TRANSLATION,
                animationTranslation, DURATION_LONG, animatorListener);
        AnimatorSet.Builder animatorBuilder = animatorSet.play(targetAnimator);
        for (int i = 0; i < othersMainView.length; i++) {
            ValueAnimator animator = createBouncingTranslationYAnimation(othersMainView[i], -translation,
                    ORIGIN_TRANSLATION, animationTranslation, DURATION_LONG, null);
            animatorBuilder.with(animator);
        }
        return animatorSet;
    }

    /**
     * Slides the target down by the extra offset and then up to minus its measured height, which
     * must be current because nothing is measured here. Each other view dips by the same offset
     * and returns to 0.
     */
    public static AnimatorSet animateHideUpAnimationWithOthers(final View target, Animator.AnimatorListener
            animatorListener, View... othersMainView) {
        AnimatorSet animatorSet = new AnimatorSet();
        final float translation = target.getMeasuredHeight();
        final float animationTranslation = target.getResources().
                getDimension(R.dimen.additional_reveal_animation_translation);
        ValueAnimator targetAnimator = createBouncingTranslationYAnimation(target, ORIGIN_TRANSLATION, -translation,
                animationTranslation, DURATION_LONG, animatorListener);

        AnimatorSet.Builder animatorBuilder = animatorSet.play(targetAnimator);
        for (int i = 0; i < othersMainView.length; i++) {
            ValueAnimator animator = createBouncingTranslationYAnimation(othersMainView[i], ORIGIN_TRANSLATION,
                    ORIGIN_TRANSLATION, animationTranslation, DURATION_LONG, null);
            // AnimatorSet.Builder.after(long) delays the animation passed to play() by
            // SECONDARY_VIEW_ANIMATION_DELAY ms, and views added with with() start alongside it;
            // with no extra views, nothing is delayed.
            animatorBuilder.with(animator).after(SECONDARY_VIEW_ANIMATION_DELAY);
        }
        return animatorSet;
    }

    /**
     * Sets the start translation at once, when the animator is built rather than when it starts.
     * The returned first stage spends 80% of duration reaching animationTranslation. When it ends,
     * a second stage of 20% moves to endYTranslation, so a duration of 500 gives stages of 400 ms
     * and 100 ms. The listener is attached to the second stage only. Because onAnimationEnd also
     * runs after cancel, cancelling the first stage still starts the bounce.
     */
    public static ValueAnimator createBouncingTranslationYAnimation(final View view, float startYTranslation,
                                                              final float endYTranslation, final float
                                                                      animationTranslation, final int duration,
                                                                      final Animator.AnimatorListener listener) {
        view.setTranslationY(startYTranslation);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, animationTranslation);
        translationAnimator.setDuration((int) (duration * 0.8));
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator bounceTranslationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                        endYTranslation);
                bounceTranslationAnimator.setDuration((int) (duration * 0.2));
                bounceTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                if (listener != null) {
                    bounceTranslationAnimator.addListener(listener);
                }
                bounceTranslationAnimator.start();

            }
        });
        return translationAnimator;
    }

    public static class OnUpdateHeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        public View viewToAnimate;

        public OnUpdateHeightAnimationListener(View viewToAnimate) {
            this.viewToAnimate = viewToAnimate;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is an Integer because every height animator here is built with ofInt.
            int height = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams dimens = viewToAnimate.getLayoutParams();
            dimens.height = height;
            viewToAnimate.setLayoutParams(dimens);
            // The parent's layout params get a WRAP_CONTENT height; a parent that is not a
            // ViewGroup fails this cast.
            ViewGroup.LayoutParams parentDimens = ((ViewGroup) viewToAnimate.getParent()).getLayoutParams();
            parentDimens.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewToAnimate.setLayoutParams(dimens);
        }
    }

    public static Boolean isSystemAnimationDurationEnabled(Context context) {
        // Each check is true when the scale is above 0, so a scale set to 0 reads as disabled.
        return getSystemAnimationValue(context, Settings.Global.ANIMATOR_DURATION_SCALE) > 0f;
    }

    public static Boolean isSystemAnimationTransitionEnabled(Context context) {
        return getSystemAnimationValue(context, Settings.Global.TRANSITION_ANIMATION_SCALE) > 0f;
    }

    public static Boolean isSystemWindowAnimationEnabled(Context context) {
        return getSystemAnimationValue(context, Settings.Global.WINDOW_ANIMATION_SCALE) > 0f;
    }

    /**
     * Reads a global animation-scale setting, defaulting to 1 when it is not set; a null context
     * fails the precondition with NullPointerException.
     */
    public static float getSystemAnimationValue(Context context, String animationBooleanKey) {
        Preconditions.checkNotNull(context, "The context should not be null");
        return Settings.Global.getFloat(context.getContentResolver(),
                animationBooleanKey, 1f);
    }
}
