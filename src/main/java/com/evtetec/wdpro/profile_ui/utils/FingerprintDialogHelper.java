/*
 * Drives the fingerprint prompt's icon, message and settings button through an authentication run
 * and reports the outcome. startListening checks for hardware, a secure lock screen and enrolled
 * fingerprints, then authenticates with a cipher from PasswordStoreHelper when one is available,
 * with this object receiving the callbacks. Transient errors revert to the hint after
 * ERROR_TIMEOUT_MILLIS through the shared mResetErrorTextRunnable, while settings and fatal errors
 * stay until reset. On success the stored password is decrypted with the returned cipher and
 * handed to FingerprintScanCallback after SUCCESS_DELAY_MILLIS.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.R;

import com.google.common.base.Preconditions;

import javax.crypto.Cipher;

/**
 * Handles displaying all the ui information for scanning the fingerprint. This has imagery and text
 * for scanning, error spots, and success spots.
 */
public class FingerprintDialogHelper extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * How long a transient error stays before the hint returns.
     */
    public static final long ERROR_TIMEOUT_MILLIS = 1600;
    /**
     * Pause after success so the success state is seen before the callback fires.
     */
    public static final long SUCCESS_DELAY_MILLIS = 1300;

    public final FingerprintManagerCompat fingerprintManager;
    public KeyguardManager keyguardManager;
    public Context context;
    public final ImageView fingerprintIcon;
    public final TextView fingerprintTextView;
    public final Button showSettingsButton;
    public CancellationSignal cancellationSignal;
    public final AccessibilityManager accessibilityManager;

    /**
     * When true, errors other than cancellation reported by the system are not shown.
     */
    public boolean selfCancelled;
    public final FingerprintScanCallback fingerprintScanCallback;
    public final PasswordStoreHelper passwordStoreHelper;

    public FingerprintDialogHelper(Context context, ImageView fingerprintIcon,
                                   TextView fingerprintTextView, Button showSettingsButton,
                                   FingerprintScanCallback fingerprintScanCallback, PasswordStoreHelper passwordStoreHelper) {
        // Only the context and the three views are checked here; a null one throws
        // NullPointerException with the given message.
        Preconditions.checkNotNull(context, "Context was null");
        Preconditions.checkNotNull(fingerprintIcon, "fingerprintIcon was null");
        Preconditions.checkNotNull(fingerprintTextView, "fingerprintTextView was null");
        Preconditions.checkNotNull(showSettingsButton, "showSettingsButton was null");

        fingerprintManager = FingerprintManagerCompat.from(context);

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        this.context = context;

        this.fingerprintIcon = fingerprintIcon;
        this.fingerprintTextView = fingerprintTextView;
        this.showSettingsButton = showSettingsButton;

        // Opens system security settings so the user can set a secure lock screen or enroll a
        // fingerprint.
        this.showSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecuritySettings(v.getContext());
            }
        });

        this.fingerprintScanCallback = fingerprintScanCallback;
        this.passwordStoreHelper = passwordStoreHelper;

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public void openSecuritySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // NEW_TASK lets a non-activity context start the screen; the resolveActivity check skips
        // the launch where no settings activity exists, avoiding ActivityNotFoundException.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows an error the user can fix in settings, reveals the button, and cancels any pending
     * reset so the message stays.
     */
    public void showSettingCorrectableError(int resId) {
        showSettingsButton.setVisibility(View.VISIBLE);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        fingerprintTextView.setText(resId);
        fingerprintTextView
                .setTextColor(ContextCompat.getColor(fingerprintTextView.getContext(),
                        R.color.snowball_alert_orange));
        fingerprintTextView.removeCallbacks(mResetErrorTextRunnable);
        announceTextChangeForAccessibility();
    }

    /**
     * Like the settings error, but leaves the button's visibility unchanged.
     */
    public void showFatalFingerprintError(int resId) {
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        fingerprintTextView.setText(resId);
        fingerprintTextView
                .setTextColor(ContextCompat.getColor(fingerprintTextView.getContext(),
                        R.color.snowball_alert_orange));
        fingerprintTextView.removeCallbacks(mResetErrorTextRunnable);
        announceTextChangeForAccessibility();
    }

    /**
     * One shared instance, so removeCallbacks can cancel exactly the reset that
     * showFingerprintError posted.
     */
    public Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            resetDisplayedError();
        }
    };

    /**
     * Restores the idle state: hint text and color, plain fingerprint icon, settings button
     * hidden.
     */
    private void resetDisplayedError() {
        fingerprintTextView.removeCallbacks(mResetErrorTextRunnable);
        showSettingsButton.setVisibility(View.GONE);
        fingerprintTextView.setTextColor(ContextCompat.getColor(fingerprintTextView.getContext(),
                R.color.fingerprint_hint_material));
        fingerprintTextView.setText(R.string.fingerprint_hint);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
        announceTextChangeForAccessibility();
    }

    public void showFingerprintError(int resId) {
        showFingerprintError(fingerprintTextView.getContext().getResources().getText(resId));
    }

    public void showFingerprintError(CharSequence error) {
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        fingerprintTextView.setText(error);
        fingerprintTextView
                .setTextColor(ContextCompat.getColor(fingerprintTextView.getContext(),
                        R.color.snowball_alert_orange));
        fingerprintTextView.removeCallbacks(mResetErrorTextRunnable);
        // Removing before posting keeps at most one pending reset, so each new error restarts the
        // 1600 ms timer; e.g. errors at 0 and 1000 ms reset the display at 2600 ms.
        fingerprintTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
        announceTextChangeForAccessibility();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Cancellation is only logged, not shown.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            DLog.w("Fingerprint canceled error, " +
                    "This behavior is expected when the dialog is opened multiple times.");

        } else if (!selfCancelled) {
            showFingerprintError(errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A read that matched no enrolled fingerprint gets a transient not-recognized message.
        showFingerprintError(R.string.fingerprint_not_recognized);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints from the system use the same transient error display.
        showFingerprintError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Cancels any pending reset so it cannot overwrite the success state during the delay.
        fingerprintTextView.removeCallbacks(mResetErrorTextRunnable);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success);
        fingerprintTextView
                .setTextColor(ContextCompat.getColor(fingerprintTextView.getContext(),
                        R.color.fingerprint_success_material));
        fingerprintTextView.setText(R.string.fingerprint_success);
        FingerprintManagerCompat.CryptoObject cryptoObject = result.getCryptoObject();
        String password = null;
        // Without a crypto object, or when decryption yields null, password stays null and the
        // stored password is deleted; the callback still runs and receives null.
        if (cryptoObject != null) {
            password = passwordStoreHelper.retrievePassword(cryptoObject.getCipher());
        }
        if (password == null) {
            passwordStoreHelper.deletePassword();
        }
        final String passwordRetrieved = password;
        // The callback runs SUCCESS_DELAY_MILLIS later through the icon's message queue, and only
        // if a callback was supplied.
        fingerprintIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fingerprintScanCallback != null) {
                    fingerprintScanCallback.onFingerprintAuthenticated(passwordRetrieved);
                }
            }
        }, SUCCESS_DELAY_MILLIS);
        announceTextChangeForAccessibility();
    }

    public void stopListening() {
    }

    @SuppressWarnings("ResourceType")
    public void startListening() {
        // Check whether the device has a Fingerprint sensor.
        int version = Build.VERSION.SDK_INT;
        // Checks run in order, and the first failure shows its error and returns without
        // authenticating; missing hardware is fatal, while an insecure lock screen or no enrolled
        // fingerprints can be fixed in settings.
        if (!fingerprintManager.isHardwareDetected()) {
            showFatalFingerprintError(R.string.fingerprint_error_hardware_unsupported);
            return;
        }

        if (!keyguardManager.isKeyguardSecure()) {
            showSettingCorrectableError(R.string.fingerprint_error_keyguard_not_secure);
            return;
        }

        // Check whether the user has registered at least one Fingerprint.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            showSettingCorrectableError(R.string.fingerprint_error_fingerprints_not_enrolled);
            return;
        }
        // Clears any earlier error before a new attempt.
        resetDisplayedError();

        Cipher cipher = passwordStoreHelper.getCipher();
        FingerprintManagerCompat.CryptoObject cryptoObject = null;
        // A null cipher means authentication runs without a crypto object, so a success cannot
        // retrieve a password.
        if (cipher != null) {
            cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
        }
        // Passes no flags, no cancellation signal and no handler; results arrive through this
        // object's overrides.
        fingerprintManager.authenticate(cryptoObject, 0, null, this, null);
        fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
    }

    private void announceTextChangeForAccessibility() {
        // Announces only when touch exploration is on, so users relying on spoken feedback hear
        // each status change.
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            fingerprintTextView.announceForAccessibility(fingerprintTextView.getText());
        }
    }

    /**
     * Receives the decrypted password after a successful scan, or null when none could be
     * retrieved.
     */
    public interface FingerprintScanCallback {
        void onFingerprintAuthenticated(String password);
    }
}
