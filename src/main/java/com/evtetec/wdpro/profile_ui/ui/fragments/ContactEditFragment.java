/*
 * Builds and runs a screen for editing a profile's contact information. The inflated layout holds
 * either billing and shipping address forms or, when there is no billing form, only a country
 * picker with tagged email and mobile fields; phone input uses either an international view or an
 * older two-field layout, chosen by ProfileConfiguration. populatePersonalInformation fills the
 * fields from the inherited profile and wires listeners that mostly funnel into checkEnableButton,
 * which compares the screen with the profile and validates the fields. Saving hands Address and
 * Phone values to ProfileManager.updateAccountRequest. The answer returns through the
 * Otto-subscribed onUpdateContactEvent, which finishes the activity on success or restores the
 * inputs and reports errors.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.google.common.collect.FluentIterable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.profile_ui.model.address_form.AddressCountryConfig;
import com.evtetec.wdpro.profile_ui.ui.input.CountryPickerTextField;
import com.evtetec.wdpro.profile_ui.ui.input.StatePickerTextField;
import com.evtetec.wdpro.profile_ui.ui.validation.PhoneNumberValidatorFactory;
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior;
import com.evtetec.wdpro.profile_ui.ui.views.AddressFormView;
import com.evtetec.wdpro.profile_ui.utils.AddressFormCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.FloatLabelCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.InternationalPhoneNumbersViewCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.PhoneUtils;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.accessibility.DisneyCheckBox;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.EmptyValidator;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumberPicker;
import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumbersView;
import com.evtetec.wdpro.support.international_phone_numbers.UICountry;
import com.evtetec.wdpro.support.util.AnimUtils;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;
import com.evtetec.wdpro.support.widget.Loader;
import com.squareup.otto.Subscribe;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the inherited members profile, profileManager, authenticationManager, analyticsHelper,
 * accessibilityListener and viewCleanerUtil, none of which is assigned in this class.
 */
public class ContactEditFragment extends ProfileBaseAuthenticatedFragment {

    /**
     * Tags looked up with findViewWithTag. Whether the inflated layout carries the billing-form
     * tag decides between the two-address mode and the country-only mode. Both the mobile and
     * email tags must resolve before the SHDR fields are validated, filled or submitted.
     */
    public static final String CONTACT_SHIPPING_ADDRESS_FORM = "contactInfoShippingAddressForm";
    public static final String CONTACT_BILLING_ADDRESS_FORM = "contactInfoBillingAddressForm";
    public static final String CONTACT_INFO_MOBILE_PHONE = "contactInfoMobileNumber";
    public static final String CONTACT_INFO_EMAIL_ADDRESS = "contactInfoEmailAddress";

    /**
     * Filled by the component injection in onAttach, so it is null until the fragment is attached.
     */
    @Inject
    public ProfileConfiguration profileConfiguration;
    @Inject
    public AffiliationsCache affiliationsCache;

    /**
     * Expanded and collapsed by the shared animatorSet as the same-address checkbox changes; the
     * visibility checks in modifyShippingSectionVisibility rely on it being either VISIBLE or
     * GONE.
     */
    public View shippingSection;
    public Loader loader;
    public AddressFormView billingAddressFormView;
    public AddressFormView shippingAddressFormView;
    public StatePickerTextField billingCityStatePicker;
    public CountryPickerTextField countryTextField;
    /**
     * Created in code only when the billing form exists, then added to the layout's checkbox
     * container.
     */
    public DisneyCheckBox checkBoxSameBillingAddress;
    public AccessibilityStatefulBehavior saveProfileButton;
    /**
     * The billing state picker's original focus listener, kept so the collapse animation can
     * detach it while running and put it back when it ends.
     */
    public View.OnFocusChangeListener billingFocusListener;
    /**
     * One set shared by every expand and collapse; created in onCreate, so it exists before
     * onCreateView wires the checkbox.
     */
    public AnimatorSet animatorSet;
    /**
     * Both SHDR fields stay null when the layout has no views with the matching tags, and every
     * SHDR step is skipped unless both are present.
     */
    public FloatLabelTextField txtSHDREmailAddress;
    public FloatLabelTextField txtSHDRMobileNumber;

    /**
     * Both phone UIs are always inflated and set up; onResume shows exactly one of them based on
     * the configuration flag.
     */
    public InternationalPhoneNumbersView internationalPhonesView;
    public FloatLabelTextField txtMobilePhone;
    public FloatLabelTextField txtPhoneNumber;
    public LinearLayout oldPhoneNumberContainer;

    public static ContactEditFragment newInstance() {
        return new ContactEditFragment();
    }

    @Override
    public void onAttach(final Context context) {
        // Injection needs a non-null activity whose Application implements
        // ProfileUIComponentProvider; any other Application type makes this cast throw
        // ClassCastException.
        super.onAttach(context);
        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
    }

    @Override
    public String getAnalyticsPageName() {
        return "tools/account/profile/addcontactinfo";
    }

    @Override
    public int getHeaderTitle() {
        return R.string.profile_contact_info;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animatorSet = new AnimatorSet();
        // The 350 ms duration on the set overrides the duration of each child animation it plays.
        animatorSet.setDuration(350);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_contact_info, container, false);
        loader = (Loader) view.findViewById(R.id.delivery_loader);
        billingAddressFormView = (AddressFormView) view.findViewWithTag(CONTACT_BILLING_ADDRESS_FORM);
        shippingAddressFormView = (AddressFormView) view.findViewWithTag(CONTACT_SHIPPING_ADDRESS_FORM);

        // A billing form in the layout selects the two-address mode; without it, the else branch
        // sets up the country-only picker instead.
        if (billingAddressFormView != null) {
            // Caps the length of the billing address lines from an integer resource; the shipping
            // form gets its own cap below.
            billingAddressFormView.setAddressesMaxLength(getResources().getInteger(R.integer.max_length_billing_address));

            checkBoxSameBillingAddress = new DisneyCheckBox(getContext());
            checkBoxSameBillingAddress.setText(getString(R.string.profile_contact_info_txt_same_address));

            shippingSection = view.findViewById(R.id.shipping_address_section);
            billingCityStatePicker = (StatePickerTextField) billingAddressFormView.findViewById(R.id.txt_state);
            // Captured before any animation runs, because the collapse animation replaces this
            // listener with null and needs the original to restore.
            billingFocusListener = billingCityStatePicker.getEditText().getOnFocusChangeListener();
            LinearLayout checkSameAddressLayout = (LinearLayout) view.findViewById(R.id.chk_same_address_layout);
            // Each check or uncheck starts a collapse or an expand of the shipping section; the
            // checkbox is disabled while that animation runs.
            checkBoxSameBillingAddress.setOnCheckedChangeListener((checkBox, isChecked) -> modifyShippingSectionVisibility(isChecked));

            checkSameAddressLayout.addView(checkBoxSameBillingAddress);
        } else {
            // Country-only mode: the picker has no clear button, and the EmptyValidator makes an
            // empty selection fail checkEnableButton.
            countryTextField = (CountryPickerTextField) view.findViewById(R.id.txt_country_no_address);
            countryTextField.setClearButtonEnable(false);
            countryTextField.addValidator(new EmptyValidator());
        }

        if (billingAddressFormView != null) {
            // Brings the shipping section in line with the checkbox state before any profile data
            // arrives; populatePersonalInformation repeats this once the stored addresses are
            // known.
            modifyShippingSectionVisibility(checkBoxSameBillingAddress.isChecked());
        }

        if (shippingAddressFormView != null) {
            shippingAddressFormView.setAddressesMaxLength(getResources().getInteger(R.integer.max_length_shipping_address));
        }


        // Must run after billingAddressFormView is assigned, because setOldPhoneComponent reads
        // the billing form's country code to choose phone validators.
        setPhoneComponent(view);
        // Wraps the save TextView with separate labels for the enabled and the no-changes states,
        // so setEnabled can also update what accessibility services announce.
        saveProfileButton = new AccessibilityStatefulBehavior((TextView) view.findViewById(R.id.saveProfileButton), getString(R.string.profile_save_button), getString(R.string.profile_accessibility_save_button_no_changes), getString(R.string.empty_string));

        saveProfileButton.setOnClickListener(dummyView -> {
            // Validation runs again at click time, so a click made while the form is unchanged or
            // invalid sends nothing.
            if (checkEnableButton()) {
                analyticsHelper.trackAction("AddContactInfo_Save", AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
                // Inputs stay disabled and the loader stays visible until onUpdateContactEvent
                // handles the request's result.
                disableInputFields();
                showProgressLoader(dummyView, loader);
                if (billingAddressFormView != null) {
                    // With the box checked, the shipping address is a copy of the billing form's
                    // address, retyped as SHIPPING. It keeps the stored shipping address id, or
                    // null when the profile has none.
                    if (checkBoxSameBillingAddress.isChecked()) {
                        Address addressFromForm = getAddressFromForm(billingAddressFormView, "BILLING");

                        Address.AddressBuilder addressBuilder = new Address.AddressBuilder(addressFromForm);
                        addressBuilder.setAddressId(profile.getShippingAddress() != null ? profile.getShippingAddress().getId() : null);
                        addressBuilder.setType("SHIPPING");
                        Address shippingAddress = new Address(addressBuilder);

                        // The billing address is read from the form a second time rather than
                        // reusing addressFromForm; both reads come from the same fields.
                        submitForm(getAddressFromForm(billingAddressFormView, "BILLING"), shippingAddress);
                    } else {
                        submitForm(getAddressFromForm(billingAddressFormView, "BILLING"), getAddressFromForm(shippingAddressFormView, "SHIPPING"));
                    }
                } else {
                    // Country-only mode sends a billing address that carries just the country
                    // code, and null for shipping.
                    submitForm(getAddressFromForm(countryTextField), null);
                }
            }
        });

        // These lookups run after the save listener is set, which works because the listener reads
        // the fields only when it is clicked.
        txtSHDRMobileNumber = (FloatLabelTextField) view.findViewWithTag(CONTACT_INFO_MOBILE_PHONE);
        txtSHDREmailAddress = (FloatLabelTextField) view.findViewWithTag(CONTACT_INFO_EMAIL_ADDRESS);

        if (txtSHDRMobileNumber != null && txtSHDREmailAddress != null) {
            // Both regular expressions come from string resources, so what counts as a valid
            // mobile number or email is set there.
            txtSHDRMobileNumber.addValidator(new RegExpValidator(getString(R.string.regex_china_mobile)));
            txtSHDREmailAddress.addValidator(new RegExpValidator(getString(R.string.regex_china_email)));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_contact_information_screen_name));

        // Rechecked on every resume, so a change to the configuration flag shows up the next time
        // the screen returns to the foreground.
        if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
            oldPhoneNumberContainer.setVisibility(View.GONE);
            internationalPhonesView.setVisibility(View.VISIBLE);
        } else {
            oldPhoneNumberContainer.setVisibility(View.VISIBLE);
            internationalPhonesView.setVisibility(View.GONE);
        }
    }

    /**
     * Checked collapses the section only if it is VISIBLE; unchecked expands it only if it is
     * GONE. A call that matches the current state starts nothing, which keeps the repeated calls
     * from onCreateView and populatePersonalInformation from running a second animation.
     */
    private void modifyShippingSectionVisibility(boolean isChecked) {

        if (isChecked) {
            if (shippingSection.getVisibility() == View.VISIBLE) {
                animatorSet.play(createCollapseHeightAnimation((ViewGroup) shippingSection));
                animatorSet.start();
            }
        } else {
            if (shippingSection.getVisibility() == View.GONE) {
                animatorSet.play(createExpandHeightAnimation((ViewGroup) shippingSection));
                animatorSet.start();
            }
        }
    }

    /**
     * The section stays VISIBLE while it shrinks and becomes GONE only at the end. The checkbox is
     * disabled for the whole run so it cannot be toggled mid-animation. The billing state picker's
     * focus listener is detached for the run and restored at the end.
     */
    public ValueAnimator createCollapseHeightAnimation(final ViewGroup view) {
        final ValueAnimator animator = AnimUtils.createCollapseHeightAnimation(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                billingCityStatePicker.getEditText().setOnFocusChangeListener(null);
                view.setVisibility(View.VISIBLE);
                checkBoxSameBillingAddress.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are removed first, so that if the shared set starts this animator
                // again, these callbacks do not run a second time.
                animator.removeAllListeners();
                view.setVisibility(View.GONE);
                checkBoxSameBillingAddress.setEnabled(true);
                billingCityStatePicker.getEditText().setOnFocusChangeListener(billingFocusListener);
                // Once the shipping section is gone, getFieldsToValidate drops the shipping
                // fields, so the save button is evaluated again without them.
                checkEnableButton();
            }
        });

        return animator;
    }

    /**
     * Expanding resets the shipping form at the start and sets its height back to WRAP_CONTENT at
     * the end, so the section sizes to its content after the animation.
     */
    public ValueAnimator createExpandHeightAnimation(final ViewGroup view) {
        final ValueAnimator animator = AnimUtils.createExpandHeightAnimation(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);

                if (shippingAddressFormView != null) {
                    // Any shipping data typed before the box was checked is dropped; the form
                    // reopens empty except for the profile's country.
                    shippingAddressFormView.clearAllFields();
                    shippingAddressFormView.setCountryField(profile.getCountryCode());
                }

                view.setVisibility(View.VISIBLE);
                checkBoxSameBillingAddress.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                animator.removeAllListeners();
                checkBoxSameBillingAddress.setEnabled(true);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });

        return animator;
    }

    /**
     * Builds the phones and email for the request. Phones come from the international view or from
     * the old fields with their stored ids; when both SHDR fields exist, their values replace the
     * mobile phone and supply the email. Shipping is passed before billing in
     * updateAccountRequest.
     */
    private void submitForm(Address billingAddress, Address shippingAddress) {
        Phone mobilePhone = null, homePhone = null;
        String email = null;

        if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
            mobilePhone = getPhone("MOBILE");
            homePhone = getPhone("NIGHT");
        } else {
            // stripSeparators keeps only dialable characters, so a field showing "(555) 123-4567"
            // is sent as "5551234567".
            mobilePhone = new Phone(null, PhoneNumberUtils.stripSeparators(txtMobilePhone.getText()), "MOBILE", true);
            // populatePhoneNumbers stores the profile's Phone as the field's tag, so its id is
            // reused and the stored number is updated rather than sent without an id.
            if (txtMobilePhone.getTag() != null) {
                Phone phoneTemp = (Phone) txtMobilePhone.getTag();
                mobilePhone = new Phone(phoneTemp.getId(), PhoneNumberUtils.stripSeparators(txtMobilePhone.getText()), "MOBILE", true);
            }

            homePhone = new Phone(null, PhoneNumberUtils.stripSeparators(txtPhoneNumber.getText()), "NIGHT", false);
            if (txtPhoneNumber.getTag() != null) {
                Phone phoneTemp = (Phone) txtPhoneNumber.getTag();
                homePhone = new Phone(phoneTemp.getId(), PhoneNumberUtils.stripSeparators(txtPhoneNumber.getText()), "NIGHT", false);
            }
        }


        if (txtSHDRMobileNumber != null && txtSHDREmailAddress != null) {
            // An empty SHDR mobile or email is sent as a single space instead of an empty string.
            // The SHDR mobile number has no id, and it replaces whichever mobile phone was built
            // above.
            mobilePhone = new Phone(null, txtSHDRMobileNumber.getText().isEmpty() ? " " : txtSHDRMobileNumber.getText(), "MOBILE", true);
            email = txtSHDREmailAddress.getText().isEmpty() ? " " : txtSHDREmailAddress.getText();
        }

        // The request's result does not come back here; it arrives later as an UpdateAccountEvent
        // handled by onUpdateContactEvent.
        profileManager.updateAccountRequest(profile, authenticationManager.getUserSwid(), shippingAddress, billingAddress, mobilePhone, homePhone, email);
    }

    /**
     * Enables the save button only when there is a profile, something differs from it, and no
     * field from getFieldsToValidate is invalid. In the old phone mode, at least one of the two
     * phone fields must also hold text. For each invalid field, an alert prefix and that field's
     * error message go into the button's accessibility description, so two invalid fields give two
     * prefixed messages.
     */
    private boolean checkEnableButton() {
        boolean isValid = false;

        if (profile != null) {
            if (wasInformationChanged()) {
                // Entries that are null or fail isValid both count as invalid fields.
                List<AbstractFloatLabelTextField> invalidFields = FluentIterable.from(getFieldsToValidate())
                        .filter(field -> field == null || !field.isValid()).toList();

                isValid = invalidFields.isEmpty() && checkNoIntPhonesChanged();

                ContentDescriptionBuilder descriptionBuilder = new ContentDescriptionBuilder(getContext());

                for (AbstractFloatLabelTextField invalidField : invalidFields) {
                    descriptionBuilder.appendWithSeparator(R.string.accessibility_alert_prefix).append(invalidField.getErrorMessage());
                }

                saveProfileButton.setEnabled(isValid, descriptionBuilder.toString());
            } else {
                saveProfileButton.setEnabled(false);
            }
        } else {
            saveProfileButton.setEnabled(false);
        }

        return isValid;
    }

    /**
     * True whenever international phones are enabled. Otherwise true only if at least one old
     * phone field has text, so both fields empty keeps saving disabled.
     */
    private boolean checkNoIntPhonesChanged() {
        return profileConfiguration.isInternationalPhoneNumbersEnabled() || !(TextUtils.isEmpty(txtMobilePhone.getText()) && TextUtils.isEmpty(txtPhoneNumber.getText()));
    }

    /**
     * Address mode checks the billing fields, adds the shipping fields only when the addresses
     * differ, and adds the phone fields of whichever phone UI is active. Country-only mode checks
     * the country picker and the two SHDR fields.
     */
    private List<AbstractFloatLabelTextField> getFieldsToValidate() {
        List<AbstractFloatLabelTextField> list = new ArrayList<>();

        if (billingAddressFormView != null) {
            list.addAll(billingAddressFormView.getFieldsToValidate());

            if (!checkBoxSameBillingAddress.isChecked() && shippingAddressFormView != null) {
                list.addAll(shippingAddressFormView.getFieldsToValidate());
            }

            if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
                list.addAll(internationalPhonesView.getFieldsToValidate());
            } else {
                list.add(txtMobilePhone);
                list.add(txtPhoneNumber);
            }
        } else {
            list.add(countryTextField);
            list.add(txtSHDREmailAddress);
            list.add(txtSHDRMobileNumber);
        }

        return list;
    }

    @Subscribe
    public void onUpdateContactEvent(ProfileManager.UpdateAccountEvent event) {
        // The loader is hidden before the activity check, so it stops even when the fragment has
        // been detached.
        hideProgressLoader(saveProfileButton.getView(), loader);

        if (getActivity() == null) {
            return;
        }

        if (event.isSuccess()) {
            // Affiliations are checked against the billing state that was just saved, before the
            // activity finishes with RESULT_OK for its caller.
            validateAffiliations();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            enableInputFields();
            saveProfileButton.setEnabled(true);

            // Address errors only mark the affected form and show no banner. A shipping error is
            // shown only when a separate shipping form is in use.
            if (event.isInvalidBillingAddress() || event.isInvalidShippingAddress()) {
                if (!checkBoxSameBillingAddress.isChecked() && event.isInvalidShippingAddress()) {
                    shippingAddressFormView.notValidUSAddress();
                }

                if (event.isInvalidBillingAddress()) {
                    billingAddressFormView.notValidUSAddress();
                }

            } else {
                int messageId;

                // Banner text is chosen in order: the filthy-value error first, then the
                // existing-account error, then a generic failure message.
                if (event.isInvalidValueFilthy()) {
                    messageId = R.string.banner_invalid_value_filthy;
                } else if (event.isExistingAccount()) {
                    messageId = R.string.banner_existing_account;
                } else {
                    messageId = R.string.profile_contact_update_failed;
                }

                new Banner.Builder(getString(messageId), "UPDATE_CONTACT_INFO", getActivity()).setBannerType(Banner.BannerType.ERROR)
                        .withNetworkError().show();

                if (txtSHDRMobileNumber != null && txtSHDREmailAddress != null) {
                    // Applied again after the inputs were re-enabled above, so the SHDR field
                    // locked by the communication preference is greyed and disabled once more.
                    configureSHDRUsernameContactFields();
                }
            }
        }
    }

    @Subscribe
    public void onFetchProfile(ProfileManager.ProfileDataEvent event) {
        // Profile data is handled by the inherited processFetchProfileResponse.
        processFetchProfileResponse(event);
    }

    /**
     * Clears the cached affiliations for this user when the billing state no longer agrees with
     * them. The state picker's text is compared with the state name that getUsStateNameByCode
     * gives for "FL". Example: the cache holds FL_RESIDENT but the picker shows another state's
     * name, so the cache is cleaned. A user with no cached affiliations is left alone.
     */
    private void validateAffiliations() {

        String ccMiamiBeachStateValue = getUsStateNameByCode("FL");
        String swid = authenticationManager.getUserSwid();
        String state = billingCityStatePicker.getText();

        EnumSet<Affiliations.Affiliation.AffiliationType> affiliations = affiliationsCache.getFromCache(swid);

        if (null != affiliations) {
            if (affiliations.contains(Affiliations.Affiliation.AffiliationType.FL_RESIDENT)) {
                // This check and the one below are mirror images: a cached FL_RESIDENT with a
                // different state, or no FL_RESIDENT with a matching state, both clear the cache.
                if (!state.equals(ccMiamiBeachStateValue)) {
                    clearAffiliations();
                }
            } else {
                if (state.equals(ccMiamiBeachStateValue)) {
                    clearAffiliations();
                }
            }
        }
    }

    /**
     * Cleans only the current user's entry, keyed by the same swid used to read it.
     */
    private void clearAffiliations() {
        String swid = authenticationManager.getUserSwid();
        affiliationsCache.cleanCache(swid);
    }

    @Override
    public void populatePersonalInformation() {

        // The box starts checked only when a stored billing address exists and matches the stored
        // shipping address field by field. It is set through setCheckedWithOutTalk, and the
        // section is then brought into line with that state.
        if (checkBoxSameBillingAddress != null) {
            boolean isSameAddress = profile.getBillingAddress() != null && profile.getBillingAddress().compareOnlyFields(profile.getShippingAddress());
            checkBoxSameBillingAddress.setCheckedWithOutTalk(isSameAddress);
            modifyShippingSectionVisibility(checkBoxSameBillingAddress.isChecked());
        }

        if (billingAddressFormView != null) {
            // Both forms are filled in address mode; a missing stored address only sets the form's
            // country from the profile.
            fillFormAddressAndSetListeners(profile.getBillingAddress(), billingAddressFormView);
            fillFormAddressAndSetListeners(profile.getShippingAddress(), shippingAddressFormView);
        } else {
            fillCountryTextFieldAndListener(profile.getCountryCode());
        }

        // Runs after the address fields are filled, because populatePhoneNumbers reads the country
        // code from the picker or the billing form.
        populatePhoneNumbers(profile.getPhones());

        // The stored mobile number may be absent or have a null number; either case shows an empty
        // field.
        if (txtSHDRMobileNumber != null && txtSHDREmailAddress != null) {
            txtSHDREmailAddress.setText(Strings.nullToEmpty(profile.getEmail()));
            txtSHDRMobileNumber.setText(profile.getMobilePhone() != null ? Strings.nullToEmpty(profile.getMobilePhone().getNumber()) : "");

            configureSHDRUsernameContactFields();
        }

        checkEnableButton();

        // Analytics
        String actionAnalyticsName = profile.getBillingAddress() == null ? "AddContactInfo" : "EditContactInfo";

        analyticsHelper.trackAction(actionAnalyticsName, AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
        registerViewsToClean();
    }

    /**
     * Splits the stored phones by type: a MOBILE type, case-insensitively, is the mobile phone,
     * and every other type is the home phone. The last match wins, so [MOBILE a, NIGHT b, WORK c]
     * gives mobile a and home c. The country code from the picker or billing form is the default
     * for the international pickers.
     */
    public void populatePhoneNumbers(List<Phone> phoneNumbers) {
        Phone mobilePhone = null;
        Phone homePhone = null;

        for (Phone phone : phoneNumbers) {
            if (phone.getType().equalsIgnoreCase("MOBILE")) {
                mobilePhone = phone;
            } else {
                homePhone = phone;
            }
        }

        String code;
        if (countryTextField != null) {
            code = countryTextField.getSelectedEntry().getCode();
        } else {
            code = billingAddressFormView.getCountryCode();
        }

        if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
            PhoneUtils.setPhoneNumber(getContext(), internationalPhonesView.getMobileNumberPicker(), internationalPhonesView.getMobileNumberField(), mobilePhone, code);
            PhoneUtils.setPhoneNumber(getContext(), internationalPhonesView.getHomeNumberPicker(), internationalPhonesView.getHomeNumberField(), homePhone, code);
        } else {
            if (mobilePhone != null) {
                txtMobilePhone.setText(PhoneUtils.formatPhoneNumber(mobilePhone.getNumber(), getContext()));
                // The Phone kept as a tag lets submitForm send the stored id back with the edited
                // number.
                txtMobilePhone.setTag(mobilePhone);
            }
            if (homePhone != null) {
                txtPhoneNumber.setText(PhoneUtils.formatPhoneNumber(homePhone.getNumber(), getContext()));
                txtPhoneNumber.setTag(homePhone);
            }

            // Style is applied again after setText, matching the styling done in
            // setPhoneComponent.
            setFloatLabelTextFieldStyle(txtMobilePhone);
            setFloatLabelTextFieldStyle(txtPhoneNumber);
        }
    }

    /**
     * Fills the form from the stored address, or only sets its country when there is no stored
     * address but the profile has a country. It then attaches a listener that rechecks the save
     * button and resets the old phone fields' validators. Both forms get this listener, so the
     * form changed last sets the country used for phone validation.
     */
    private void fillFormAddressAndSetListeners(Address storedAddress, AddressFormView addressFormView) {
        if (storedAddress != null) {
            addressFormView.populateWithExistingAddress(storedAddress, profile.getCountryCode());
        } else if (!Strings.isNullOrEmpty(profile.getCountryCode()) && addressFormView != null) {
            addressFormView.setCountryField(profile.getCountryCode());
        }

        if (addressFormView != null) {
            addressFormView.setAddressChangeListener(isAddressComplete -> {

                checkEnableButton();

                if (txtMobilePhone != null) {
                    setPhoneNumbersValidators(txtMobilePhone, addressFormView.getCountryCode());
                }

                if (txtPhoneNumber != null) {
                    setPhoneNumbersValidators(txtPhoneNumber, addressFormView.getCountryCode());
                }
            });
        }
    }

    /**
     * Does nothing when there is no country picker. The stored country is selected only when the
     * profile has a non-empty code, and later selections recheck the save button.
     */
    private void fillCountryTextFieldAndListener(String savedCountryIsoCode) {
        if (countryTextField == null) {
            return;
        }

        if (!Strings.isNullOrEmpty(profile.getCountryCode())) {
            countryTextField.setSelectedCountryByCode(savedCountryIsoCode);
        }

        countryTextField.addOnEntryChangeListener(countryPickerTextField -> checkEnableButton());
    }

    /**
     * Registers views with cleaners grouped by delegate: the two address forms under the address
     * delegate, and the text fields under the float-label delegate. In international mode a
     * separate cleaner with the international phone delegate is registered; otherwise the old
     * phone fields join the float-label group.
     */
    @Override
    public void registerViewsToClean() {

        ViewCleanerUtil.ViewCleaner viewCleaner = new ViewCleanerUtil.ViewCleaner(new AddressFormCleanerDelegate());
        viewCleaner.addViewToClean(billingAddressFormView).addViewToClean(shippingAddressFormView);

        viewCleanerUtil.addViewCleaner(viewCleaner);

        viewCleaner = new ViewCleanerUtil.ViewCleaner(new FloatLabelCleanerDelegate());
        viewCleaner.addViewToClean(txtSHDRMobileNumber)
                .addViewToClean(txtSHDREmailAddress)
                .addViewToClean(billingCityStatePicker)
                .addViewToClean(countryTextField);

        if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
            ViewCleanerUtil.ViewCleaner phoneNumbersCleaner = new ViewCleanerUtil.ViewCleaner(new InternationalPhoneNumbersViewCleanerDelegate());
            viewCleanerUtil.addViewCleaner(phoneNumbersCleaner);
        } else {
            viewCleaner.addViewToClean(txtPhoneNumber);
            viewCleaner.addViewToClean(txtMobilePhone);
        }

        viewCleanerUtil.addViewCleaner(viewCleaner);
    }

    /**
     * us_state_codes and us_state_names are parallel arrays, so if codes[3] equals the code,
     * states[3] is returned. Both arrays must stay in the same order. A code not found gives "".
     */
    private String getUsStateNameByCode(final String code) {
        String[] codes = getResources().getStringArray(R.array.us_state_codes);
        String[] states = getResources().getStringArray(R.array.us_state_names);

        for (int index = 0; index < codes.length; index++) {
            if (code.equals(codes[index])) {
                return states[index];
            }
        }

        return "";
    }

    /**
     * A missing form gives a null address, so a layout without a shipping form submits null for
     * shipping.
     */
    public Address getAddressFromForm(AddressFormView addressFormView, String type) {
        return addressFormView != null ? addressFormView.getAddress(type) : null;
    }

    /**
     * The country-only billing address carries only the selected country's code and the BILLING
     * type.
     */
    private Address getAddressFromForm(CountryPickerTextField countryTextField) {
        Address.AddressBuilder addressBuilder = new Address.AddressBuilder();
        addressBuilder.setCountry(countryTextField.getSelectedEntry().getCode());
        addressBuilder.setType("BILLING");
        return new Address(addressBuilder);
    }

    /**
     * Checks for differences in a fixed order and stops at the first one: billing form, shipping,
     * phones, the country-only picker, then the SHDR fields. hasOcpb is true when the billing form
     * exists.
     */
    private boolean wasInformationChanged() {
        boolean result = false;

        boolean hasOcpb = billingAddressFormView != null;

        if (hasOcpb) {
            result = !profile.getBillingAddress().compareOnlyFields(billingAddressFormView.getAddress());
        }

        if (!result) {
            if (!checkBoxSameBillingAddress.isChecked()) {
                result = shippingAddressFormView != null && !profile.getShippingAddress().compareOnlyFields(shippingAddressFormView.getAddress());
            } else {
                // With the box checked, the two stored addresses are compared with each other, so
                // checking the box when they differ counts as a change before any field is edited.
                result = !profile.getShippingAddress().compareOnlyFields(profile.getBillingAddress());
            }
        }

        if (!result) {
            List<Phone> phones = profile.getPhones();

            if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
                // Each phone mode compares against the stored phones its own way: the
                // international view also compares the selected country, while the old fields
                // compare formatted text.
                result = isInternationalPhonesChanged(phones);
            } else {
                result = checkPhonesInList(phones);
            }
        }

        // In country-only mode, a country counts as changed only when the profile has a non-empty
        // code and the picker shows a different one.
        if (!result && !hasOcpb) {
            final String countryIsoCode = profile.getCountryCode();
            result = !Strings.isNullOrEmpty(countryIsoCode) && !countryIsoCode.equals(countryTextField.getSelectedEntry()
                    .getCode());
        }

        if (!result && (txtSHDRMobileNumber != null && txtSHDREmailAddress != null)) {
            final String mobilePhoneNumber = (profile.getMobilePhone() != null) ? Strings.nullToEmpty(profile.getMobilePhone().getNumber()) : "";
            result = !Strings.nullToEmpty(profile.getEmail()).equals(txtSHDREmailAddress.getText()) && !mobilePhoneNumber.equals(txtSHDRMobileNumber.getText());
        }

        return result;
    }

    /**
     * With no stored phones, any text in either field is a change. Otherwise each field is
     * compared with the stored phone of its type, and a difference in either counts.
     */
    private boolean checkPhonesInList(List<Phone> phones) {
        final boolean isMobileNull = Strings.isNullOrEmpty(txtMobilePhone.getText());
        final boolean isNightNull = Strings.isNullOrEmpty(txtPhoneNumber.getText());

        if (phones.isEmpty()) {
            return !isMobileNull || !isNightNull;
        }

        final Phone mobilePhone = getNullablePhoneFromList(phones, "MOBILE");
        final boolean isMobileChanged = isPhoneChanged(mobilePhone, txtMobilePhone);
        final Phone nightPhone = getNullablePhoneFromList(phones, "NIGHT");
        final boolean isNightChanged = isPhoneChanged(nightPhone, txtPhoneNumber);

        return isMobileChanged || isNightChanged;
    }

    private void setFloatLabelTextFieldStyle(AbstractFloatLabelTextField phoneNumber) {
        phoneNumber.setEditTextStyle(R.style.Avenir_Roman_B2_D);
        phoneNumber.setLabelStyle(R.style.Avenir_Roman_C2_L);
    }

    /**
     * A missing stored phone means any text is a change. Otherwise the stored number is formatted
     * the same way populatePhoneNumbers did, so an untouched field matches exactly and any edit,
     * even to separators only, counts.
     */
    private boolean isPhoneChanged(Phone phone, FloatLabelTextField textField) {
        if (phone == null) {
            return !Strings.isNullOrEmpty(textField.getText());
        } else {
            final String phoneAPI = PhoneUtils.formatPhoneNumber(phone.getNumber(), getContext());

            return !phoneAPI.equals(textField.getText());
        }
    }

    /**
     * Returns the first non-null phone whose type matches case-insensitively, or null when there
     * is none.
     */
    private Phone getNullablePhoneFromList(List<Phone> phones, String type) {
        Iterator iterator = FluentIterable.from(phones)
                .filter(phone -> phone != null && phone.getType().equalsIgnoreCase(type)).iterator();
        Optional opt = iterator.hasNext() ? Optional.of(iterator.next()) : Optional.absent();

        return opt.isPresent() ? (Phone) opt.get() : null;
    }

    /**
     * Sets up both phone UIs whatever the configuration flag says; onResume later hides one. Both
     * international pickers get the same list of countries and dial codes, and their text and
     * country changes recheck the save button.
     */
    private void setPhoneComponent(View view) {
        internationalPhonesView = (InternationalPhoneNumbersView) view.findViewById(R.id.phone_number_view);
        oldPhoneNumberContainer = (LinearLayout) view.findViewById(R.id.old_phone_number_container);

        final InputChangeListener inputChangeListener = new InputChangeListener();

        internationalPhonesView.setTitle(getString(R.string.profile_contact_title_phone));
        internationalPhonesView.setHomeNumbersList(PhoneUtils.getCountriesWithDialCodes(getResources()), getString(R.string.country_code));
        internationalPhonesView.setMobileNumbersList(PhoneUtils.getCountriesWithDialCodes(getResources()), getString(R.string.country_code));
        internationalPhonesView.getMobileNumberField().setLabel(getString(R.string.title_mobile_phone));
        internationalPhonesView.getHomeNumberField().setLabel(getString(R.string.title_phone_number));
        internationalPhonesView.addTextChangedListenerToHomeNumber(inputChangeListener);
        internationalPhonesView.addTextChangedListenerToMobileNumber(inputChangeListener);
        PhoneUtils.addEntryChangeListener(internationalPhonesView.getHomeNumberPicker(), internationalPhonesView.getHomeNumberField(), inputChangeListener);
        PhoneUtils.addEntryChangeListener(internationalPhonesView.getMobileNumberPicker(), internationalPhonesView.getMobileNumberField(), inputChangeListener);

        txtMobilePhone = (FloatLabelTextField) view.findViewById(R.id.txt_mobile_phone);
        setOldPhoneComponent(txtMobilePhone, getString(R.string.phone_field_hint), getString(R.string.title_mobile_phone));

        txtPhoneNumber = (FloatLabelTextField) view.findViewById(R.id.txt_phone_number);
        setOldPhoneComponent(txtPhoneNumber, getString(R.string.phone_field_hint), getString(R.string.title_phone_number));

        setFloatLabelTextFieldStyle(txtMobilePhone);
        setFloatLabelTextFieldStyle(txtPhoneNumber);
    }

    /**
     * Sets the phone input type and the validators for the billing form's country. The hint
     * changes to onFocusHint while focused; on blur it changes back to onDefocusHint and the
     * floating label is refreshed.
     */
    private void setOldPhoneComponent(FloatLabelTextField fieldComponent, String onFocusHint, String onDefocusHint) {
        fieldComponent.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        setPhoneNumbersValidators(fieldComponent, billingAddressFormView.getCountryCode());

        fieldComponent.addOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                fieldComponent.getEditText().setHint(onFocusHint);
            } else {
                fieldComponent.getEditText().setHint(onDefocusHint);
                fieldComponent.refreshFloatingLabel();
            }
        });

        // PhoneNumberFormattingTextWatcher reformats digits as they are typed, for example
        // 5551234567 to 555-123-4567 in a US locale. The second watcher rechecks the save button
        // after each edit.
        fieldComponent.getEditText().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        fieldComponent.getEditText().addTextChangedListener(new InputChangeListener());
    }

    /**
     * Chooses a length limit and a validator for a phone field from the country code. US, CA, GB
     * and UK each have their own config; the UK entry also sets its country code to UK. Does
     * nothing when either argument is null.
     */
    private void setPhoneNumbersValidators(FloatLabelTextField mobilePhone, String country) {
        if (country != null && mobilePhone != null) {
            Map<String, AddressCountryConfig> config = new HashMap<>();
            config.put(AddressCountryConfig.AddressCountry.US.toString(), AddressCountryConfig.getUSConfigBuilder()
                    .build());
            config.put(AddressCountryConfig.AddressCountry.CA.toString(), AddressCountryConfig.getCAConfigBuilder()
                    .build());
            config.put(AddressCountryConfig.AddressCountry.UK.toString(), AddressCountryConfig.getUKConfigBuilder()
                    .setCountryCode(AddressCountryConfig.AddressCountry.UK)
                    .build());
            config.put(AddressCountryConfig.AddressCountry.GB.toString(), AddressCountryConfig.getUKConfigBuilder()
                    .build());
            config.put(AddressCountryConfig.AddressCountry.REST_OF_WORLD.toString(),
                    AddressCountryConfig.getRestOfTheWorldConfigBuilder().build());

            // A code that matches none of the five keys falls back to the REST_OF_WORLD config, so
            // an unknown country still gets a phone length limit.
            AddressCountryConfig addressCountryConfig = config.get(country);
            if (addressCountryConfig == null) {
                addressCountryConfig = config.get(AddressCountryConfig.AddressCountry.REST_OF_WORLD.toString());
            }

            // Old validators are cleared first because the address listener calls this again on
            // every address change.
            mobilePhone.clearValidators();

            mobilePhone.addFilter(new InputFilter.LengthFilter(addressCountryConfig.getPhoneLimit()));
            // The validator comes from the raw country string, even when the length config fell
            // back to REST_OF_WORLD.
            mobilePhone.addValidator(PhoneNumberValidatorFactory.getValidator(getContext(), country));
        }
    }

    /**
     * Greys out and disables mandatoryField, moves focus to hiddenField, and makes edits to
     * hiddenField recheck the save button.
     */
    private void updateSHDRFields(FloatLabelTextField mandatoryField, FloatLabelTextField hiddenField) {
        mandatoryField.getEditText().setTextColor(getResources().getColor(R.color.text_hint));
        mandatoryField.setEnabled(false);
        hiddenField.requestFocus();
        hiddenField.getEditText().addTextChangedListener(new InputChangeListener());
    }

    private void configureSHDRUsernameContactFields() {
        // A communication preference of "0" locks the email field and leaves the mobile field
        // editable; any other value, including null, locks the mobile field instead.
        if ("0".equals(profile.getCommunicationPreference())) {
            updateSHDRFields(txtSHDREmailAddress, txtSHDRMobileNumber);
        } else {
            updateSHDRFields(txtSHDRMobileNumber, txtSHDREmailAddress);
        }
    }

    /**
     * Builds a Phone from the international view for a MOBILE or NIGHT type, matched
     * case-insensitively. The id comes from the field's stored tag, when there is one. Separators
     * are stripped from the number. The dial code and country code are added only when the picker
     * has a selected country.
     */
    public Phone getPhone(String phoneType) {
        boolean isMobile = false;
        FloatLabelTextField phoneView = null;
        InternationalPhoneNumberPicker phonePicker = null;

        if ("MOBILE".equalsIgnoreCase(phoneType)) {
            isMobile = true;
            phoneView = internationalPhonesView.getMobileNumberField();
            phonePicker = internationalPhonesView.getMobileNumberPicker();
        }

        if ("NIGHT".equalsIgnoreCase(phoneType)) {
            isMobile = false;
            phoneView = internationalPhonesView.getHomeNumberField();
            phonePicker = internationalPhonesView.getHomeNumberPicker();
        }

        final String id = phoneView != null && phoneView.getTag() != null ? ((Phone) phoneView.getTag()).getId() : null;
        final String text = phoneView != null ? phoneView.getText() : null;

        Phone phone = new Phone(id, PhoneNumberUtils.stripSeparators(text), phoneType, isMobile);

        if ((phonePicker != null ? phonePicker.getSelectedCountry() : null) != null) {
            phone.setInternationalPrefix(phonePicker.getSelectedCountry().getDialCode());
            phone.setCountryCode(phonePicker.getSelectedCountry().getCode());
        }

        return phone;
    }

    /**
     * Takes the first phone whose type is exactly NIGHT and the first exactly MOBILE, then
     * compares each with its input field and picker. A difference in either counts as a change.
     */
    public boolean isInternationalPhonesChanged(List<Phone> phones) {
        final Phone homePhone = FluentIterable.from(phones).firstMatch(phone -> "NIGHT"
                .equals(phone != null ? phone.getType() : null)).orNull();
        final Phone mobilePhone = FluentIterable.from(phones).firstMatch(phone -> "MOBILE"
                .equals(phone != null ? phone.getType() : null)).orNull();

        FloatLabelTextField homePhoneInputField = internationalPhonesView.getHomeNumberField();
        InternationalPhoneNumberPicker homePhonePicker = internationalPhonesView.getHomeNumberPicker();
        FloatLabelTextField mobilePhoneInputField = internationalPhonesView.getMobileNumberField();
        InternationalPhoneNumberPicker mobilePhonePicker = internationalPhonesView.getMobileNumberPicker();

        boolean isHomePhoneChanged = isPhoneInformationChanged(homePhone, homePhoneInputField, homePhonePicker);
        boolean isMobilePhoneChanged = isPhoneInformationChanged(mobilePhone, mobilePhoneInputField, mobilePhonePicker);

        return isHomePhoneChanged || isMobilePhoneChanged;
    }

    /**
     * With no stored phone, or a stored number that formats to empty, any typed text is a change.
     * Otherwise the country part and the digits must both match to count as unchanged. Only digits
     * are compared, so "(555) 123-4567" and "555.123.4567" are treated as equal.
     */
    private boolean isPhoneInformationChanged(Phone phone, AbstractFloatLabelTextField inputPhoneNumber, InternationalPhoneNumberPicker inputPicker) {

        boolean isPhoneChanged;

        if (phone == null) {
            isPhoneChanged = !Strings.isNullOrEmpty(inputPhoneNumber.getText());
        } else {
            final String formattedResponsePhone = phone.getNumber() != null ? PhoneUtils.formatPhoneNumber(phone.getNumber(), getContext()) : "";

            if (!Strings.isNullOrEmpty(formattedResponsePhone)) {
                final String responseInternationalPrefix = phone.getInternationalPrefix() != null ? phone.getInternationalPrefix() : "";
                final String inputPhone = inputPhoneNumber.getText();

                final UICountry selectedCountry = inputPicker.getSelectedCountry();
                final String selectedCountryCode = selectedCountry != null ? selectedCountry.getCode() : "";

                isPhoneChanged = !(responseInternationalPrefix.equals(selectedCountryCode) && getJustNumbers(formattedResponsePhone).equals(getJustNumbers(inputPhone)));
            } else {
                isPhoneChanged = !Strings.isNullOrEmpty(inputPhoneNumber.getText());
            }
        }

        return isPhoneChanged;
    }

    /**
     * Drops every character that is not 0-9, so "+1 (555) 123-4567" becomes "15551234567".
     */
    public String getJustNumbers(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * Only afterTextChanged does anything: it rechecks the save button once each edit has been
     * applied.
     */
    private class InputChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            checkEnableButton();
        }

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        }
    }
}
