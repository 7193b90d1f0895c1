/*
 * Sets up activity window transitions on Lollipop and above and does nothing below it. The
 * constructor must run before the activity adds content: it requests the activity and content
 * transition features and paints the decor view with a background color.
 * initSecondLevelActivityTransition then installs a 500 ms slide from the bottom as the enter
 * transition. That slide leaves the status and navigation bar backgrounds out and turns the decor
 * background transparent once it ends. getPairedViewsSecondLevelActivityTransition supplies the
 * bar views with their transition names for the caller's shared-element pairs.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class SharedTransitionHelper {
    /**
     * Slide duration in milliseconds.
     */
    public static final int LENGTH_SHORT = 500;
    public Activity activity;

    public SharedTransitionHelper(Activity activity) {
        // 0 is a fully transparent color int, so by default the decor view starts with no
        // background.
        this(activity, 0);
    }

    /**
     * Exclude status and navigation boundaries from animation to prevent flickering
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void excludeStatusAndNavigationBar(Transition slide) {
        // Left out of the slide, the bar backgrounds stay put instead of moving with the content.
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
    }

    private DefaultTransitionListener getListenerToSetTransparentBackground() {
        return new DefaultTransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // Replaces the constructor's background color once the slide is over, so that
                // color shows only while the activity slides in.
                activity.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
        };
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Get the paired views ( status and navigation bar ) to be maintained through the transition
     */
    public Pair<View, String>[] getPairedViewsSecondLevelActivityTransition() {
        if (isLollipopOrAbove()) {
            View statusBar = activity.findViewById(android.R.id.statusBarBackground);
            View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
            List<Pair<View, String>> pairs = new ArrayList<>();
            if (statusBar != null)
                pairs.add(new Pair<>(statusBar, "android:status:background"));
            if (navigationBar != null)
                pairs.add(new Pair<>(navigationBar, "android:navigation:background"));

            return pairs.toArray(new Pair[pairs.size()]);
        }

        // Below Lollipop an empty array is returned, never null.
        return new Pair[0];
    }

    /**
     * TransitionListener class with empty implementation to avoid unnecessary override of callbacks
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static class DefaultTransitionListener implements Transition.TransitionListener {
        @Override
        public void onTransitionStart(Transition transition) {

        }

        @Override
        public void onTransitionEnd(Transition transition) {

        }

        @Override
        public void onTransitionCancel(Transition transition) {

        }

        @Override
        public void onTransitionPause(Transition transition) {

        }

        @Override
        public void onTransitionResume(Transition transition) {

        }
    }

    public SharedTransitionHelper(Activity activity, int windowBackgroundColor) {
        this.activity = activity;
        if (isLollipopOrAbove()) {
            // Window.requestFeature throws if called after content has been added, so this
            // constructor must run before setContentView.
            this.activity.getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            this.activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            this.activity.getWindow().getDecorView().setBackgroundColor(windowBackgroundColor);
        }
    }

    /**
     * Initialize slide transition to translate current activity from bottom of screen
     */
    public void initSecondLevelActivityTransition() {
        initSecondLevelActivityTransition(null);
    }

    /**
     * Initialize slide transition to translate current activity from bottom of screen and listen for transition events
     *
     * @param listener
     */
    public void initSecondLevelActivityTransition(DefaultTransitionListener listener) {
        if (isLollipopOrAbove()) {
            Transition previousTransition;
            previousTransition = new Slide(Gravity.BOTTOM);
            // The transparent-background listener is added first, then the caller's listener if
            // one was given.
            previousTransition.addListener(getListenerToSetTransparentBackground());
            if (listener != null)
                previousTransition.addListener(listener);
            previousTransition.setDuration(LENGTH_SHORT);
            excludeStatusAndNavigationBar(previousTransition);
            activity.getWindow().setEnterTransition(previousTransition);
        }
    }
}
