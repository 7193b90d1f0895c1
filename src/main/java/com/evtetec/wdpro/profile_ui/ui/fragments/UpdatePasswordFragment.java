/*
 * Lets the user choose a new password in two fields. The save button is enabled only while every
 * field in fieldsToValidate passes validation. On save, the UI is locked, both the old and the new
 * password go through LazyHelpersKt.encode, and profileManager.updatePassword is called with the
 * user's swid. The outcome arrives as a ProfileManager.UpdatePasswordEvent in the @Subscribe
 * handler. That handler unlocks the UI and then either reports success to the host activity or
 * shows an inline error or a banner. Use newInstance so that onCreate can read requisites and
 * oldPassword from the arguments.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.ContentAwareTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.widget.Loader;
import com.squareup.otto.Subscribe;

import d.d.a.l.a.LazyHelpersKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for password updates.
 */
public class UpdatePasswordFragment extends ProfileBaseFragment {
    public Button saveButton;
    public FloatLabelTextField passwordTextField;
    public FloatLabelTextField confirmPasswordTextField;
    public ScrollView incrementalScrollView;
    public OnUpdatePasswordListener updatePasswordListener;
    /**
     * Holds the new and confirm fields in that order, and is rebuilt on every onCreateView.
     */
    public List<AbstractFloatLabelTextField> fieldsToValidate = new ArrayList<>();
    public Loader loader;

    // Login requisites carrying the user's swid
    public LoginRequisites requisites;
    /**
     * Current password received through the arguments; it is encoded before being sent and
     * returned to the host on success.
     */
    public String oldPassword;

    /**
     * A field fails when it is empty and not allowed to be empty, or when validate() returns
     * false. There is no break, so validate() runs on every field. Example: a valid new password
     * with an empty confirm field gives false and disables the button.
     */
    private boolean checkEnableButton() {
        boolean isEnabled = true;
        if (fieldsToValidate != null) {
            // Every field is validated, even after one has failed
            for (AbstractFloatLabelTextField field : fieldsToValidate) {
                if (!(field.isEmptyAllowed() || !TextUtils.isEmpty(field.getText()))
                        || !field.validate()) {
                    isEnabled = false;
                }
            }
        }
        // The button state is updated on every call, not only when the result changes.
        saveButton.setEnabled(isEnabled);
        return isEnabled;
    }

    /**
     * Stores requisites under the LoginRequisites class name and the old password under
     * "oldPassword"; onCreate reads these same keys.
     */
    public static UpdatePasswordFragment newInstance(LoginRequisites requisites, String oldPassword) {
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(LoginRequisites.class.getName(), requisites);
        args.putString("oldPassword", oldPassword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.password_update_screen_name;
    }

    /**
     * The host activity must implement {@link OnUpdatePasswordListener}.
     *
     * @param activity the {@link Activity} to attach to
     */
    @Override
    public void onAttach(Activity activity) {
        // The cast fails immediately if the host activity does not implement
        // OnUpdatePasswordListener.
        super.onAttach(activity);
        try {
            updatePasswordListener = (OnUpdatePasswordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnIncrementalRegistrationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, requisites and oldPassword stay null.
        if (getArguments() != null) {
            requisites = (LoginRequisites) getArguments().getSerializable(LoginRequisites.class.getName());
            oldPassword = getArguments().getString("oldPassword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_password, container, false);

        incrementalScrollView = (ScrollView) view.findViewById(R.id.incremental_scroll);
        passwordTextField = (ContentAwareTextField) view.findViewById(R.id.new_password);
        // A new list for each created view, so the fields of a previous view are not kept.
        fieldsToValidate = new ArrayList<>();
        fieldsToValidate.add(passwordTextField);
        confirmPasswordTextField = (ContentAwareTextField) view.findViewById(R.id.confirm_password);
        // On Enter, marks the confirm field invalid if it fails validation. Returning false lets
        // the key event continue to its default handling.
        confirmPasswordTextField.getEditText().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!confirmPasswordTextField.validate()) {
                        confirmPasswordTextField.showNotValid(true);
                    }
                }
                return false;
            }
        });
        confirmPasswordTextField.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The validation status is shown only for non-empty text, so a cleared confirm
                // field is not marked. The button state is recomputed on every change.
                if (!confirmPasswordTextField.getEditText().getText().toString().isEmpty()) {
                    confirmPasswordTextField.displayValidationStatus();
                }
                checkEnableButton();
            }
        });
        fieldsToValidate.add(confirmPasswordTextField);

        saveButton = (Button) view.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation runs again on click, and nothing is sent unless every field passes.
                if (checkEnableButton()) {
                    // The button and inputs stay disabled and the loader stays visible until
                    // onUpdatePassword restores them.
                    saveButton.setEnabled(false);
                    showProgressLoader(v, loader);
                    disableInputFields();
                    String oldPasswordEncoded = LazyHelpersKt.encode(oldPassword);
                    String passwordEncoded = LazyHelpersKt.encode(passwordTextField.getText());
                    // requisites must have come from the arguments; getSwid() supplies the account
                    // identifier for the request.
                    profileManager.updatePassword(requisites.getSwid(),
                            oldPasswordEncoded, passwordEncoded);
                }
                // Tracked on every click, including clicks that fail validation.
                analyticsHelper.trackAction("UpdateMyPassword", AnalyticsConstants
                        .PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
            }
        });

        // The click listener reads loader when it runs, so assigning it after the listener is set
        // still works.
        loader = (Loader) view.findViewById(R.id.delivery_loader);

        return view;
    }

    /**
     * Receives the update result through the fragment's subscription. The loader, input fields and
     * clickability are restored before any branch, so every outcome leaves the form usable.
     */
    @Subscribe
    public void onUpdatePassword(ProfileManager.UpdatePasswordEvent updatePasswordEvent) {
        hideProgressLoader(saveButton, loader);
        enableInputFields();
        saveButton.setClickable(true);

        if (updatePasswordEvent.isSuccess()) {
            analyticsHelper.trackStateWithSTEM("tools/signin/updatepassword/success", UpdatePasswordFragment
                    .class.getSimpleName(), analyticsHelper.getDefaultContext());
            // Sends the host the original requisites and the old password.
            updatePasswordListener.onPasswordUpdateSuccessful(requisites, oldPassword);
        } else {
            int bannerDetailId;
            // Checked in order. The filthy-value case and any unrecognized failure end in a
            // banner. Each of the five password-rule failures puts an inline error on the
            // new-password field and returns without a banner.
            if (updatePasswordEvent.isInvalidValueFilthy()) {
                bannerDetailId = R.string.banner_invalid_value_filthy;
            } else if (updatePasswordEvent.isInvalidPasswordUsingProfileInformation()) {
                ProfileUIViewUtils.showAndTrackPasswordInlineError(analyticsHelper, R.string.banner_invalid_password_have_personal_info,
                        passwordTextField);
                return;
            } else if (updatePasswordEvent.isInvalidPasswordPasswordMissingExpectedChars()) {
                ProfileUIViewUtils.showAndTrackPasswordInlineError(analyticsHelper, R.string
                        .banner_invalid_password_missing_expected_chars, passwordTextField);
                return;
            } else if (updatePasswordEvent.isInvalidPasswordTooCommon()) {
                ProfileUIViewUtils.showAndTrackPasswordInlineError(analyticsHelper, R.string.banner_invalid_password_too_common,
                        passwordTextField);
                return;
            } else if (updatePasswordEvent.isInvalidPasswordLikePhoneNumber()) {
                ProfileUIViewUtils.showAndTrackPasswordInlineError(analyticsHelper, R.string.banner_invalid_password_is_like_phone_number,
                        passwordTextField);
                return;
            } else if (updatePasswordEvent.isInvalidPasswordSize()) {
                ProfileUIViewUtils.showAndTrackPasswordInlineError(analyticsHelper, R.string.banner_invalid_password_size, passwordTextField);
                return;
            } else {
                // Fallback message for failures that no check above recognizes.
                bannerDetailId = R.string.banner_service_fail_incremental_registration;
            }

            String bannerText = getString(bannerDetailId);
            FragmentActivity activity = getActivity();
            // The banner carries the tag "ERROR_UPDATE_PASSWORD", is shown in the network-error
            // style, can be cancelled, and is tracked as an ERROR banner.
            Banner.Builder builder = new Banner.Builder(bannerText, "ERROR_UPDATE_PASSWORD",
                    activity);
            builder.withNetworkError().cancelable().withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
        }
    }

    @Override
    public String getAnalyticsPageName() {
        // Page name used for analytics on this screen.
        return "tools/signin/updatepassword";
    }

    /**
     * Contract for the host activity, called only when the update succeeds.
     */
    public interface OnUpdatePasswordListener {
        void onPasswordUpdateSuccessful(LoginRequisites requisites, String password);

    }
}
