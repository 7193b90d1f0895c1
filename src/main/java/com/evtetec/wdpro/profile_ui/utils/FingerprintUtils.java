package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;


import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.style.ClickableSpanNoUnderline;

import com.google.common.base.Strings;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper class to read or write the status of the biometric password
 * preference.
 */
@Singleton
public class FingerprintUtils {

	public Context context;
	public AccessibilityManager accessibilityManager;
	public AuthenticationManager authenticationManager;

	/**
	 * Preference key for the user's opt-in to biometric login; reads default to false when it was
	 * never written.
	 */
	public final String FINGERPRINT_FEATURE_PREF = "FINGERPRINT_FEATURE_PREF";
	/**
	 * Reads default to true when never written, so a fresh install counts as first setup until
	 * setDisabledFirstSetup runs.
	 */
	public final String FINGERPRINT_FIRST_TIME_USE_PREF = "FINGERPRINT_FIRST_TIME_USE_PREF";

	public interface FingerprintLegalActionsListener {
		void startFingerprintLegalActivity();
	}

	@Inject
	public FingerprintUtils(Context context, AuthenticationManager authenticationManager) {
		this.context = context;
		this.authenticationManager = authenticationManager;
		// The system service lookup may yield null, so every use of accessibilityManager checks
		// for null first.
		this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
	}

	/**
	 * True only when accessibility is on and touch exploration is active; a null manager counts as
	 * off.
	 */
	private boolean isTouchExplorationAccessibilityEnabled() {
		if (accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
			return true;
		}
		return false;
	}

	private boolean isFeatureFirstSetup() {
		return SharedPreferenceUtility.getBoolean(context, FINGERPRINT_FIRST_TIME_USE_PREF, true);
	}

	public void applyDisclaimerClickableSpan(final TextView consentDisclaimerHyperLinks, final FingerprintLegalActionsListener listener) {
		String learnMoreLegalHyperlink = context.getString(R.string.enable_fingerprint_copy_legal_link_text);
		String consentDisclaimerString = context.getString(R.string.enable_fingerprint_copy, learnMoreLegalHyperlink);
		int consentDisclaimerPosition = consentDisclaimerString.indexOf(learnMoreLegalHyperlink);
		// The span covers just the link text inside the formatted copy, e.g. link text of length
		// 10 found at index 20 gives the range 20 to 30.
		int consentDisclaimerEndPosition = consentDisclaimerPosition + learnMoreLegalHyperlink.length();
		SpannableStringBuilder consentDisclaimerTC = new SpannableStringBuilder(consentDisclaimerString);

		consentDisclaimerTC.setSpan(new ClickableSpanNoUnderline("", v -> listener.startFingerprintLegalActivity()), consentDisclaimerPosition, consentDisclaimerEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		consentDisclaimerHyperLinks.setText(consentDisclaimerTC);
		// Appends the link hint to the description so a screen reader announces that the copy
		// holds a link.
		consentDisclaimerHyperLinks.setContentDescription(consentDisclaimerTC + context.getString(R.string.profile_accessibility_disney_communications_link));
		consentDisclaimerHyperLinks.setMovementMethod(LinkMovementMethod.getInstance());

		// accessibility fixes for disclaimers
		consentDisclaimerHyperLinks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without touch exploration, a whole-view click does nothing here and only the
				// clickable span reacts, so the legal screen is not started twice.
				if (isTouchExplorationAccessibilityEnabled() && consentDisclaimerHyperLinks.isEnabled()) {
					listener.startFingerprintLegalActivity();
				}
			}
		});
	}

	/**
	 * Check whether this supports identifying the user by a unique pattern of
	 * their fingerprint such as a service
	 * {@link Context#FINGERPRINT_SERVICE} exists and at least one fingerprint
	 * is enrolled.
	 * 
	 * @return true if this supports identifying the user by a unique pattern of their
	 *         fingerprint such as a service {@link Context#FINGERPRINT_SERVICE}
	 *         exists and at least one fingerprint is enrolled.
	 */
	public boolean isFingerprintEnrolledOnDevice() {
		// Enrollment is queried only when hardware is detected; any null manager yields false.
		FingerprintManager hardwareManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
		if (hardwareManager != null && hardwareManager.isHardwareDetected()) {
			FingerprintManager enrolledManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			return enrolledManager != null && enrolledManager.hasEnrolledFingerprints();
		}
		return false;
	}

	/**
	 * Check whether this device supports identifying the user by a unique pattern of
	 * their fingerprint with a service {@link Context#FINGERPRINT_SERVICE}
	 * 
	 * @return true if this device supports identifying the user by a unique pattern of their
	 *         fingerprint such as a service {@link Context#FINGERPRINT_SERVICE}
	 *         available.
	 */
	public boolean isFingerprintHardwareDetected() {
		FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
		return fingerprintManager != null && fingerprintManager.isHardwareDetected();
	}

	public boolean isFingerprintPreferenceChecked() {
		return SharedPreferenceUtility.getBoolean(context, FINGERPRINT_FEATURE_PREF, false);
	}

	/**
	 * It is conditional whether we hide or show passwords out of simplicity,
	 * security, or a combination of both.
	 * 
	 * @param email
	 *            The email of the current user, blank if it's intended to be
	 *            unspecified
	 * @param swid
	 *            The swid of the current user, blank if it's intended to be
	 *            unspecified
	 * @param fromIntentValue if true, the password views are never hidden
	 * @return True if the password should be hidden for the user input, false
	 *         if not.
	 */
	public boolean shouldHidePasswordViews(final String email, final String swid, final boolean fromIntentValue) {

		// Checks run in this order, and the intent flag overrides every other input.
		if (fromIntentValue) {
			return false;
		}
		// When we are not logging in the current user, we should show the
		// fields.
		if (!Strings.isNullOrEmpty(swid)) {
			return false;
		}
		// When Strings.isNullOrEmpty(email) is false and the email is not the signed-in user's, the password fields
		// stay visible.
		if (!Strings.isNullOrEmpty(email) && !email.equals(authenticationManager.getUserEmail())) {
			return false;
		}
		// Hidden only when fingerprints are enrolled and every dialog condition in
		// shouldShowFingerprintDialog holds.
		if (isFingerprintEnrolledOnDevice()) {
			return shouldShowFingerprintDialog();
		}

		return false;
	}

	/**
	 * Check to see if the password fields are to be hidden on the device.
	 * 
	 * @return True if the password fields should be hidden, or false if not.
	 */
	public boolean shouldShowFingerprintDialog() {
		// Each failed check logs which condition stopped the dialog.
		if (!isFingerprintHardwareDetected()) {
			DLog.w("shouldShowFingerprintDialog, isFingerprintHardwareDetected was false");
			return false;
		}
		if (!isFingerprintPreferenceChecked()) {
			DLog.w("shouldShowFingerprintDialog, isFingerprintPreferenceChecked was false");
			return false;
		}
		// Stays false until setDisabledFirstSetup clears the flag, so the first-use dialog always
		// comes first.
		if (isFeatureFirstSetup()) {
			DLog.w("shouldShowFingerprintDialog, isFeatureFirstSetup was true (first use dialog must be shown first)");
			return false;
		}

		// Check if the password is stored
		return PasswordStoreHelper.hasPassword(context);
	}

	/**
	 * Check to see if the fingerprints dialog should be shown immediately on screen landing
	 * on the the device.
	 * 
	 * @return True if the dialog should be shown.
	 */
	public boolean shouldShowFingerprintDialogAutomatically(final String emailTxt, final String passwordTxt, final boolean fromIntentTicketing) {

		return shouldHidePasswordViews(emailTxt, passwordTxt, fromIntentTicketing);
	}

	/**
	 * Check to see if the fingerprints dialog should be shown
	 * when the user has clicked a login button on the device.
	 *
	 * @return True if the dialog should be shown.
	 */
	public boolean shouldShowFingerprintDialogOnClick(final String emailTxt, final String passwordTxt) {

		// The intent flag is fixed to false, so only email, swid and fingerprint state decide.
		return shouldHidePasswordViews(emailTxt, passwordTxt, false);
	}

	/**
	 * Utility function to determine whether the first use dialog should be
	 * displayed for this device.
	 * 
	 * @return True if the dialog should be shown.
	 */
	public boolean shouldShowFingerprintFirstUseDialog() {
		// True only on capable hardware after opt-in and before setDisabledFirstSetup has run.
		return isFingerprintHardwareDetected() && isFingerprintPreferenceChecked() && isFeatureFirstSetup();
	}

	public void setFingerprintPreferenceChecked(boolean isChecked) {
		SharedPreferenceUtility.putBoolean(context, FINGERPRINT_FEATURE_PREF, isChecked);
	}

	public void setDisabledFirstSetup() {
		// One-way: nothing in this class sets the flag back to true.
		SharedPreferenceUtility.putBoolean(context, FINGERPRINT_FIRST_TIME_USE_PREF, false);
	}
}
