/*
 * Shared lifecycle behaviour for profile screens. onCreate takes the ProfileManager from the
 * application's component. onActivityCreated casts the host activity to the header and
 * accessibility listener interfaces and passes the header title to both. onResume creates a
 * non-cancelable progress dialog and onPause dismisses it. Subclasses override getHeaderTitle to
 * set a title, wrap their work in showProgress and hideProgress, and call
 * showProfileErrorLoadingBanner when a profile load fails. Two animation helpers swap a content
 * view and a Loader, sliding one out before the other slides in.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.evtetec.wdpro.commons.BaseFragment;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.views.DLRProgressBar;
import com.evtetec.wdpro.sticky.StickyEventListener;
import com.evtetec.wdpro.support.accessibility.AccessibilityListener;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.widget.Loader;
import com.evtetec.wdpro.support.widget.SnowballHeaderActionsListener;

/** Base fragment that all the others should extend. */
public abstract class ProfileBaseFragment extends BaseFragment implements StickyEventListener {

    public static final String PROFILE_ARG = "profile";

    public static final String AVATAR_ARG = "profile_avatar";

    /** Manager responsible for executing actions regarding the profile. */
    public ProfileManager profileManager;

    /**
     * A new instance is made on every onResume and dismissed in onPause, so it is null before the
     * first onResume. Only hideProgress checks for null; showProgress and
     * showProgressWithLoaderMessage must be called after onResume.
     */
    public DLRProgressBar progressBar;

    public SnowballHeaderActionsListener snowballHeaderActionsListener;

    public AccessibilityListener accessibilityListener;

    @Override
    public void onResume() {
        super.onResume();
        progressBar = new DLRProgressBar(getActivity());
        progressBar.setCancelable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        progressBar.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // R.string.empty_string marks "no title", and it is also what getHeaderTitle returns
        // unless a subclass overrides it. With that value, neither listener's title is set, but
        // both casts still run.
        int title = getHeaderTitle();
        try {
            // The host activity must implement SnowballHeaderActionsListener. A failed cast is
            // thrown again with a message that names the missing interface.
            snowballHeaderActionsListener = (SnowballHeaderActionsListener) getActivity();
            if (title != R.string.empty_string) {
                snowballHeaderActionsListener.setScreenTitle(getString(title));
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement SnowballHeaderActionsListener interface");
        }

        try {
            accessibilityListener = (AccessibilityListener) getActivity();
            if (title != R.string.empty_string) {
                accessibilityListener.setScreenTitleContentDescription(getString(title));
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AccessibilityListener interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Application object must implement ProfileUIComponentProvider, or this cast throws.
        // From onCreate onward profileManager is non-null for every subclass.
        profileManager = ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent()
                .getProfileManager();
    }

    /**
     * 
     * @return
     *          the title resource
     */
    public int getHeaderTitle() {
        // Default title: the empty-string sentinel, which makes onActivityCreated skip both title
        // calls.
        return R.string.empty_string;
    }

    public void showProfileErrorLoadingBanner() {
        showProfileErrorLoadingBanner(true);
    }

    /**
     * If a user id is present, shows an error banner with retry; retry fetches the profile again,
     * and dismissing the banner finishes the host activity. If getUserSwid() returns null, the
     * activity is finished right away and no banner is shown.
     */
    public void showProfileErrorLoadingBanner(final boolean showProgressOnRetry) {
        final String userId = authenticationManager.getUserSwid();
        if (userId != null) {
            String message = getString(R.string.profile_error_loading);
            String tag = getString(R.string.profile_error_tag);
            new Banner.Builder(message, tag, getActivity()).withRetry()
                    .addListener(new ErrorBannerFragment.ErrorBannerListener() {

                        @Override
                        public void onErrorBannerDismiss(String tag) {
                            // The banner can be dismissed after the fragment has detached, when
                            // getActivity() returns null.
                            if(getActivity()!=null){
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onErrorBannerRetry(String tag) {
                            if (showProgressOnRetry) {
                                showProgress();
                            }
                            // Uses the user id captured when the banner was built, not a fresh
                            // lookup. The result arrives through the same fetch path as the
                            // original request.
                            profileManager.fetchProfile(userId);

                        }
                    }).show();
        } else {
            getActivity().finish();
        }
    }

    public void showProgress() {
        progressBar.setIndeterminate(true);
        progressBar.show();
    }

    /**
     * The message is set before the dialog is shown, so it is visible from the first frame.
     */
    public void showProgressWithLoaderMessage(String loaderMessage) {
        progressBar.setLoaderMessage(loaderMessage);
        showProgress();
    }

    public void hideProgress() {
        if (progressBar != null) { // null until onResume creates it
            progressBar.dismiss();
        }
    }

    public void disableInputFields() {
        disableViews(AbstractFloatLabelTextField.class, Spinner.class, CheckBox.class);
    }

    public void enableInputFields() {
        enableViews(AbstractFloatLabelTextField.class, Spinner.class, CheckBox.class);
    }

    /**
     * Show progress view and hide content view with an animation.
     *
     * @param view content to hide
     * @param loader Loader progress to show
     */
    public void showProgressLoader(final View view, final Loader loader) {
        // animUp slides the content away and animFrom brings the loader in. The loader starts only
        // in onAnimationEnd, so the two views never animate at the same time.
        final Animation animUp = AnimationUtils.loadAnimation(getActivity(), R.anim.pull_down_to_bottom);
        final Animation animFrom = AnimationUtils.loadAnimation(getActivity(), R.anim.pull_up_from_bottom);
        animUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {
                // The content is hidden and its finished animation cleared before the loader is
                // shown.
                view.setVisibility(View.GONE);
                view.clearAnimation();
                loader.startAnimation(animFrom);
                loader.setVisibility(View.VISIBLE);

            }
        });
        view.startAnimation(animUp);
    }

    /**
     * Show content view and hide progress view with animation.
     *
     * @param view content to show
     * @param loader Loader progress to hide
     */
    public void hideProgressLoader(final View view, final Loader loader) {
        final Animation animUp = AnimationUtils.loadAnimation(getActivity(), R.anim.pull_down_to_bottom);
        final Animation animFrom = AnimationUtils.loadAnimation(getActivity(), R.anim.pull_up_from_bottom);
        // The loader slides away first. The content is revealed in the delayed runnable below, not
        // from an animation listener.
        loader.startAnimation(animUp); // HIDE LOADER

        // The delay is the platform's config_longAnimTime in milliseconds. The content appears
        // after that fixed time, whatever the loader animation's actual length.
        loader.postDelayed(new Runnable() {

            @Override
            public void run() {
                loader.setVisibility(View.GONE);
                loader.clearAnimation();
                view.startAnimation(animFrom);
                view.setVisibility(View.VISIBLE);

            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));

    }
}
