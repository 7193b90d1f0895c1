/*
 * On every resume it shows progress and requests the current user's profile. A subclass's event
 * handler passes the reply to processFetchProfileResponse, which stores the profile and calls
 * populatePersonalInformation, or finishes the activity when the fetch fails. onPause wipes the
 * registered views and drops their cleaners, so populate has to register them again each time.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;

public abstract class ProfileAuthenticatedSecondLevelFragment extends ProfileBaseSecondLevelFragment {

  public Profile profile;
  public ViewCleanerUtil viewCleanerUtil = new ViewCleanerUtil();

  public void cleanPersonalInformation() {
    viewCleanerUtil.cleanViews();
    // The cleaners are dropped after cleaning, so a later populate does not leave the earlier ones
    // registered as well.
    viewCleanerUtil.getViewCleaners().clear();
  }

  @Override
  public void onPause() {
    cleanPersonalInformation();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    showProgress();
    profileManager.fetchProfile(authenticationManager.getUserSwid());
  }

  public void processFetchProfileResponse(ProfileManager.ProfileDataEvent event) {
    hideProgress();
    if (event.isSuccess()) {
      profile = event.getPayload();
      populatePersonalInformation();
    } else {
      getActivity().finish();
    }
  }

  public abstract void populatePersonalInformation();

  public abstract void registerViewsToClean();
}
