/*
 * Shows a fingerprint sign-in dialog and reports its outcome on the injected StickyEventBus as a
 * FingerprintDialogResultEvent. onCreate injects bus and passwordStoreHelper through the
 * application's component. onCreateView builds a FingerprintDialogHelper around the layout's views
 * with this fragment as the callback, and onResume and onPause start and stop its listening. A
 * successful scan stores the password and a verified flag, then dismisses; cancel and dismiss each
 * post the stored result and clear it.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.utils.FingerprintDialogHelper;
import com.evtetec.wdpro.profile_ui.utils.PasswordStoreHelper;
import com.squareup.otto.StickyEventBus;

import javax.inject.Inject;

public class FingerprintDialogFragment extends DialogFragment implements FingerprintDialogHelper.FingerprintScanCallback {

    public FingerprintDialogHelper fingerprintDialogHelper;

    @Inject
    public StickyEventBus bus;

    @Inject
    public PasswordStoreHelper passwordStoreHelper;

    /**
     * Together with password, this holds the pending result between onFingerprintAuthenticated and
     * the dismissal that posts it.
     */
    public boolean fingerprintVerified;

    public String password;

    /**
     * Immutable pair posted on the bus: the verified flag and the password, which is null unless a
     * scan succeeded.
     */
    public static class FingerprintDialogResultEvent {
        public final boolean fingerprintVerified;
        public final String password;

        public FingerprintDialogResultEvent(boolean fingerprintVerified, String password) {
            this.fingerprintVerified = fingerprintVerified;
            this.password = password;
        }

        public boolean isFingerprintVerified() {
            return fingerprintVerified;
        }

        public String getPassword() {
            return password;
        }
    }

    public static FingerprintDialogFragment newInstance() {
        return new FingerprintDialogFragment();
    }

    /**
     * Posts first and then resets both fields, so a post that follows without a new successful
     * scan reports false and a null password.
     */
    private void notifyFingerprintResult() {
        bus.post(new FingerprintDialogResultEvent(fingerprintVerified, password));
        fingerprintVerified = false;
        password = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DLog.d("onCancel");
        notifyFingerprintResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application object must implement ProfileUIComponentProvider or this cast throws
        // ClassCastException; injection happens here so passwordStoreHelper is set before
        // onCreateView hands it to the helper.
        ProfileUIComponentProvider profileUIComponentProvider = (ProfileUIComponentProvider) getActivity().getApplication();
        profileUIComponentProvider.getProfileUiComponent().inject(this);
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        fingerprintVerified = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.fingerprint_dialog_sign_in));

        final View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);

        final Button cancelButton = (Button) v.findViewById(R.id.cancel_fingerprint_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing after the state is saved would commit a fragment transaction and
                // throw IllegalStateException, so the click is ignored and the dialog stays open.
                if (!isStateSaved()) {
                    dismiss();
                }
            }
        });

        Button showSecuritySettingsButton = (Button) v.findViewById(R.id.show_security_settings_button);
        // The helper receives this fragment as its FingerprintScanCallback and the injected
        // passwordStoreHelper; it is rebuilt on every onCreateView.
        fingerprintDialogHelper = new FingerprintDialogHelper(getActivity(),
                (ImageView) v.findViewById(R.id.fingerprint_icon),
                (TextView) v.findViewById(R.id.fingerprint_status),
                showSecuritySettingsButton,
                this, passwordStoreHelper);

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismisses as DialogFragment does, then always reports the result.
        super.onDismiss(dialog);
        DLog.d("onDismiss");
        notifyFingerprintResult();
    }

    @Override
    public void onFingerprintAuthenticated(String password) {
        DLog.d("Fingerprint verified!");
        fingerprintVerified = true;
        this.password = password;
        if (!isStateSaved()) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        // Listening stops here and restarts in onResume.
        super.onPause();
        fingerprintDialogHelper.stopListening();
    }

    @Override
    public void onResume() {
        // onCreateView has already run by the time the fragment resumes, so the helper exists when
        // listening starts here.
        super.onResume();
        fingerprintDialogHelper.startListening();
    }
}
