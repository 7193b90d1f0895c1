/*
 * Lets the guest enter and confirm a new password, sends it through the profile manager with the
 * two values the fragment was created with, and reports the outcome. The save button validates
 * both password fields before it shows progress and calls resetPassword. The answer arrives as a
 * ResetPasswordEvent on the Otto bus; the handler hides progress, then either tells the host
 * activity through OnResetPasswordListener or shows an error banner. Build the fragment with
 * newInstanceForSHDR and attach it to an activity that implements the listener.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.views.PasswordFormView;
import com.evtetec.wdpro.support.dialog.Banner;
import com.squareup.otto.Subscribe;

/**
 * Last step of the forgot-password flow: the guest sets a new password for the code the pin-code
 * step verified. The host activity must implement {@link OnResetPasswordListener}.
 */
public class ResetPasswordFragment extends ProfileBaseFragment {

    /**
     * Argument keys written by newInstanceForSHDR and read on save; getArguments() holds these
     * values only for a fragment built by that factory.
     */
    private static final String RESET_CODE = "resetCode";
    private static final String EMAIL = "email";

    /**
     * Set to the host activity in onAttach and called only after a successful reset.
     */
    public OnResetPasswordListener listener;
    public PasswordFormView passwordForm;

    /**
     * ForgotPasswordActivity hands on what the pin-code step verified: the guest's swid as the
     * reset code and the pin code the guest typed.
     */
    public static ResetPasswordFragment newInstanceForSHDR(String resetCode, String email) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(RESET_CODE, resetCode);
        args.putString(EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.forgot_change_password_title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnResetPasswordListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's name, so a host without the listener fails at attach
            // time instead of later, when a reset succeeds.
            throw new ClassCastException(activity.toString() + " must implement OnResetPasswordListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        passwordForm = (PasswordFormView) view.findViewById(R.id.password_form);
        final Button saveButton = (Button) view.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the short-circuit, the confirm field is validated only when the new
                // password passes; the else branch then shows the status of both fields.
                if (passwordForm.newPasswordField.validate() && passwordForm.confirmPasswordField.validate()) {
                    // Progress is hidden only in onResetPassword, when the bus delivers the result
                    // event.
                    showProgress();
                    // The user API takes the clickback (pin) code, the new password and the swid.
                    profileManager.resetPassword(getArguments().getString(EMAIL), passwordForm.newPasswordField.getText(),
                            getArguments().getString(RESET_CODE), "", getString(R.string.reset_password_email_language_code));
                } else {
                    passwordForm.newPasswordField.displayValidationStatus();
                    passwordForm.confirmPasswordField.displayValidationStatus();
                }
            }
        });
        return view;
    }

    @Subscribe
    public void onResetPassword(ProfileManager.ResetPasswordEvent event) {
        // Progress is hidden before branching, so it goes away on success and on failure alike.
        hideProgress();
        if (event.isSuccess()) {
            listener.passwordReset();
        } else {
            // An expired pin code gets its own message; every other failure gets the generic
            // service-failure text in a cancelable network-error banner tagged for analytics.
            int message = event.isPinCodeExpired() ? R.string.pin_code_expire : R.string.banner_service_fail_incremental_registration;
            new Banner.Builder(getString(message), "ERROR_RESET_PASSWORD", getActivity()).withNetworkError().cancelable()
                    .withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/signin/resetpassword";
    }

    public interface OnResetPasswordListener {
        void passwordReset();
    }
}
