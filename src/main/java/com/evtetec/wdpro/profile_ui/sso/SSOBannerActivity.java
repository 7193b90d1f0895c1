package com.evtetec.wdpro.profile_ui.sso;

import android.content.Intent;

import com.evtetec.wdpro.commons.BaseActivity;
import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.service.model.UserMinimumProfile;
import com.evtetec.wdpro.support.dialog.Banner;

public abstract class SSOBannerActivity extends BaseActivity {
    public static final String KEY_SHOW_BANNER = "SHOW_BANNER";

    /**
     * Appends an Intent with the extras needed to show the SSO Success banner if needed.
     *
     * @param intent     to which the extras are added
     * @param showBanner flag to appends to Intent bundle
     * @return the same Intent provided but with the extras appended
     */
    public static Intent appendSSOBannerExtras(Intent intent, boolean showBanner) {
        intent.putExtra(KEY_SHOW_BANNER, showBanner);
        return intent;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replace the stored Intent so onResume reads the banner flag from the newest Intent
        // rather than the one that first started this activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean showSsoBanner = getIntent().getBooleanExtra(KEY_SHOW_BANNER, false);
        if (showSsoBanner) {
            showSSOBanner();
            // Clear the flag so a later resume does not show the banner again. It is cleared even
            // when showSSOBanner returns false.
            getIntent().putExtra(KEY_SHOW_BANNER, false);
        }
    }

    public boolean showSSOBanner() {
        if(shouldShowSSOBanner()) {
            UserBaseProfile user = (UserMinimumProfile) authenticationManager.getUserData();

            String bannerMessage = getString(R.string.sso_success_message);
            Banner.Builder bannerBuilder = new Banner.Builder(bannerMessage, "SSO_TAG", this)
                    .withTitle(getString(R.string.sso_success_title, user.getFirstName()))
                    .cancelable()
                    .setHierarchy(Banner.Hierarchy.POSITIVE_ALERT)
                    .autoDismissEnabled();
            bannerBuilder.show();
            return true;
        } else { //If we are not showing the banner we return false
            return false;
        }
    }

    /**
     * Always true here; subclasses override it to suppress the banner.
     */
    public boolean shouldShowSSOBanner(){
        return true;
    }
}
