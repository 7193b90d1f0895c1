/*
 * Hosts SSOLoginFragment, which runs the SSO check, and turns each listener callback into
 * navigation. Callers build the intent with createIntent, which stores the success and error
 * navigation entries as extras that the callbacks read back later. Every outcome navigates and
 * then calls finish, so this screen does not stay on the back stack, except the under-age case,
 * which waits for the dialog's button. Locked accounts go to forgot-password routes built by the
 * provider from the profile configuration, and missing login requisites go to account creation
 * with the success entry handed along. A result for REQUEST_CODE_UPDATE_PASSWORD is mapped onto
 * the same success or error paths.
 */
package com.evtetec.wdpro.profile_ui.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtetec.wdpro.aligator.FragmentNavigationEntry;
import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.commons.BaseActivity;
import com.google.common.base.Preconditions;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProvider;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.support.dialog.DisneyAlertDialog;

/**
 * Activity that checks for SSO login
 */
public class SSOLoginActivity extends BaseActivity implements SSOLoginFragment.SSOLoginListener {

    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String LOGIN_ERROR = "LOGIN_ERROR";
    public static final int REQUEST_CODE_UPDATE_PASSWORD = 2000;

    public ProfileConfiguration profileConfiguration;
    public ProfileNavEntriesBuilderProvider profileNavEntriesBuilderProvider;

    /**
     * It creates an Intent to navigate to the SSOLoginActivity class.
     * @param context context
     * @param loginSuccessNavEntry login success entry navigation
     * @param loginErrorNavEntry login error entry navigation
     * @return an Intent for the SSOLoginActivity class.
     */
    public static Intent createIntent(Context context, IntentNavigationEntry loginSuccessNavEntry, IntentNavigationEntry loginErrorNavEntry) {
        Preconditions.checkNotNull("Entry to navigate after login cannot be null", loginSuccessNavEntry);
        Intent intent = new Intent(context, SSOLoginActivity.class);
        // Both entries travel as parcelable extras and are read back as NavigationEntry in
        // ssoLoginSuccess, ssoLoginError and onLoginRequisitesMissing.
        intent.putExtra(LOGIN_SUCCESS, loginSuccessNavEntry);
        intent.putExtra(LOGIN_ERROR, loginErrorNavEntry);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sso_login);

        // The Application must implement ProfileUIComponentProvider, otherwise this cast throws
        // ClassCastException.
        profileConfiguration = ((ProfileUIComponentProvider) getApplication()).getProfileUiComponent().getProfileConfiguration();
        profileNavEntriesBuilderProvider = profileConfiguration.getProfileNavEntriesBuilderProvider();
        // After a restore the fragment manager brings back the existing fragment, so adding it
        // again would create a second one and a second check.
        if (savedInstanceState == null) {
            navigator.to(new SSOLoginFragment()).noPush().navigate();
        }
    }

    @Override
    public void ssoLoginSuccess() {
        // Navigates to the success entry passed to createIntent, then finishes so going back skips
        // this screen.
        navigator.navigateTo((NavigationEntry) getIntent().getParcelableExtra(LOGIN_SUCCESS));
        finish();
    }

    @Override
    public void ssoLoginError() {
        // Same pattern with the error entry, which SSOHelper marks with AVOID_SSO_CALL to stop an
        // immediate retry.
        navigator.navigateTo((NavigationEntry) getIntent().getParcelableExtra(LOGIN_ERROR));
        finish();
    }

    @Override
    public void onAccountLocked() {
        // The forgot-password fragment is prefilled with the email the authentication manager
        // holds.
        FragmentNavigationEntry forgotPasswordNavEntry =
                new FragmentNavigationEntry.Builder(ForgotPasswordFragment
                        .newInstance(authenticationManager.getUserEmail(), true)).noPush().build();

        navigator.navigateTo(
                profileNavEntriesBuilderProvider.getNavigationEntryForAccountLocked(this, forgotPasswordNavEntry).build());
        finish();
    }

    @Override
    public void onAccountSecurityLocked() {
        FragmentNavigationEntry forgotPasswordNavEntry =
                new FragmentNavigationEntry.Builder(ForgotPasswordFragment
                        .newInstance(authenticationManager.getUserEmail(), true)).noPush().build();

        // Differs from onAccountLocked only in which provider method builds the route around the
        // same forgot-password entry.
        navigator.navigateTo(
                profileNavEntriesBuilderProvider.getNavigationEntryForSecurityLockedEventActivity(this, forgotPasswordNavEntry).build());
        finish();
    }

    @Override
    public void onUserUnderMinAgeLogin() {
        // No navigation happens here; the dialog's only button finishes the activity, which
        // returns the user to the previous screen.
        new DisneyAlertDialog.Builder(this)
                .setTitle(R.string.reg_birthday_invalid)
                .setMessage(R.string.sign_birthday_invalid)
                .setPositiveButton(R.string.reg_birthday_invalid_confirm, (dialog, which) -> finish())
                .show();
    }

    @Override
    public void onLoginRequisitesMissing(LoginRequisites loginRequisites) {
        // The success entry is passed on so the create-account flow is given the destination the
        // SSO login would have reached.
        NavigationEntry navEntry = profileNavEntriesBuilderProvider
                .getNavigationEntryForCreateAccountWithLoginRequisites(this, loginRequisites, null,
                        (NavigationEntry) getIntent().getParcelableExtra(LOGIN_SUCCESS)).build();
        navigator.navigateTo(navEntry);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK leads to the success entry; any other result code, including a cancel, leads
        // to the error entry.
        if (requestCode == REQUEST_CODE_UPDATE_PASSWORD) {
            if (resultCode == Activity.RESULT_OK) {
                ssoLoginSuccess();
            } else {
                ssoLoginError();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
