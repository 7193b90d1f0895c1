/*
 * Shows a fingerprint first-use dialog and posts a FingerprintFirstUseEvent on the injected bus
 * each time it is dismissed. onCreate injects bus and fingerprintUtils and calls
 * setDisabledFirstSetup right away, before anything is shown. The confirm button only dismisses.
 * The two-argument newInstance attaches arguments only when incremental registration is required,
 * and the event's isIncrementalRegistrationRequired tells whether those arguments were present.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.squareup.otto.StickyEventBus;

import javax.inject.Inject;

public class FingerprintFirstUseDialogFragment extends DialogFragment {
    @Inject
    public StickyEventBus bus;

    @Inject
    public FingerprintUtils fingerprintUtils;

    public static final String OLD_PASSWORD_ARG = "OLD_PASSWORD_ARG";
    public static final String LOGIN_REQUISITES_ARG = "LOGIN_REQUISITES_ARG";

    /**
     * Inner, non-static class so its constructor can call the fragment's private readers; the
     * bundle is read once, when the event is built in onDismiss.
     */
    public class FingerprintFirstUseEvent {
        public LoginRequisites loginRequisites;
        public String oldPassword;

        public FingerprintFirstUseEvent(Bundle arguments) {
            this.loginRequisites = getLoginRequisitesForIncRegistration(arguments);
            this.oldPassword = getOldPasswordForIncRegistration(arguments);
        }

        public LoginRequisites getLoginRequisites() {
            return loginRequisites;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        /**
         * True only when requisites were put in the bundle, which newInstance does only if
         * loginRequisites.isIncRegistrationRequired() held.
         */
        public boolean isIncrementalRegistrationRequired() {
            return loginRequisites != null;
        }
    }

    public static FingerprintFirstUseDialogFragment newInstance() {
        return new FingerprintFirstUseDialogFragment();
    }

    /**
     * A null bundle or a missing key yields null. For example, newInstance() sets no arguments, so
     * getArguments() is null and both event fields end up null.
     */
    private LoginRequisites getLoginRequisitesForIncRegistration(Bundle bundle) {
        return (bundle != null && bundle.containsKey(LOGIN_REQUISITES_ARG)) ?
                (LoginRequisites) bundle.getSerializable(LOGIN_REQUISITES_ARG) : null;
    }

    private String getOldPasswordForIncRegistration(Bundle bundle) {
        // newInstance stores the password with putSerializable, but since it is a String,
        // getString reads it back; a missing key or a stored null gives null.
        return (bundle != null && bundle.containsKey(OLD_PASSWORD_ARG)) ?
                bundle.getString(OLD_PASSWORD_ARG, null) : null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel triggers onCancel and then onDismiss, and onDismiss posts the event.
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ProfileUIComponentProvider profileUIComponentProvider = (ProfileUIComponentProvider) getActivity().getApplication();
        profileUIComponentProvider.getProfileUiComponent().inject(this);
        super.onCreate(savedInstanceState);
        // Runs on every creation, including re-creation of the fragment, before the dialog is
        // displayed or confirmed.
        fingerprintUtils.setDisabledFirstSetup();
        setStyle(STYLE_NORMAL, R.style.ProfileUI_Translucent_BannerBlue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_fragment_fingerprint_first_use, container, false);
        v.findViewById(R.id.confirm_first_use_button).setOnClickListener(v1 -> dismiss());
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posting after the dismissal means every dismissal, the confirm button included, reports.
        super.onDismiss(dialog);
        bus.post(new FingerprintFirstUseEvent(getArguments()));
    }

    /**
     * With loginRequisites null or not requiring incremental registration, no bundle is set. Even
     * a non-null oldPassword is then dropped, and the event reports false with a null password.
     */
    public static FingerprintFirstUseDialogFragment newInstance(LoginRequisites loginRequisites, String oldPassword) {
        FingerprintFirstUseDialogFragment fingerprintFirstUseDialogFragment = new FingerprintFirstUseDialogFragment();
        if (loginRequisites != null && loginRequisites.isIncRegistrationRequired()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(LOGIN_REQUISITES_ARG, loginRequisites);
            bundle.putSerializable(OLD_PASSWORD_ARG, oldPassword);
            fingerprintFirstUseDialogFragment.setArguments(bundle);
        }
        return fingerprintFirstUseDialogFragment;
    }
}
