package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;

public abstract class ProfileBaseAuthenticatedFragment extends ProfileBaseFragment {

    public ViewCleanerUtil viewCleanerUtil = new ViewCleanerUtil();
    public Profile profile;

    /** Method that registers the views on {@link #viewCleanerUtil}. */
    public abstract void registerViewsToClean();

    /** Method responsible for populating all widgets that will contain user information. */
    public abstract void populatePersonalInformation();

    @Override
    public void onPause() {
        // User data is wiped before the base class dismisses the progress bar.
        cleanPersonalInformation();
        super.onPause();
    }

    @Override
    public void onResume() {
        // This must run first: the base onResume creates the progress bar that showProgress()
        // uses.
        super.onResume();
        showProgress();
        profileManager.fetchProfile(authenticationManager.getUserSwid());
    }

    public void processFetchProfileResponse(final ProfileManager.ProfileDataEvent event) {
        hideProgress();
        // Progress is hidden on both outcomes; a failure shows the retry banner instead.
        if (event.isSuccess()) {
            profile = event.getPayload();
            populatePersonalInformation();
        } else {
            showProfileErrorLoadingBanner();
        }
    }

    /**
     * Clean all widgets that contain user information. This method is called in onPause cycle.
     */
    public void cleanPersonalInformation() {
        viewCleanerUtil.cleanViews();
        // Dropping the cleaners means views must be registered again to be cleaned on the next
        // pause.
        viewCleanerUtil.getViewCleaners().clear();
    }
}
