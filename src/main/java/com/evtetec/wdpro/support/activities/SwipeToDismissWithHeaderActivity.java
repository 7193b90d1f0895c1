/*
 * Activity that adds a collapsible header with a screen title on top of the swipe-to-dismiss
 * confirm-panel activity. The static newIntent overloads build launch intents by adding extras to
 * the two-argument base form. onCreate looks up the header, its container and the fragment
 * container, then applies the screen-title extra. Header show and hide calls animate the container
 * together with the fragment container through AnimUtils. They share headerAnimation so that a new
 * call cancels one still running, while headerHiddenWithoutAnimation lets an instant hide win over
 * a reveal in progress.
 */
package com.evtetec.wdpro.support.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.AccessibilityListener;
import com.evtetec.wdpro.support.util.AnimUtils;
import com.evtetec.wdpro.support.widget.SnowballHeader;
import com.evtetec.wdpro.support.widget.SnowballHeaderActionsListener;

/**
 * An activity that enables users to swipe down to close it and has a header with a title.
 */
@Deprecated
public class SwipeToDismissWithHeaderActivity extends SwipeToDismissWithConfirmPanelActivity 
                                                            implements AccessibilityListener, SnowballHeaderActionsListener {
    /**
     * Extra key for the header title; onCreate reads it back and passes it to setScreenTitle.
     */
    public static String SCREEN_TITLE = "EXTRA_SCREEN_TITLE";

    public SnowballHeader snowballHeader;
    public ViewGroup snowballHeaderContainer;
    public View fragmentContainer;
    /**
     * The running show or hide animator, or null once it has ended; showHeader and hideHeader
     * treat a non-null value as a transition in progress and cancel it before starting their own.
     */
    public AnimatorSet headerAnimation;
    /**
     * Set by hideHeaderNoAnimation and cleared at the start of showHeader; the reveal's end
     * listener checks it before making the container visible.
     */
    private boolean headerHiddenWithoutAnimation;

    /**
     * Base factory that every other overload starts from; the pending-navigation extra is added
     * only for a non-null entry, so a null entry leaves it absent.
     */
    public static Intent newIntent(Context context, FragmentNavigationEntry rootFragmentNavigationEntry) {
        Intent intent = new Intent(context, SwipeToDismissWithHeaderActivity.class);
        if (rootFragmentNavigationEntry != null) {
            intent.putExtra("SwipeToDismissActivity.PendingNavigation", rootFragmentNavigationEntry);
        }
        return intent;
    }

    public static Intent newIntent(Context context, FragmentNavigationEntry rootFragmentNavigationEntry, boolean disableDragging) {
        Intent intent = newIntent(context, rootFragmentNavigationEntry);
        intent.putExtra("SwipeToDismissActivity.DisableDragging", disableDragging);
        return intent;
    }

    public static Intent newIntent(Context context, FragmentNavigationEntry rootFragmentNavigationEntry, String activityTitle) {
        Intent intent = newIntent(context, rootFragmentNavigationEntry);
        intent.putExtra("SwipeToDismissActivity.ActivityTitle", activityTitle);
        return intent;
    }

    /**
     * Argument order matters: screenTitle goes into the header under SCREEN_TITLE and comes before
     * activityTitle.
     */
    public static Intent newIntent(Context context, FragmentNavigationEntry rootFragmentNavigationEntry, String screenTitle,  String activityTitle) {
        Intent intent = newIntent(context, rootFragmentNavigationEntry);
        intent.putExtra("SwipeToDismissActivity.ActivityTitle", activityTitle);
        intent.putExtra(SCREEN_TITLE, screenTitle);
        return intent;
    }

    /**
     * Builds on the dragging overload and then adds the activity title, so the intent carries the
     * navigation entry, the dragging flag and the title.
     */
    public static Intent newIntent(Context context, FragmentNavigationEntry rootFragmentNavigationEntry, String activityTitle, boolean disableDragging) {
        Intent intent = newIntent(context, rootFragmentNavigationEntry, disableDragging);
        intent.putExtra("SwipeToDismissActivity.ActivityTitle", activityTitle);
        return intent;
    }

    @Override
    public int getLayoutResourceId() {
        // This layout must contain the header container, header and fragment container ids that
        // onCreate looks up.
        return R.layout.activity_swipe_to_dismiss_with_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        snowballHeaderContainer = (ViewGroup)findViewById(R.id.snowball_header_container);
        snowballHeader = (SnowballHeader)findViewById(R.id.snowball_header);
        fragmentContainer = findViewById(R.id.fragment_container);

        // getStringExtra returns null when the extra is absent, so the header then receives a null
        // title.
        String screenTitle = getIntent().getStringExtra(SCREEN_TITLE);
        setScreenTitle(screenTitle);
    }

    @Override
    public void setScreenTitle(CharSequence title) {
        snowballHeader.setHeaderTitle(title);
    }

    @Override
    public void setScreenTitleContentDescription(String screenTitleCD) {
        snowballHeader.setTitleContentDescription(screenTitleCD);
    }

    @Override
    public void enableHeaderAndSwipe() {
        // Swipe and header are always switched together, and disableHeaderAndSwipe passes the same
        // alpha to both so they dim alike.
        enableSwipe();
        snowballHeader.enable();
    }

    @Override
    public void disableHeaderAndSwipe(float alpha) {
        disableSwipe(alpha);
        snowballHeader.disable(alpha);
    }

    @Override public void setHeaderOpacity(float opacity) {
        snowballHeader.setAlpha(opacity);
    }

    @Override
    public void showHeaderTitle() {
        snowballHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHeaderTitle() {
        snowballHeader.setVisibility(View.GONE);
    }

    @Override
    @Deprecated
    public void showHeaderDivider() {
        snowballHeader.getDividerView().setVisibility(View.VISIBLE);
    }

    @Override
    @Deprecated
    public void hideHeaderDivider() {
        snowballHeader.getDividerView().setVisibility(View.GONE);
    }

    @Override
    public void showHeader() {
        // Returns early only when the container is visible and nothing is animating; a hide still
        // running leaves it visible, so that case falls through and reverses the hide.
        if (snowballHeaderContainer.getVisibility() == View.VISIBLE && headerAnimation == null) { // already showing
            return;
        }
        // let's cancel the animation if we are not showing and there is one animation still in place.
        if (headerAnimation != null) {
            // Cancelling first keeps two animators from moving the container and the fragment
            // container at once.
            headerAnimation.cancel();
        }

        // here we are not showing either
        headerHiddenWithoutAnimation = false;
        // The flag was cleared just above, so only a hideHeaderNoAnimation call made while this
        // reveal runs can stop it from showing. The reveal moves fragmentContainer together with
        // the header.
        AnimatorSet animator = AnimUtils.animateRevealDownAnimationWithOthers(snowballHeaderContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is made final only at the end. The header title gets accessibility
                // focus once it is fully shown. A hide without animation meanwhile keeps it hidden.
                if (!headerHiddenWithoutAnimation) {
                    snowballHeaderContainer.setVisibility(View.VISIBLE);
                    snowballHeader.focusTitleInAccessibilityMode();
                }
                headerAnimation = null;
            }
        }, fragmentContainer);
        animator.start();

        // Stored after start(); the end listener sets it back to null.
        headerAnimation = animator;
    }

    @Override
    public void hideHeader() {
        // Returns early only when the container is already gone and no animation is running, so a
        // reveal in progress is cancelled and turned into a hide.
        if (snowballHeaderContainer.getVisibility() == View.GONE && headerAnimation == null) { // gone already
            return;
        }
        // let's cancel the animation if it is not hidding and there is one animation still in place.
        if (headerAnimation != null) {
            headerAnimation.cancel();
        }

        AnimatorSet animator = AnimUtils.animateHideUpAnimationWithOthers(snowballHeaderContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the container leaves the layout and the fragment container's offset
                // returns to zero, so the content rests at its normal position.
                snowballHeaderContainer.setVisibility(View.GONE);
                fragmentContainer.setTranslationY(0);
                headerAnimation = null;
            }
        }, fragmentContainer);
        animator.start();

        headerAnimation = animator;
    }

    @Override
    public void hideHeaderNoAnimation() {
        // Unlike hideHeader, this leaves headerAnimation and the fragment container's translation
        // untouched. A reveal still running then ends without showing the header.
        headerHiddenWithoutAnimation = true;
        // The flag is set even when the container is already gone, so a reveal ending later still
        // honours it until the next showHeader.
        if (snowballHeaderContainer.getVisibility() == View.GONE) { // gone already
            return;
        }
        snowballHeaderContainer.setVisibility(View.GONE);
    }
}
