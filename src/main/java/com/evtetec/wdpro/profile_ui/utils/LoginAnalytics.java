/*
 * Sends one analytics action for each sign-in attempt. trackSignInEvent maps the login type and
 * the outcome to an action name and a type label. It adds context entries from the fingerprint
 * preference and the signed-in user. For SSO logins it also adds an entry naming the source app,
 * then hands the built model to AnalyticsHelper.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.google.common.collect.Lists;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.httpclient.authentication.model.DisneyApplications;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoginAnalytics {
	/**
	 * Kept only in source and carrying no value list, so any int can still be passed where it is
	 * used.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface LoginType {
	}

	public static final int MANUAL = 0;
	public static final int SSO = 1;
	public static final int FINGERPRINT = 2;

	public final AnalyticsHelper analyticsHelper;
	public final FingerprintUtils fingerprintUtils;
	public final AuthenticationManager authenticationManager;
	public final Context context;

	@Inject
	public LoginAnalytics(final AnalyticsHelper analyticsHelper,
						  final FingerprintUtils fingerprintUtils,
						  final AuthenticationManager authenticationManager,
						  final Context context) {
		this.fingerprintUtils = fingerprintUtils;
		this.analyticsHelper = analyticsHelper;
		this.authenticationManager = authenticationManager;
		this.context = context;
	}

	public void trackSignInEvent(final boolean success, @LoginType int loginType, final boolean isPasswordScreenShown) {
		final String action;
		final String type;
		// The failure action differs by type: SSO gives "SignInCompleteFail", while fingerprint
		// and manual give "SignInUnsuccessful". Any value other than SSO or FINGERPRINT, including
		// MANUAL or an out-of-range int, falls to the manual branch.
		switch (loginType) {
			case SSO: {
				action = success ? "SignInComplete" : "SignInCompleteFail";
				type = "SSO";
				break;
			}
			case FINGERPRINT: {
				action = success ? "SignInComplete" : "SignInUnsuccessful";
				type = "Fingerprint";
				break;
			}
			default: {
				action = success ? "SignInComplete" : "SignInUnsuccessful";
				type = "Manual";
			}
		}

		DLog.d("trackSignInEvent type: %s, action: %s", type, action);
		final AnalyticsModel.Builder resultBuilder = new AnalyticsModel.Builder(action)
				.addContextEntry("link.category", "SignIn")
				.addContextEntry("login.type", type)
				.addContextEntry("touchid.enabled", fingerprintUtils.isFingerprintPreferenceChecked()
						? "2" : "0");
		// Success adds password.shown, login.count and the user's swid; failure adds only
		// loginfail.count, so password.shown appears just for successful sign-ins.
		if (success) {
			resultBuilder.addContextEntry("password.shown",
					isPasswordScreenShown ? "1" : "0");
			resultBuilder.addContextEntry("login.count", "1");
			resultBuilder.addContextEntry("guest.swid", authenticationManager.getUserSwid());
		} else {
			resultBuilder.addContextEntry("loginfail.count",
					"1");
		}
		if (loginType == SSO) {
			final DisneyApplications disneyApplications = authenticationManager.getDisneyApplications();
			// If the applications holder or its list is null, the source-app entry is skipped and
			// the event is still sent.
			if (disneyApplications != null && disneyApplications.getApplications() != null) {
				final Map.Entry<String, String> ssoLoginAppEntry = AnalyticsConstants.getSSOLoginAppEntry(
						Lists.newArrayList(disneyApplications.getApplications()), context.getPackageName());
				resultBuilder.addContextEntry(ssoLoginAppEntry.getKey(), ssoLoginAppEntry.getValue());
			}
		}
		analyticsHelper.trackAction(resultBuilder.build());
	}

}
