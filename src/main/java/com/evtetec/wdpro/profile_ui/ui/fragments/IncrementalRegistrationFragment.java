/*
 * Shows only the form sections that the login requisites report as missing (name, birth date,
 * email, billing address, legal and marketing checkboxes), validates them as the user types, and
 * sends the collected values to the profile manager as Optionals. Setup runs in a fixed order:
 * onAttach casts the host activity to the listener, onCreate injects dependencies and seeds
 * requisites, the marketing flag and the birthday calendar from the arguments, then onCreateView
 * wires the fields and calls toggleFormFields, which picks the fields to validate and requests the
 * client configuration. Results arrive later through the @Subscribe handlers: the client
 * configuration event renders the legal and marketing form, and the registration event reports to
 * the host, refetches the profile, scrolls to the address or shows a banner. checkEnableButton is
 * the shared gate that every change listener and the save click use to decide whether saving is
 * allowed.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.input.CountryPickerTextField;
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior;
import com.evtetec.wdpro.profile_ui.ui.views.AddressFormView;
import com.evtetec.wdpro.profile_ui.ui.views.LegalMarketingFormView;
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.ClientConfiguration;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.DatePickerTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.EmptyValidator;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.widget.Loader;
import com.squareup.otto.Subscribe;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives a set of {@link LoginRequisites} and collects the missing information needed to register a user.
 */
public class IncrementalRegistrationFragment extends ProfileBaseFragment {

    /**
     * Injected time source that computes the minimum-age cutoff on save and supplies the Calendar
     * instances that hold the birthday.
     */
    @Inject
    public Time compareTime;

    /**
     * Read on save and in onCreateView to decide whether marketing checkboxes are hidden during
     * incremental registration.
     */
    @Inject
    public ProfileConfiguration profileConfiguration;

    /**
     * Key under which the client configuration is written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String CLIENT_CONFIGURATION_KEY = "client_configuration_key";

    /**
     * Key for profileCountry in the saved instance state.
     */
    public static final String PROFILE_COUNTRY_KEY = "profile_country_key";

    /**
     * Key under which birthdayCalendar is written when the instance state is saved.
     */
    public static final String BIRTH_DATE_KEY = "birth_date_key";

    /**
     * Argument key read into isSnowCAMarketing; when absent, onCreate defaults the flag to true.
     */
    public static final String LEGAL_CA_MARKETING_FLAG_KEY = "legal_ca_marketing_flag_key";

    /**
     * Argument key for a birth date in epoch milliseconds, set only by the newInstance overloads
     * that take a long.
     */
    public static final String DOB_IN_MILLIES_KEY = "DOB_IN_MILLIES_KEY";

    /**
     * Default passed to getLong for the birth-date argument, so a stored value equal to -1 is
     * treated the same as no value.
     */
    public static final long NO_DOB_IN_MILLIES = -1;

    /**
     * Age in years; on save, a birthday later than today minus this many years stops the
     * submission.
     */
    public static final int MIN_AGE = 13;

    /**
     * Deserialized from the arguments in onCreate; every visibility, validation and persistence
     * decision reads its isMissing flags.
     */
    public LoginRequisites requisites;

    /**
     * Fields checked one by one in checkEnableButton; filled in toggleFormFields only when
     * mandatory fields are missing, and each gets a change watcher in disableValidationOnFocus.
     */
    public List<AbstractFloatLabelTextField> fieldsToValidate = new ArrayList<>();

    public DatePickerTextField birthdayTextField;

    public FloatLabelTextField usernameTextField;

    public AccessibilityStatefulBehavior saveButton;

    public FloatLabelTextField firstNameTextField;

    public FloatLabelTextField lastNameTextField;

    public CountryPickerTextField countryTextField;

    /**
     * Set from the birth-date argument, from the profile's date string or from the date picker;
     * null means no birth date, which skips the age check and the legal codes on save.
     */
    public Calendar birthdayCalendar;

    public AddressFormView addressFormView;

    public View requiredSection;

    /**
     * Null until a client configuration event succeeds or a saved instance state restores it.
     */
    public ClientConfiguration clientConfiguration;

    /**
     * Country passed to getClientConfiguration and renderForm; filled with the configuration's
     * default country when still null and a birthday is known.
     */
    public String profileCountry;

    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    public OnIncrementalRegistrationListener registrationListener;

    public TextView termsOfUseTitleTextView;

    public LegalMarketingFormView legalMarketingFormView;

    public Loader loader;

    public ScrollView incrementalScrollView;

    public Button notNowButton;

    /**
     * When false, a billing state equal to the California code hides the marketing checkboxes,
     * both at setup and when the state changes.
     */
    public boolean isSnowCAMarketing = true;


    // Set when the fragment is opened with a known date of birth for a missing information case.
    public boolean incrementalRegistrationKidUser;

    /**
     * Callbacks the host activity must implement; onAttach throws a ClassCastException if it does
     * not.
     */
    public interface OnIncrementalRegistrationListener {
        void onRegistrationSuccessful();
        void onRegistrationUnsuccessful();
        void onUserUnderAge();
        /**
         * Receives the birthday in milliseconds and the refetched profile after a save failed for
         * a kid user.
         */
        void onRegistrationIncrementalKidMissingInfo(long dateOfBirthInMilliseconds, Profile payload);
    }

    /**
     * Stores only the requisites, so onCreate reads the -1 default for the birth date and does not
     * take the kid-user path.
     */
    public static IncrementalRegistrationFragment newInstance(LoginRequisites requisites){
        IncrementalRegistrationFragment fragment = new IncrementalRegistrationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(LoginRequisites.class.getName(), requisites);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Adds the marketing flag to the arguments the single-argument factory already created, so
     * getArguments is non-null here.
     */
    public static IncrementalRegistrationFragment newInstance(LoginRequisites requisites, boolean legalCaMarketingFlag) {
        IncrementalRegistrationFragment incrementalRegistrationFragment = newInstance(requisites);
        incrementalRegistrationFragment.getArguments().putBoolean(LEGAL_CA_MARKETING_FLAG_KEY, legalCaMarketingFlag);
        return incrementalRegistrationFragment;
    }

    /**
     * Stores the birth date in milliseconds; onCreate builds birthdayCalendar from it, sets
     * incrementalRegistrationKidUser and skips parsing the profile's date string.
     */
    public static IncrementalRegistrationFragment newInstance(LoginRequisites requisites, long dateOfBirthInMilliseconds) {
        IncrementalRegistrationFragment fragment = new IncrementalRegistrationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(LoginRequisites.class.getName(), requisites);
        arguments.putLong(DOB_IN_MILLIES_KEY, dateOfBirthInMilliseconds);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as the birth-date factory with the marketing flag added to its arguments.
     */
    public static IncrementalRegistrationFragment newInstance(LoginRequisites requisites, long dateOfBirthInMilliseconds,
                                                              boolean legalCaMarketingFlag) {
        IncrementalRegistrationFragment incrementalRegistrationFragment = newInstance(requisites, dateOfBirthInMilliseconds);
        incrementalRegistrationFragment.getArguments().putBoolean(LEGAL_CA_MARKETING_FLAG_KEY, legalCaMarketingFlag);
        return incrementalRegistrationFragment;
    }

    /**
     * With isInit true, disables the button and returns false without checking anything. Otherwise
     * starts from true and ANDs in the address form's validity (when an address requisite is
     * missing), each registered field and the legal checkboxes (when legal acceptance or email is
     * missing), appending each error text to the accessibility description. For example, one empty
     * required first name makes the result false even when every legal box is checked.
     */
    private boolean checkEnableButton(boolean isInit) {

        if (isInit) {
            saveButton.setEnabled(false, getString(R.string.profile_accessibility_save_button_no_changes_short_message));
            return false;
        }
        boolean isEnable = true;

        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(getContext());

        // Either address requisite brings the form into the check, matching the condition that
        // makes it visible in onCreateView.
        if (requisites.isMissing("profile.addresses.type.BILLING") || requisites.isMissing("profile.addresses")) {
            isEnable &= addressFormView.isFormValid();
            contentDescriptionBuilder.append(addressFormView.getContentDescriptionForErrorMessages());
        }
        if (fieldsToValidate != null) {
            for (AbstractFloatLabelTextField textField : fieldsToValidate) {

                // A field fails when it is empty and emptiness is not allowed, or when a validator
                // fails; the OR short-circuits, so validate() is not run on an empty required
                // field.
                boolean hasInvalidField = (!textField.isEmptyAllowed() && TextUtils.isEmpty(textField.getText()))
                        || !textField.validate();
                if (hasInvalidField) {
                    isEnable = false;
                    contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_alert_prefix);
                    contentDescriptionBuilder.append(textField.getLastFiredErrorMessage());
                }
            }
        }

        // The legal checkboxes gate saving when legal acceptance is missing or when the email
        // field is shown.
        if (requisites.isLegalAcceptanceMissing() || checkIfMissingEmailFieldtoForm()) {
            isEnable &= legalMarketingFormView.isAllLegalChecked();
            contentDescriptionBuilder.append(legalMarketingFormView.getContentDescriptionForMissingLegalChecked());
        }
        saveButton.setEnabled(isEnable, contentDescriptionBuilder.toString());
        return isEnable;
    }

    /**
     * True only when birth date is not flagged missing and the profile email is null or empty; for
     * example, a profile with an empty email and no BIRTHDATE_MISSING flag shows the email field.
     */
    private boolean checkIfMissingEmailFieldtoForm() {
        return !requisites.isMissing("BIRTHDATE_MISSING") && TextUtils.isEmpty(requisites.getProfile().getEmail());
    }

    /**
     * Stores the picked date at 00:00; since only year through minute are set, seconds and
     * milliseconds keep the current time's values.
     */
    private DatePickerDialog.OnDateSetListener createBirthdaySetListener() {
        return new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                birthdayCalendar = Calendar.getInstance();
                birthdayCalendar.set(year, monthOfYear, dayOfMonth, 0, 0);
            }
        };
    }

    /**
     * Adds a watcher to each registered field that reruns checkEnableButton after every edit; it
     * must run after toggleFormFields fills the list, or no watchers are attached.
     */
    @SuppressWarnings("unchecked")
    private void disableValidationOnFocus() {
        if (fieldsToValidate != null) {
            for (AbstractFloatLabelTextField field : fieldsToValidate) {
                field.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    public void afterTextChanged(Editable s) { checkEnableButton(false); }
                });
            }
        }
    }

    @Override
    public int getHeaderTitle() {
        // Also used in the screen-name announcement in onActivityCreated.
        return R.string.heading_welcome_back;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accessibilityListener.announceScreenName(getString(getHeaderTitle()) + getString(R.string.accessibility_screen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_incremental_registration, container, false);
        analyticsHelper.trackStateWithSTEM("tools/login/welcomeback", IncrementalRegistrationFragment.class.getSimpleName(),
                AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY);

        incrementalScrollView = (ScrollView) view.findViewById(R.id.incremental_scroll);
        notNowButton = (Button) view.findViewById(R.id.btn_not_now);
        // Finishes the host activity without sending anything.
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsHelper.trackAction("SQ_NotNow", AnalyticsConstants.ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY);
                getActivity().finish();
            }
        });

        TextView saveBtn = (TextView) view.findViewById(R.id.btn_save);

        // Wraps the save text view so each change of enabled state also updates its accessibility
        // description.
        saveButton = new AccessibilityStatefulBehavior(saveBtn, getString(R.string.reg_btn_save),
                getString(R.string.profile_accessibility_save_button_no_changes_short_message), getString(R.string.empty_string));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Re-runs the full validation on tap; when it fails, nothing is submitted.
                if (checkEnableButton(false)) {

                    // Users younger than MIN_AGE cannot be saved from here
                    if (birthdayCalendar != null) {
                        // Cutoff is now minus MIN_AGE years; a birthday 12 years ago falls after
                        // it and is refused, while one 14 years ago is not.
                        Date compareDate = compareTime.addToDate(new Date(), Calendar.YEAR, -MIN_AGE);
                        if (birthdayCalendar.getTime().after(compareDate)) {
                            // Without an email on the profile an error banner is shown, otherwise
                            // the host handles the under-age case; both paths return before
                            // anything is submitted.
                            if (TextUtils.isEmpty(requisites.getProfile().getEmail())) {
                                new Banner.Builder(getString(R.string.banner_invalid_child_ageband),
                                        "ERROR_PROFILE_UPDATE", getActivity()).cancelable().withAnalytics(analyticsHelper,
                                        Banner.BannerType.ERROR).show();
                            } else {
                                registrationListener.onUserUnderAge();
                            }
                            return;
                        }
                    }
                    String firstName = firstNameTextField.getText();
                    String lastName = lastNameTextField.getText();
                    Address address = addressFormView.getAddress();

                    // Disabled before sending so repeated taps cannot start a second update;
                    // onIncrementalRegistration makes the view clickable again.
                    saveButton.setEnabled(false);
                    showProgressLoader(v, loader);
                    disableInputFields();

                    // Every value starts absent, so the manager receives only the parts whose
                    // requisites are missing; the raw Optional lets one absent value seed each
                    // typed variable.
                    Optional absent = Optional.absent();
                    Optional marketingPermissions = absent;
                    Optional<Boolean> legalCheckings = absent;
                    Optional<PersonName> nameToPersist = absent;
                    Optional<Address> addressToPersist = absent;
                    Optional<Calendar> birthDateToPersist = absent;
                    Optional<String> emailToPersist = absent;
                    List<String> legalCodes = new ArrayList<>();

                    // Legal codes and checkbox states are sent only with a known birthday, because
                    // getLegalCodes is computed from it.
                    if ((requisites.isMarketingOptInPromptNeeded() || requisites.isLegalAcceptanceMissing()) &&
                            birthdayCalendar != null) {
                        legalCodes = clientConfiguration.getLegalCodes(birthdayCalendar);
                        legalCheckings = Optional.of(legalMarketingFormView.isAllLegalChecked());
                        // Marketing choices are sent when the prompt is needed or when
                        // configuration does not hide marketing.
                        if (requisites.isMarketingOptInPromptNeeded() ||
                                !profileConfiguration.isMarketingHideInIncrementalReg()) {
                            marketingPermissions = Optional.of(legalMarketingFormView.getMarketingCheckings());
                        }
                    }

                    //Name loading
                    if (requisites.isMissing("NAME_MISSING_OR_INCOMPLETE")) {
                        //We preserve old values
                        PersonName oldPersonName = requisites.getProfile().getName();
                        // Keeps the existing title, middle name and suffix, defaulting each to an
                        // empty string when absent; only first and last name come from the form.
                        nameToPersist = Optional.of(new PersonName(oldPersonName.getTitle().or(""), firstName,
                                oldPersonName.getMiddleName().or(""), lastName, oldPersonName.getSuffix().or("")));
                    }

                    //Address Loading
                    if (requisites.isMissing("profile.addresses.type.BILLING")) {
                        // Only the billing requisite sends the address; the generic addresses flag
                        // shows and validates the form but leaves addressToPersist absent.
                        addressToPersist = Optional.of(address);
                    }

                    //birthday loading
                    if (requisites.isMissing("BIRTHDATE_MISSING")) {
                        birthDateToPersist = Optional.of(birthdayCalendar);
                    }

                    //Email loading
                    if (checkIfMissingEmailFieldtoForm()) {
                        // Uses the same condition that created the username field, so the field is
                        // non-null here.
                        emailToPersist = Optional.of(usernameTextField.getText());
                    }

                    // The opt-in analytics event fires only when the first marketing box is
                    // checked.
                    if (legalMarketingFormView.getFirstMarketingChecking()) {
                        analyticsHelper.trackAction("MarketingOptIn",
                                AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY);
                    }
                    analyticsHelper.trackAction("SQ_Save", AnalyticsConstants.ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY);

                    // The outcome arrives asynchronously in onIncrementalRegistration.
                    profileManager.updateIncrementalRegistration(requisites, nameToPersist, birthDateToPersist, emailToPersist,
                            legalCheckings, marketingPermissions, addressToPersist, legalCodes);
                }
            }
        });


        final Calendar edge = Calendar.getInstance();
        edge.add(Calendar.YEAR, -MIN_AGE);
        edge.set(Calendar.HOUR, 0);
        edge.set(Calendar.MINUTE, 0);
        edge.set(Calendar.MILLISECOND, 0);

        birthdayTextField = (DatePickerTextField) view.findViewById(R.id.txt_birthday);

        Calendar today = Calendar.getInstance();

        // Blocks future dates in the picker; the minimum age is enforced on save, not here.
        birthdayTextField.setMaxDate(today);
        birthdayTextField.addOnSetListener(this.createBirthdaySetListener());

        boolean isBirthDateMissing = requisites.isMissing("BIRTHDATE_MISSING");
        birthdayTextField.setVisibility(isBirthDateMissing ? View.VISIBLE : View.GONE);

        // The email field is configured only in this case; otherwise usernameTextField stays null
        // and is never registered for validation.
        if (checkIfMissingEmailFieldtoForm()) {
            usernameTextField = (FloatLabelTextField) view.findViewById(R.id.txt_username);
            usernameTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            usernameTextField.addValidator(new RegExpValidator(getString(R.string.regex_username)));
            usernameTextField.addFilter(new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_email_length)));
            usernameTextField.setVisibility(View.VISIBLE);
        }

        // Found by tag rather than by id.
        addressFormView = (AddressFormView) view.findViewWithTag("addressForm");
        boolean isAddressInfoMissing = requisites.isMissing("profile.addresses.type.BILLING") ||
                                        requisites.isMissing("profile.addresses");
        // Any address change reruns the save gate and sets the form's enabled state to its result.
        addressFormView.setAddressChangeListener(new AddressFormView.AddressFormChangeListener() {
            @Override
            public void onAddressChanged(boolean addressModified) {
                addressFormView.setEnabled(checkEnableButton(false));
            }
        });
        final String californiaCode = getContext().getString(R.string.california_state_code);
        // When the flag is false and the billing state equals the California code, hides marketing
        // and re-renders the legal form from the current configuration.
        addressFormView.setStateChangeListener(address -> {
            if (!isSnowCAMarketing && californiaCode.equals(addressFormView.getCurrentAddressInput("BILLING").getStateOrProvince())) {
                legalMarketingFormView.hideMarketing();
                updateLegalMarketingFormView();
            }

        });
        addressFormView.setVisibility(isAddressInfoMissing ? View.VISIBLE : View.GONE);

        // Requires a non-empty value; profile countries are written here only when addressFormView
        // is null.
        countryTextField = (CountryPickerTextField) view.findViewById(R.id.txt_country);
        countryTextField.setClearButtonEnable(false);
        countryTextField.addValidator(new EmptyValidator());


        firstNameTextField = (FloatLabelTextField) view.findViewById(R.id.txt_first_name);
        firstNameTextField.addFilter(new InputFilter.LengthFilter(getResources().getInteger(R.integer
                .max_length_firstname)));
        ProfileUtils.setMultipleErrorMessagesForName(firstNameTextField);
        // Invalid state is not displayed when the field gains focus.
        firstNameTextField.setIsNotValidShownOnFocus(false);
        firstNameTextField.setVisibility(requisites.isMissing("NAME_MISSING_OR_INCOMPLETE") ? View.VISIBLE : View.GONE);

        lastNameTextField = (FloatLabelTextField) view.findViewById(R.id.txt_last_name);
        // The last name reuses the first-name length limit resource.
        lastNameTextField.addFilter(new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_length_firstname)));
        ProfileUtils.setMultipleErrorMessagesForLastName(lastNameTextField);
        lastNameTextField.setIsNotValidShownOnFocus(false);
        lastNameTextField.setVisibility(requisites.isMissing("NAME_MISSING_OR_INCOMPLETE") ? View.VISIBLE : View.GONE);

        termsOfUseTitleTextView = (TextView) view.findViewById(R.id.txt_title_terms);

        legalMarketingFormView = (LegalMarketingFormView) view.findViewById(R.id.legal_marketing_form);
        // The legal checkbox, description-update and checked-change listeners all rerun the save
        // gate.
        legalMarketingFormView.setLegalCheckBoxListener(new LegalMarketingFormView.LegalCheckBoxListener() {
            @Override
            public void onLegalCheckBoxChanged() {
                checkEnableButton(false);
            }
        });
        legalMarketingFormView.setLegalMarketingFormListener(new LegalMarketingFormView.LegalMarketingFormListener() {
            @Override
            public void onLegalCheckBoxContentDescriptionUpdated() {
                checkEnableButton(false);
            }
        });
        legalMarketingFormView.setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isCheked) {
                checkEnableButton(false);
            }
        });

        // Maps legal link URLs to analytics actions by substring; "TermsOfUse".toLowerCase()
        // yields "termsofuse", so only lowercase URL text matches. Null or unmatched URLs track
        // nothing.
        legalMarketingFormView.setLegalMarketingURLClickListener(url -> {
            String action = null;
            if (url != null) {
                if (url.contains("TermsOfUse".toLowerCase())) {
                    action = "TermsOfUse";
                } else if (url.contains("terms-conditions")) {
                    action = "TermsAndConditions";
                } else if (url.contains("disneyprivacycenter")) {
                    action = "PrivatePolicy";
                }
                if (action != null) {
                    analyticsHelper.trackAction(action, AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY);
                }
            }
        });

        // A needed opt-in prompt forces marketing visible even when configuration would hide it.
        if (requisites.isMarketingOptInPromptNeeded()) {
            legalMarketingFormView.showMarketing();
        } else if (profileConfiguration.isMarketingHideInIncrementalReg()) {
            legalMarketingFormView.hideMarketing();
        }

        // Applies the same California check as the state listener to the address present at setup.
        if (!isSnowCAMarketing) {
            Address address = addressFormView.getCurrentAddressInput("BILLING");
            if (address != null && californiaCode.equals(address.getStateOrProvince())) {
                legalMarketingFormView.hideMarketing();
            }
        }

        // Section shown when mandatory fields are missing
        requiredSection = view.findViewById(R.id.required_section);

        loader = (Loader) view.findViewById(R.id.delivery_loader);

        // Show the missing fields and load the profile into them
        toggleFormFields(savedInstanceState);

        // Re-check the save button whenever a validated field changes
        disableValidationOnFocus();

        return view;
    }

    /**
     * Sets which sections and buttons appear, requests the client configuration when the legal
     * form is needed, registers the fields to validate and finally fills them from the profile.
     */
    private void toggleFormFields(Bundle bundle) {
        boolean needsRequiredSection = requisites.isMandatoryFieldsMissing();
        requiredSection.setVisibility(needsRequiredSection ? View.VISIBLE : View.GONE);

        if (requisites.isLegalAcceptanceMissing() || checkIfMissingEmailFieldtoForm() ||
                requisites.isMarketingOptInPromptNeeded()) {
            // The loader stays over the legal form until onClientConfiguration hides it.
            showProgressLoader(legalMarketingFormView, loader);
            profileManager.getClientConfiguration(profileCountry);
        }

        // Not now is offered only when neither mandatory fields nor legal acceptance are missing;
        // the same condition enables save right away further down.
        if (!requisites.isMandatoryFieldsMissing() && !requisites.isLegalAcceptanceMissing())
            notNowButton.setVisibility(View.VISIBLE);

        if (requisites.isMandatoryFieldsMissing()) {
            // Register the fields to be checked by the validator
            if (requisites.isMissing("profile.dateOfBirth") || requisites.isMissing("BIRTHDATE_MISSING"))
                fieldsToValidate.add(birthdayTextField);

            if (requisites.isMissing("NAME_MISSING_OR_INCOMPLETE")) {
                fieldsToValidate.add(firstNameTextField);
                fieldsToValidate.add(lastNameTextField);
            }

            if (checkIfMissingEmailFieldtoForm())
                fieldsToValidate.add(usernameTextField);
        }

        if (!requisites.isMandatoryFieldsMissing() && !requisites.isLegalAcceptanceMissing())
            saveButton.setEnabled(true);

        // Filling runs after registration, so later text edits fire the watchers that
        // disableValidationOnFocus attaches.
        loadFormsWithProfile(bundle);
    }

    // Loading Profile Fields
    private void loadFormsWithProfile(Bundle savedInstanceState) {
        // Runs only on first creation, not when restoring from a saved state.
        if (savedInstanceState == null && requisites != null && requisites.getProfile() != null) {
            if (requisites.isMandatoryFieldsMissing()) {
                Profile profile = requisites.getProfile();

                PersonName name = profile.getName();
                if (name != null) {
                    if (name.getFirstName().isPresent()) {
                        firstNameTextField.getEditText().setText(name.getFirstName().get());
                    }

                    if (name.getLastName().isPresent()) {
                        lastNameTextField.getEditText().setText(name.getLastName().get());
                    }
                }

                // The country goes to the address form when it exists, otherwise to the standalone
                // country picker.
                if (!TextUtils.isEmpty(profile.getCountryCode())) {
                    if (addressFormView != null) {
                        addressFormView.setCountryField(profile.getCountryCode());
                    } else {
                        countryTextField.setSelectedCountryByCode(profile.getCountryCode());
                    }
                }

                // The profile's raw date string is written as the birthday field's text.
                if (!TextUtils.isEmpty(profile.getDateOfBirth())) {
                    birthdayTextField.getEditText().setText(profile.getDateOfBirth());
                }
            }
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; the rethrown exception names the
            // activity.
            this.registrationListener = (OnIncrementalRegistrationListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement OnIncrementalRegistrationListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
        // We look if the activity has some arguments, in order to feed the login requisite list.
        if (getArguments() != null){
            this.requisites = (LoginRequisites) getArguments().getSerializable(LoginRequisites.class.getName());
            // Defaults to true when the factory did not pass the flag.
            this.isSnowCAMarketing = getArguments().getBoolean(LEGAL_CA_MARKETING_FLAG_KEY, true);
            // A supplied birth date becomes birthdayCalendar and marks the kid-user case.
            if (getArguments().getLong(DOB_IN_MILLIES_KEY, NO_DOB_IN_MILLIES) != NO_DOB_IN_MILLIES) {
                this.birthdayCalendar = compareTime.getCalendar();
                this.birthdayCalendar.setTimeInMillis(getArguments().getLong(DOB_IN_MILLIES_KEY, NO_DOB_IN_MILLIES));
                this.incrementalRegistrationKidUser = true;
            }
            String profileDateOfBirth = requisites.getProfile().getDateOfBirth();
            profileCountry = requisites.getProfile().getCountryCode();
            // Parses the profile date as dash-separated year, month and day at 00:00; skipped in
            // the kid-user case so the argument date wins.
            if (!TextUtils.isEmpty(profileDateOfBirth) && !incrementalRegistrationKidUser){
                String[] dateArray = profileDateOfBirth.split("-");
                birthdayCalendar = compareTime.getCalendar();
                birthdayCalendar.set(Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[1]), Integer.valueOf(dateArray[2]), 0, 0);
            }
        }

        // Restores the configuration and country written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.clientConfiguration = (ClientConfiguration) savedInstanceState
                    .getSerializable(CLIENT_CONFIGURATION_KEY);
            this.profileCountry = savedInstanceState.getString(PROFILE_COUNTRY_KEY);
        }
    }


    /**
     * Hides the loader and, on success, stores the configuration and renders the legal and
     * marketing form when a birthday is known or the opt-in prompt is needed; with a birthday, a
     * missing country falls back to the configuration default. On failure, a banner is shown.
     */
    @Subscribe
    public void onClientConfiguration(ProfileManager.FetchClientConfigurationEvent event) {
        hideProgressLoader(legalMarketingFormView, loader);
        if (event.isSuccess()) {
            this.clientConfiguration = event.getPayload();

            if (birthdayCalendar != null) {
                if (profileCountry == null) {
                    profileCountry = clientConfiguration.getDefaultCountryCode();
                }
                updateLegalMarketingFormView();
                termsOfUseTitleTextView.setVisibility(View.VISIBLE);
            } else if (requisites.isMarketingOptInPromptNeeded()) {
                updateLegalMarketingFormView();
                termsOfUseTitleTextView.setVisibility(View.VISIBLE);
            }

            // Disables save regardless of state; the next edit, checkbox or address change
            // re-evaluates it.
            checkEnableButton(true);

        } else { // If we could not get the client configuration we cannot submit the information.
            new Banner.Builder(getString(R.string.banner_service_fail_no_retry_inconvenience),
                    IncrementalRegistrationFragment.class.getSimpleName(), getActivity()).show();
        }
    }

    /**
     * Takes the marketing codes for an UPDATE at the current birthday and preselects the profile's
     * existing choices for them when rendering the form.
     */
    private void updateLegalMarketingFormView() {
        List<String> requiredMarketingCodes = clientConfiguration.getMarketingCodes(birthdayCalendar,
                ClientConfiguration.ProfileOperation.UPDATE);
        legalMarketingFormView.renderForm(this.profileCountry,
                ProfileUtils.getMarketingUserSelection(requisites.getProfile(), requiredMarketingCodes),
                this.clientConfiguration.getMarketingPermissions(), requisites);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        registrationListener = null;
    }

    /**
     * Writes the sticky listener id and child navigator state, plus the birthday, configuration
     * and country.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("STICKY_LISTENER_ID", stickyListenerId);
        childNavigator.saveInstanceState(outState);
        outState.putSerializable(BIRTH_DATE_KEY, birthdayCalendar);
        outState.putSerializable(CLIENT_CONFIGURATION_KEY, clientConfiguration);
        outState.putSerializable(PROFILE_COUNTRY_KEY, profileCountry);
    }

    /**
     * Follows the profile refetch started for a kid user: success passes the birthday in
     * milliseconds and the new profile to the host, and failure reports registration as
     * unsuccessful.
     */
    @Subscribe
    public void onFetchProfile(ProfileManager.ProfileDataEvent fetchProfileEvent) {
        if (fetchProfileEvent.isSuccess()) {
            registrationListener.onRegistrationIncrementalKidMissingInfo(this.birthdayCalendar.getTimeInMillis(), fetchProfileEvent.getPayload());
        } else {
            registrationListener.onRegistrationUnsuccessful();
        }
    }

    /**
     * Hides the loader and re-enables inputs for every outcome, then reports success to the host
     * or handles one of three failure cases.
     */
    @Subscribe
    public void onIncrementalRegistration(ProfileManager.IncrementalRegistrationEvent incrementalRegistrationEvent) {

        hideProgressLoader(saveButton.getView(), loader);
        enableInputFields();

        if (incrementalRegistrationEvent.isSuccess()) {
            registrationListener.onRegistrationSuccessful();
        } else {
            // A kid-user failure refetches the profile for the current user, handled in
            // onFetchProfile; returning skips the banner and the clickable reset.
            if (incrementalRegistrationEvent.isIncrementalRegistrationKidUser()) {
                profileManager.fetchProfile(authenticationManager.getUserSwid());
                return;
            } else if (incrementalRegistrationEvent.isInvalidBillingAddress()) {
                // Posted so the scroll runs after layout; scrolling to the bottom of the last name
                // field brings the address form into view before it is marked invalid.
                incrementalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        incrementalScrollView.scrollTo(0, lastNameTextField.getBottom());
                    }
                });
                addressFormView.notValidUSAddress();
                return;
            }
            // Any other failure shows a cancelable network error banner.
            new Banner.Builder(getString(R.string.banner_service_fail_incremental_registration),
                    "ERROR_SECURITY_QUESTIONS", getActivity())
                    .withNetworkError().cancelable().setBannerType(Banner.BannerType.ERROR).show();
        }

        // Makes the save view clickable again after a success or a generic failure.
        saveButton.getView().setClickable(true);
    }

    @Override
    public String getAnalyticsPageName() {
        // Analytics page name reported for this screen.
        return "tools/signin/securityquestions";
    }
}
