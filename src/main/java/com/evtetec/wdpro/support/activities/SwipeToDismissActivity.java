/*
 * Hosts content in a sliding panel that the user drags down or taps closed, and treats the panel
 * reaching COLLAPSED as a dismissal. The newIntent overloads put an optional pending fragment
 * navigation, a title and a drag-disable flag into the launch intent. onCreate reads these extras
 * and makes the pull-down bar the drag handle. Each collapse reaches onDismiss, which tracks the
 * event, hides the keyboard, and then either restarts parentClass (once
 * supportThirdLevelNavigation has been called) or finishes. finish() is overridden so that
 * finishing while the panel is expanded collapses it first, which leads back through onDismiss.
 */
package com.evtetec.wdpro.support.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.commons.BaseActivity;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.AccessibilityUtil;
import com.evtetec.wdpro.support.util.KeyboardUtil;
import com.evtetec.wdpro.support.views.DisneySlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

@Deprecated
public class SwipeToDismissActivity extends BaseActivity implements SlidingUpPanelLayout.PanelSlideListener,
        TouchSlidingPanelConfig {

    /**
     * These keys are read back in onCreate and enableSwipe, so each writer and reader must use the
     * same constant.
     */
    public static final String PENDING_NAVIGATION_KEY = "SwipeToDismissActivity.PendingNavigation";
    public static final String ACTIVITY_TITLE = "SwipeToDismissActivity.ActivityTitle";
    public static final String DISABLE_DRAGGING = "SwipeToDismissActivity.DisableDragging";

    /**
     * This is the delay handed to the accessibility focus post in focusDismissBarForAccessibility.
     */
    public static final int ACCESSIBILITY_DISMISS_BAR_FOCUS_DELAY = 1000;

    public DisneySlidingUpPanelLayout slidingUpPanelLayout;
    public View pullDownBar;

    /**
     * These defaults apply only when shouldAnimateOnDismiss is true, and
     * setThirdLevelEntryExitAnimations replaces both.
     */
    public int finishExitAnimation = R.anim.pull_down_to_bottom;
    public int finishEnterAnimation = R.anim.do_nothing;
    public boolean shouldAnimateOnDismiss;
    /**
     * This is the target of dismissWithParentActivity, and supportThirdLevelNavigation sets it
     * together with thirdLevelNavigationEnabled.
     */
    public Class parentClass;
    public boolean thirdLevelNavigationEnabled;
    /**
     * While this is true, dispatchTouchEvent swallows every touch in the window.
     */
    public boolean disableSlidingPanel;

    /**
     * Only logs a warning per mismatched attribute and changes nothing, so an unsuitable theme
     * still runs. The same TypedValue is reused, so each check reads what the resolveAttribute
     * just before it wrote.
     */
    private void checkActivityTheme() {
        TypedValue typedValue = new TypedValue();

        getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        if (typedValue.resourceId != R.color.transparent) {
            DLog.w("Activity Theme needs to include a transparent windowBackground");
        }

        getTheme().resolveAttribute(android.R.attr.colorBackgroundCacheHint, typedValue, true);
        if (typedValue.string != null) {
            DLog.w("Activity Theme needs to include a null colorBackgroundCacheHint");
        }

        getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true);
        // data is 0 when the boolean attribute resolves to false.
        if (typedValue.data == 0) {
            DLog.w("Activity Theme needs to include windowIsTranslucent set to true");
        }

        getTheme().resolveAttribute(android.R.attr.windowContentOverlay, typedValue, true);
        if (typedValue.string != null) {
            DLog.w("Activity Theme needs to include windowContentOverlay set to null");
        }
    }

    /**
     * Combining CLEAR_TOP and SINGLE_TOP brings an existing parentClass instance to the front,
     * finishes the activities above it and delivers this intent to that instance instead of
     * creating a new one.
     */
    private void dismissWithParentActivity() {
        Intent returnIntent = new Intent(this, parentClass);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(returnIntent);
        finish();
    }

    public static Intent newIntent(Context packageContext, FragmentNavigationEntry pendingNavigation) {
        Intent intent = new Intent(packageContext, SwipeToDismissActivity.class);
        // When the entry is null the extra is left out, so the hasExtra check in onCreate skips
        // navigation.
        if (pendingNavigation != null) {
            intent.putExtra(PENDING_NAVIGATION_KEY, pendingNavigation);
        }
        return intent;
    }

    public static Intent newIntent(Context packageContext, FragmentNavigationEntry pendingNavigation,
                                   String activityTitle, boolean disableDragging) {
        // Goes through the drag-disable overload, which calls the two-argument base, so all three
        // extras end up set.
        Intent intent = newIntent(packageContext, pendingNavigation, disableDragging);
        intent.putExtra(ACTIVITY_TITLE, activityTitle);

        return intent;
    }

    public static Intent newIntent(Context packageContext, FragmentNavigationEntry pendingNavigation,
                                   String activityTitle) {
        Intent intent = newIntent(packageContext, pendingNavigation);
        intent.putExtra(ACTIVITY_TITLE, activityTitle);

        return intent;
    }

    public static Intent newIntent(Context packageContext, FragmentNavigationEntry pendingNavigation,
                                   boolean disableDragging) {
        Intent intent = newIntent(packageContext, pendingNavigation);
        intent.putExtra(DISABLE_DRAGGING, disableDragging);

        return intent;
    }

    public void announceScreenName(String name) {
        // A null or empty name leaves the title unchanged.
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            }
        }
    }

    private void setThirdLevelEntryExitAnimations() {
        this.finishExitAnimation = R.anim.slide_out_to_right;
        this.finishEnterAnimation = R.anim.slide_in_from_left;
        shouldAnimateOnDismiss = true;
    }

    /**
     * Dims the bar to newAlpha and stops both tapping and dragging. enableSwipe undoes this.
     */
    public void disableSwipe(float newAlpha) {
        pullDownBar.setClickable(false);
        pullDownBar.setAlpha(newAlpha);
        slidingUpPanelLayout.setTouchEnabled(false);
    }

    public void enableSwipe() {
        pullDownBar.setClickable(true);
        // Re-applies the launch intent's drag flag instead of enabling touch unconditionally, so
        // an intent that disabled dragging keeps it disabled.
        slidingUpPanelLayout.setTouchEnabled(!getIntent().getBooleanExtra(DISABLE_DRAGGING, false));
        pullDownBar.setAlpha(1.0f);
    }

    public void trackDismiss(){
        this.analyticsHelper.trackAction("Dismiss");
    }

    @Override
    public void disableTouchSlidingUpPanel(boolean isDisable) {
        disableSlidingPanel = isDisable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, returns true without calling super, so the event counts as handled and no
        // view receives it.
        return disableSlidingPanel || super.dispatchTouchEvent(ev);
    }

    public int getLayoutResourceId() {
        return R.layout.activity_swipe_to_dismiss_base;
    }

    public boolean isSlidingUpPanelExpanded() {
        return slidingUpPanelLayout.getPanelState() == PanelState.EXPANDED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResourceId());

        KeyboardUtil.setSoftInputStateHidden(getWindow());
        checkActivityTheme();

        // Requires a fresh start, so the pending navigation runs once and not again when the
        // activity is recreated from saved state.
        if (savedInstanceState == null && getIntent().hasExtra(PENDING_NAVIGATION_KEY)) {
            FragmentNavigationEntry fragmentNavigationEntry = getIntent().getParcelableExtra(PENDING_NAVIGATION_KEY);
            navigator.navigateTo((NavigationEntry) fragmentNavigationEntry);
        }


        if (getIntent().hasExtra(ACTIVITY_TITLE)) {
            announceScreenName(getIntent().getStringExtra(ACTIVITY_TITLE));
        }

        // These lookups must follow setContentView. A layout supplied through getLayoutResourceId
        // must contain both ids, or the calls below fail.
        slidingUpPanelLayout = (DisneySlidingUpPanelLayout)findViewById(R.id.sliding_layout);
        pullDownBar = findViewById(R.id.img_pulldown_button);

        // Dragging can be disabled through the launch intent
        slidingUpPanelLayout.setTouchEnabled(!getIntent().getBooleanExtra(DISABLE_DRAGGING, false));
        slidingUpPanelLayout.setDragView(pullDownBar);
        // With a height of 0 the collapsed panel shows nothing, which is why reaching COLLAPSED
        // counts as a dismissal.
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.addPanelSlideListener(this);

        pullDownBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPullDownBarClick();
            }
        });
    }

    /**
     * Reached from onPanelStateChanged on every collapse, whether it came from a drag, a bar tap
     * or finish().
     */
    public void onDismiss() {
        trackDismiss();
        KeyboardUtil.hideKeyboard(this);
        if(thirdLevelNavigationEnabled) {
            dismissWithParentActivity();
        } else {
            supportFinishAfterTransition();
        }
    }

    public void onPullDownBarClick() {
        // Does not finish directly. The resulting COLLAPSED state change calls onDismiss.
        slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
    }

    @Override
    public void onResume() {
        super.onResume();
        focusDismissBarForAccessibility();
    }

    public void focusDismissBarForAccessibility() {
        AccessibilityUtil.getInstance(this).sendPostDelayForFocus(pullDownBar, ACCESSIBILITY_DISMISS_BAR_FOCUS_DELAY);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Every other state, expanded or intermediate, is ignored.
        if (PanelState.COLLAPSED == newState) {
            onDismiss();
        }
    }

    public void useThirdLevelAnimationsOnExit() {
        setThirdLevelEntryExitAnimations();
    }

    public void supportThirdLevelNavigation(Class parentClass) {
        this.parentClass = parentClass;
        this.thirdLevelNavigationEnabled = true;
    }

    @Override
    public void finish() {
        // Custom animations set through useThirdLevelAnimationsOnExit take priority and skip the
        // collapse step entirely.
        if (shouldAnimateOnDismiss) {
            super.finish();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                overridePendingTransition(finishEnterAnimation, finishExitAnimation);
            }

        } else {
            // Example: finish() is called while expanded and not in third-level mode. The panel
            // collapses, onDismiss runs supportFinishAfterTransition, and the finish that follows
            // finds the panel no longer expanded, so it reaches super.finish.
            if ((isSlidingUpPanelExpanded()) && !thirdLevelNavigationEnabled) {
                slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
            } else {
                super.finish();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // In third-level mode the window slides down, and otherwise there is no
                    // transition, since the panel has already slid away.
                    if (thirdLevelNavigationEnabled) {
                        overridePendingTransition(R.anim.do_nothing, R.anim.pull_down_to_bottom);
                    } else {
                        overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
                    }
                }
            }
        }
    }
}
