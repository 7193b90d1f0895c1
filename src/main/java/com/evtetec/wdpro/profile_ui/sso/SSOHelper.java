/*
 * Decides, each time a screen calls checkSSOLogin, whether the user signed out since the last
 * check or whether a single sign-on login should be attempted, and starts the matching screen.
 * Subclasses supply the three destination intents, while the shared lastAuthenticatedState field
 * carries the authentication state from one check to the next. A sign-out is handled first and
 * ends the call. Otherwise SSO login starts only when the authentication manager asks for it, the
 * network was not last reported unreachable, the current screen is eligible and its intent lacks
 * the AVOID_SSO_CALL flag that the error path sets.
 */
package com.evtetec.wdpro.profile_ui.sso;

import android.app.Activity;
import android.content.Intent;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationStackActivity;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationSwipeActivity;
import com.evtetec.wdpro.profile_ui.ui.activities.ForgotPasswordActivity;

public abstract class SSOHelper {
    public static final String AVOID_SSO_CALL = "AVOID_SSO_CALL";
    public final AuthenticationManager authenticationManager;
    public final ReachabilityMonitor reachabilityMonitor;

    /**
     * Authentication state seen at the previous check; only a change from true to false between
     * two checks counts as a sign-out.
     */
    public boolean lastAuthenticatedState;

    public SSOHelper(AuthenticationManager authenticationManager,
                     ReachabilityMonitor reachabilityMonitor) {
        this.authenticationManager = authenticationManager;
        this.reachabilityMonitor = reachabilityMonitor;
        lastAuthenticatedState = authenticationManager.isUserAuthenticated();
    }

    public abstract Intent ssoLoginSuccessIntent(Activity activity);
    public abstract Intent ssoLoginErrorIntent(Activity activity);
    public abstract Intent ssoLogoutIntent(Activity activity);


    private boolean checkSignOut(Activity activity) {
        // Example: true at the last check and false now gives signedOut true; the state is
        // refreshed right after in every case, so the logout screen fires once per transition.
        boolean signedOut = lastAuthenticatedState
                && !authenticationManager.isUserAuthenticated();
        lastAuthenticatedState = authenticationManager.isUserAuthenticated();
        if (signedOut) {
            Intent intent = ssoLogoutIntent(activity);
            // CLEAR_TOP with SINGLE_TOP drops the screens above an existing logout destination and
            // hands it the intent, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        return signedOut;
    }

    public final void checkSSOLogin(Activity activity) {
        // A detected sign-out takes priority, so no SSO attempt is made in the same call.
        if (checkSignOut(activity)) {
            return;
        }

        ReachabilityMonitor.NetworkReachabilityEvent event = reachabilityMonitor.getPreviousEvent();
        // Only a known unreachable event blocks the check; a null event, meaning nothing has been
        // reported yet, lets it run.
        boolean disableSsoCheck = event != null && !event.isReachable();
        boolean canCheckSSO = !disableSsoCheck;

        boolean disableSSOCall = activity.getIntent().getBooleanExtra(AVOID_SSO_CALL, false);
        if (authenticationManager.isSSOAuthenticationRequired() &&
                isValidForSSO(activity) && canCheckSSO && !disableSSOCall) {

            Intent ssoSuccessIntent = ssoLoginSuccessIntent(activity);
            Intent ssoErrorIntent = ssoLoginErrorIntent(activity);
            // The error destination carries the flag so that its own checkSSOLogin call skips SSO,
            // which stops a failed login from relaunching the SSO screen over and over.
            ssoErrorIntent.putExtra(AVOID_SSO_CALL, true);

            activity.startActivity(SSOLoginActivity.createIntent(activity,
                    new IntentNavigationEntry.Builder(null, ssoSuccessIntent).clearTop().singleTop()
                            .build(),
                    new IntentNavigationEntry.Builder(null, ssoErrorIntent).clearTop().singleTop()
                            .build()));
        }
    }

    /**
     * Screens that are the SSO screen itself or part of registration or forgot-password flows
     * never trigger SSO.
     */
    public boolean isValidForSSO(Activity activity) {
        return !((activity instanceof SSOLoginActivity) || (activity instanceof RegistrationSwipeActivity)
                || (activity instanceof RegistrationStackActivity) || (activity instanceof ForgotPasswordActivity));
    }

    /**
     * Clears the flag set on the error path so later checks from this screen may start SSO again.
     */
    public final void resetSSOConfig(Activity activity) {
        activity.getIntent().putExtra(AVOID_SSO_CALL, false);
    }

    /**
     * Resyncs the stored state without starting the logout screen, so a sign-out the app made on
     * purpose is not later seen as a transition.
     */
    public void updateState() {
        lastAuthenticatedState = authenticationManager.isUserAuthenticated();
    }

}
