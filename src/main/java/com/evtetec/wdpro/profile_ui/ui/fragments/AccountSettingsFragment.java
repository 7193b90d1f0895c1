/*
 * Lets a signed-in guest change the password through a form of old, new and confirmed password.
 * The save button starts disabled and is enabled in populatePersonalInformation, which also
 * registers the three fields for cleaning. A tap validates the new and confirmation fields and, if
 * both pass, sends the change through the profile manager. The outcome comes back on the bus as an
 * UpdateAccountSettingsEvent, which closes the screen on success or shows an error banner.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.views.PasswordFormView;
import com.evtetec.wdpro.profile_ui.utils.FloatLabelCleanerDelegate;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;
import com.squareup.otto.Subscribe;

/**
 * Account settings of the signed-in guest, opened from the profile hub: changes the password
 * (old password, new password and its confirmation).
 */
public class AccountSettingsFragment extends ProfileBaseAuthenticatedFragment {

    public PasswordFormView passwordForm;
    public Button saveButton;

    @Override
    public int getHeaderTitle() {
        return R.string.account_settings_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_settings, container, false);
        passwordForm = (PasswordFormView) view.findViewById(R.id.password_form);
        saveButton = (Button) view.findViewById(R.id.btn_save);
        // Stays off until populatePersonalInformation runs, so no update can go out before that
        // call.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is not validated here; && skips the confirmation check when the
                // new password fails, which is why the else branch shows the status of both
                // fields.
                if (passwordForm.newPasswordField.validate() && passwordForm.confirmPasswordField.validate()) {
                    showProgress();
                    // Nothing is returned here; the result arrives as an event in
                    // onUpdateAccountSettings, which hides this progress.
                    profileManager.updateAccountSettings(authenticationManager.getUserSwid(), profile,
                            passwordForm.oldPasswordField.getText(), passwordForm.newPasswordField.getText(), null);
                } else {
                    passwordForm.newPasswordField.displayValidationStatus();
                    passwordForm.confirmPasswordField.displayValidationStatus();
                }
            }
        });
        return view;
    }

    @Override
    public void registerViewsToClean() {
        ViewCleanerUtil.ViewCleaner cleaner = new ViewCleanerUtil.ViewCleaner<>(new FloatLabelCleanerDelegate());
        cleaner.addViewToClean(passwordForm.oldPasswordField).addViewToClean(passwordForm.newPasswordField)
                .addViewToClean(passwordForm.confirmPasswordField);
        viewCleanerUtil.addViewCleaner(cleaner);
    }

    @Override
    public void populatePersonalInformation() {
        registerViewsToClean();
        saveButton.setEnabled(true);
    }

    @Subscribe
    public void onFetchProfile(ProfileManager.ProfileDataEvent event) {
        processFetchProfileResponse(event);
    }

    @Subscribe
    public void onUpdateAccountSettings(ProfileManager.UpdateAccountSettingsEvent event) {
        hideProgress();
        if (event.isSuccess()) {
            Toast.makeText(getActivity(), R.string.account_settings_saved, Toast.LENGTH_LONG).show();
            // On success the activity closes, while the long toast stays on screen after it.
            getActivity().finish();
        } else {
            new Banner.Builder(getString(R.string.banner_service_fail_incremental_registration), "ERROR_ACCOUNT_SETTINGS",
                    getActivity()).withNetworkError().cancelable().withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
        }
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/profile/accountsettings";
    }
}
