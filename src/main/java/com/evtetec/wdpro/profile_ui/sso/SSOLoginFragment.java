/*
 * Shows a blocking progress dialog while ProfileManager checks SSO authentication, then forwards
 * the result to the host activity. The host must implement SSOLoginListener, and the cast in
 * onActivityCreated throws otherwise. Dependencies come from the application's profile component
 * in onCreate. Each onResume starts a fresh check with a fresh dialog; the dialog is closed in
 * onPause or when the Otto-delivered SSOLoginDataEvent arrives, which picks exactly one listener
 * callback.
 */
package com.evtetec.wdpro.profile_ui.sso;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.BaseFragment;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileComponent;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.views.DLRProgressBar;
import com.evtetec.wdpro.profile_ui.utils.LoginAnalytics;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.squareup.otto.Subscribe;

/**
 * Fragment that checks the SSO authentication.
 */
public class SSOLoginFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and used by onSSOLoginDataEvent to report the outcome.
     */
    public SSOLoginListener ssoLoginListener;

    public ProfileManager profileManager;
    public LoginAnalytics loginAnalytics;
    private ProgressDialog dialog;

    public static Fragment newInstance() {
        return new SSOLoginFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            ssoLoginListener = (SSOLoginListener) getActivity();
        } catch (ClassCastException e) {
            // Replaces the bare cast failure with a message naming the interface the host lacks.
            throw new ClassCastException("Activity must implement SSOLoginListener interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application must implement ProfileUIComponentProvider, otherwise this cast fails.
        ProfileComponent profileComponent = ((ProfileUIComponentProvider) getActivity().getApplication())
                .getProfileUiComponent();
        profileManager = profileComponent.getProfileManager();
        loginAnalytics = profileComponent.getLoginAnalytics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sso_login, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any leftover dialog is closed first so only one progress dialog is ever open.
        dismissDialog();
        dialog = new DLRProgressBar(getActivity());
        // Not cancelable, so the user cannot dismiss it while the check runs; only onPause or the
        // result event closes it.
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.show();
        // Runs on every resume, so coming back to this fragment starts the SSO check again.
        profileManager.checkSSOAuthentication();
    }

    @Override
    public void onPause() {
        dismissDialog();
        super.onPause();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Subscribe
    public final void onSSOLoginDataEvent(ProfileManager.SSOLoginDataEvent event) {
        dismissDialog();
        // Sign-in analytics are recorded for every result, success or failure, before any
        // navigation.
        loginAnalytics.trackSignInEvent(event.isSuccess(), 1, false);

        if (event.isSuccess()) {
            LoginRequisites loginRequisites = event.getLoginRequisites();
            // A success still counts as incomplete when mandatory fields or legal acceptance are
            // missing; null requisites are treated as complete and go straight to ssoLoginSuccess.
            if (loginRequisites != null && (loginRequisites.isMandatoryFieldsMissing() || loginRequisites.isLegalAcceptanceMissing())) {
                ssoLoginListener.onLoginRequisitesMissing(loginRequisites);
            } else {
                ssoLoginListener.ssoLoginSuccess();
            }
        } else {
            // Failure flags are tested in order, locked, gated age band, security locked, so if
            // several are set the first one wins; none set gives the generic error.
            if (event.isAccountLocked()) {
                ssoLoginListener.onAccountLocked();
            } else if (event.isGatedAgeBand()) {
                ssoLoginListener.onUserUnderMinAgeLogin();
            } else if (event.isAccountSecurityLocked()) {
                ssoLoginListener.onAccountSecurityLocked();
            } else {
                ssoLoginListener.ssoLoginError();
            }
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return "ignore";
    }

    /**
     * Implemented by the host activity; each method matches one branch of onSSOLoginDataEvent.
     */
    public interface SSOLoginListener {
        void ssoLoginSuccess();

        void ssoLoginError();

        void onAccountLocked();

        void onAccountSecurityLocked();

        void onUserUnderMinAgeLogin();

        void onLoginRequisitesMissing(LoginRequisites loginRequisites);
    }

}
