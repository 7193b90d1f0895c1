/*
 * Receives authentication lifecycle callbacks, and each one writes a debug log line. Only the two
 * logout callbacks, onLogout and onLogoutFromCurrentApp, also change state, by calling
 * clearSwidUiValues on the shared analytics cache preference. Account creation, login, single
 * sign-on login and the sign-in prompt leave that preference unchanged.
 */
package com.evtetec.wdpro.profile_ui.listeners;

import android.accounts.Account;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.authentication.OAuthListener;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;

public class AnalyticsCacheOAuthListener implements OAuthListener {

    public final AnalyticsCacheUiPreference analyticsCacheUiPreference;

    public AnalyticsCacheOAuthListener(AnalyticsCacheUiPreference analyticsCacheUiPreference) {
        this.analyticsCacheUiPreference = analyticsCacheUiPreference;
    }

    @Override
    public void onCreateAccount(final Account newAccount) {
        DLog.d("onCreateAccount reached!");
    }

    @Override
    public void onLogin() {
        DLog.d("onLogin reached!");
    }

    @Override
    public void onLoginSSO() {
        DLog.d("onLoginSSO reached!");
    }

    @Override
    public void onLogout() {
        DLog.d("onLogout reached!");

        // Clearing here keeps the values stored for the previous session from outliving the
        // logout.
        analyticsCacheUiPreference.clearSwidUiValues();
    }

    @Override
    public void onLogoutFromCurrentApp() {
        DLog.d("onLogoutFromCurrentApp reached!");

        analyticsCacheUiPreference.clearSwidUiValues();
    }

    @Override
    public void showSignIn() {
        DLog.d("showSignIn reached!");
    }
}
