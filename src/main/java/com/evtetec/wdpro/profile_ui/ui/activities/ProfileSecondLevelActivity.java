/*
 * Swipe-to-dismiss profile screen that opens annual pass and main entrance pass links through
 * intents from the profile plugin provider, and finishes after personal info is updated. onCreate
 * branches on the default design. The app design runs only the base setup. The other design builds
 * a SharedTransitionHelper before the base onCreate and paints the panel and window white after
 * it. Both branches then take the plugin provider from the application and build NavigationUtils
 * with the transition helper and navigator, which the link clicks use.
 */
package com.evtetec.wdpro.profile_ui.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.adapters.MembershipLinksDelegateAdapter;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign;
import com.evtetec.wdpro.profile_ui.ui.activities.base.SignInCancelListener;
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment;
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils;
import com.evtetec.wdpro.profile_ui.utils.SharedTransitionHelper;
import com.evtetec.wdpro.support.activities.SwipeToDismissWithHeaderActivity;

public class ProfileSecondLevelActivity extends SwipeToDismissWithHeaderActivity implements PersonalInfoFragment.OnPersonalInfoListener,
        MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener, SignInCancelListener {

    /**
     * Stays null under the app design; NavigationUtils receives it as it stands.
     */
    public SharedTransitionHelper transitionHelper;
    public NavigationUtils navigationUtils;
    public ProfilePluginProvider profilePluginProvider;


    /**
     * Reuses the base class intent for the entry and only changes the target class.
     */
    public static Intent createIntent(Context context, FragmentNavigationEntry entry) {
        Intent intent = SwipeToDismissWithHeaderActivity.newIntent(context, entry);
        intent.setClass(context, ProfileSecondLevelActivity.class);
        return intent;
    }

    /**
     * Called before super.onCreate in the non-app branch; it creates the helper and sets up the
     * second-level transition.
     */
    private void initSharedTransitionHelper() {
        transitionHelper = new SharedTransitionHelper(this, 0);
        int sdkVersion = Build.VERSION.SDK_INT;
        transitionHelper.initSecondLevelActivityTransition();
    }

    @Override
    public void announceScreenName(final String name) {
        setTitle(name);
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public NavigationEntry<?> getCancelSignInNavigation() {
        return profilePluginProvider.getSignInCancelNavigationEntry(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the BAYMAX_APP design only the base setup, the plugin provider and navigationUtils
        // run. transitionHelper stays null in that branch, so links start without a shared transition.
        if (HelperBaymaxDesign.getDefaultBaymaxDesign(this) == ProfileConfiguration.BaymaxType.BAYMAX_APP.toScreenDesign()) {
            super.onCreate(savedInstanceState);
            profilePluginProvider = ((ProfileUIComponentProvider) getApplication()).getProfileUiComponent().getProfilePluginProvider();
            navigationUtils = new NavigationUtils(this, transitionHelper, navigator);
        } else {
            // The helper is built before the base onCreate, while the panel background is set
            // after it, once slidingUpPanelLayout is available to this class.
            initSharedTransitionHelper();
            super.onCreate(savedInstanceState);
            slidingUpPanelLayout.setBackgroundColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            profilePluginProvider = ((ProfileUIComponentProvider) getApplication()).getProfileUiComponent().getProfilePluginProvider();
            // NavigationUtils is built last in both branches, after navigator and transitionHelper
            // have their values for that branch.
            navigationUtils = new NavigationUtils(this, transitionHelper, navigator);
        }
    }


    @Override
    public void onLinkAnnualPassClick() {
        // A null intent means the plugin defines no target, and the click is only logged.
        Intent anualPassIntent = profilePluginProvider.getLinkAnnualPassIntent(this);
        if (anualPassIntent != null) {
            navigationUtils.navigateToSecondLevelActivity(anualPassIntent);
        } else {
            DLog.e("No intent defined for Link Annual Pass");
        }
    }

    @Override
    public void onLinkMainEntrancePassClick() {
        // Same rule as the annual pass link: a null intent from the plugin is only logged, and
        // nothing opens.
        Intent mainEntraceIntent = profilePluginProvider.getLinkMainEntrancePassIntent(this);
        if (mainEntraceIntent != null) {
            navigationUtils.navigateToSecondLevelActivity(mainEntraceIntent);
        } else {
            DLog.e("No intent defined for Link Main Entrance Pass");
        }
    }

    @Override
    public void onPersonalInfoUpdateSuccessful() {
        // Closes this screen once personal info has been saved.
        finish();
    }
}
