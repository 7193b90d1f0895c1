/*
 * Builds and runs a vertical address entry form whose fields, filters and validators change with
 * the selected country. Setup finds the child fields, installs base validators and attaches one
 * shared text watcher to each field in fieldsToValidate. A country change, whether from the
 * picker, setCountryField or populateWithExistingAddress, goes through onCountryChanged into
 * applyAddressCountryConfig. That method clears the filters, rebuilds the per-country rules and
 * visibility, and updates which fields count toward validity. Each edit in a watched field re-runs
 * isFormValid and reports the result to the registered AddressFormChangeListener; getAddress turns
 * valid input into an Address.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import com.google.common.base.Strings;

import com.google.common.collect.Lists;

import com.google.common.collect.FluentIterable;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.Country;
import com.evtetec.wdpro.profile_ui.model.address_form.AddressCountryConfig;
import com.evtetec.wdpro.profile_ui.model.address_form.AddressCountryConfigProvider;
import com.evtetec.wdpro.profile_ui.model.address_form.DefaultAddressCountryConfigProvider;
import com.evtetec.wdpro.profile_ui.ui.input.CanadaProvincePickerTextField;
import com.evtetec.wdpro.profile_ui.ui.input.CountryPickerTextField;
import com.evtetec.wdpro.profile_ui.ui.input.StatePickerTextField;
import com.evtetec.wdpro.profile_ui.ui.input.filter.ProfileRegexInputFilter;
import com.evtetec.wdpro.profile_ui.ui.validation.PhoneNumberValidatorFactory;
import com.evtetec.wdpro.profile_ui.ui.validation.PostalCodeInputFilter;
import com.evtetec.wdpro.profile_ui.utils.AbstractPostalCodeTextWatcher;
import com.evtetec.wdpro.profile_ui.utils.CanadaZipCodeFormattingTextWatcher;
import com.evtetec.wdpro.profile_ui.utils.PhoneUtils;
import com.evtetec.wdpro.profile_ui.utils.UkPostalCodeFormattingTextWatcher;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.PickerTextField;
import com.evtetec.wdpro.support.input.filter.SpecialCharacterInputFilter;
import com.evtetec.wdpro.support.input.validation.AbstractValidator;
import com.evtetec.wdpro.support.input.validation.EmptyValidator;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.input.validation.Validator;
import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumbersView;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * View to capture and enable edit new address in the profile.
 */
public class AddressFormView extends LinearLayout {
	
	/**
	 * This threshold is compared with the field length after each edit.
	 */
	public static final int MINIMUM_LENGTH_TO_VALIDATE = 3;
	public static final String BILLING_TYPE = "BILLING";
	public static final String SHIPPING_TYPE = "SHIPPING";

	/**
	 * Set by notValidUSAddress and read by displayErrors. The next edit in any watched field
	 * redisplays the city, state and zip status once, then the flag resets to false.
	 */
	public boolean afterUsAddressError = false;

	/**
	 * Kept by populateWithExistingAddress so getCurrentAddressInput can reuse its id. When it is
	 * null, the built address has a null id.
	 */
	public Address existingAddress;
	public CountryPickerTextField addressCountryPickerField;
	public FloatLabelTextField addressLineOneField;
	public FloatLabelTextField addressLineTwoField;
	public FloatLabelTextField addressLineThreeField;
	public FloatLabelTextField cityField;
	public StatePickerTextField statePickerField;
	public FloatLabelTextField stateOrTerritoryField;
	public FloatLabelTextField countyField;
	public FloatLabelTextField zipField;
	public FloatLabelTextField billingPhoneEditText;
	public InternationalPhoneNumbersView internationalPhoneNumbersView;
	public CanadaProvincePickerTextField provincePickerField;

	/**
	 * One shared instance, so remove-then-add on a field stops it being registered twice. A
	 * watcher registered twice would fire twice per edit.
	 */
	public AddressChangeListener addressChangeListener;
	public AddressFormChangeListener changeListener;
	/**
	 * The default provider is set in init. Replacing it only affects country changes made
	 * afterwards.
	 */
	public AddressCountryConfigProvider addressCountryConfigProvider;
	public TextWatcher validationTextWatcher;
	/**
	 * Holds the Canada or UK formatting watcher from the last country config. It is removed from
	 * the zip field at the start of each config so watchers from an earlier country don't stay
	 * attached.
	 */
	public AbstractPostalCodeTextWatcher postalCodeTextWatcher;

	/**
	 * A LinkedHashSet, so adding a field twice has no effect and iteration follows insertion
	 * order. isFormValid and getContentDescriptionForErrorMessages both walk this set.
	 */
	public Set<AbstractFloatLabelTextField> fieldsToValidate;

	public boolean hideAddressLineThreeField = false;
	public boolean internationalPhoneNumbersEnabled;

	public AnalyticsHelper analyticsHelper;

	/**
	 * Called by every constructor. Field lookups need the layout inflated into this view first, so
	 * inflation comes before any findViewById.
	 */
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Inflate the XML
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// If no inflater is available, the method returns early and none of the field references
		// are assigned.
		if (inflater == null) {
			return;
		}

		inflater.inflate(R.layout.form_address, this, true);
		// The watcher is built before zipField is looked up, but its callbacks read zipField only
		// when text changes, after init has finished.
		initValidationTextWatcher();

		addressCountryPickerField = (CountryPickerTextField) findViewById(R.id.txt_country);
		addressCountryPickerField.addValidator(new EmptyValidator());
		// Runs on every picker selection. The per-country config is applied only for a non-null
		// country, but the entered values are always cleared, so switching country empties the
		// other fields.
		addressCountryPickerField.addOnEntryChangeListener(entry -> {
			Country country = (Country) entry;
			if (country != null) {
				onCountryChanged(country.getCode());
			}
			clearFields();
		});
		setFloatLabelTextFieldStyle(addressCountryPickerField);

		addressLineOneField = (FloatLabelTextField) findViewById(R.id.txt_address_line_first);
		addressLineOneField.addValidator(new EmptyValidator());
		addressLineOneField.addValidator(new RegExpValidator(getContext().getString(
				R.string.regex_empty_or_at_least_one_letter)));
		addressLineOneField.getEditText().setInputType(
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		setFloatLabelTextFieldStyle(addressLineOneField);

		addressLineTwoField = (FloatLabelTextField) findViewById(R.id.txt_address_line_second);
		addressLineTwoField.addValidator(new RegExpValidator(getContext().getString(
				R.string.regex_empty_or_at_least_one_letter)));
		setFloatLabelTextFieldStyle(addressLineTwoField);

		addressLineThreeField = (FloatLabelTextField) findViewById(R.id.txt_address_line_third);
		setFloatLabelTextFieldStyle(addressLineThreeField);

		cityField = (FloatLabelTextField) findViewById(R.id.txt_city);
		cityField.addValidator(new EmptyValidator());
		// Adds a second validator on top of the empty check, using its own error message taken
		// from resources.
		AbstractValidator cityNameExpreWithMinCahr = new RegExpValidator(cityField.getContext().getString(
				R.string.regex_city_min_char));
		cityNameExpreWithMinCahr.setErrorMessage(cityField.getContext().getString(R.string.reg_city_name_min_char));
		cityField.addValidator(cityNameExpreWithMinCahr);

		setFloatLabelTextFieldStyle(cityField);

		statePickerField = (StatePickerTextField) findViewById(R.id.txt_state);
		statePickerField.addValidator(new EmptyValidator());
		statePickerField.setEditTextStyle(R.style.Avenir_Roman_B2_D);
		statePickerField.setLabelStyle(R.style.Avenir_Roman_C2_L);

		stateOrTerritoryField = (FloatLabelTextField) findViewById(R.id.txt_territory);
		setFloatLabelTextFieldStyle(stateOrTerritoryField);

		countyField = ((FloatLabelTextField) findViewById(R.id.txt_county));
		setFloatLabelTextFieldStyle(countyField);

		provincePickerField = (CanadaProvincePickerTextField) findViewById(R.id.txt_canada_province);
		provincePickerField.addValidator(new EmptyValidator());
		setFloatLabelTextFieldStyle(provincePickerField);

		zipField = (FloatLabelTextField) findViewById(R.id.txt_zip);
		zipField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		// setFilters replaces any existing filter array, so the postal code filter is the only one
		// on the zip field at this point.
		zipField.getEditText().setFilters(new InputFilter[] { new PostalCodeInputFilter() });
		setFloatLabelTextFieldStyle(zipField);

		// The starting fields to validate. The state or territory field, province picker and phone
		// fields join the set later, as the country config or phone setup adds them.
		final ArrayList<AbstractFloatLabelTextField> floatLabelTextFieldList = Lists.newArrayList(new AbstractFloatLabelTextField[] {
				addressCountryPickerField, addressLineOneField, addressLineTwoField, addressLineThreeField, cityField,
				zipField, statePickerField });
		fieldsToValidate = new LinkedHashSet<>(floatLabelTextFieldList);

		final OnKeyboardNextActionListener onKeyboardNextActionListener = new OnKeyboardNextActionListener();
		// Only the city field gets the keyboard Next handler, which moves focus to whichever
		// region field is visible.
		cityField.getEditText().setOnEditorActionListener(onKeyboardNextActionListener);
		addressChangeListener = new AddressChangeListener();
		// The county field and the initially hidden region fields are not in this set yet, so they
		// get the change watcher only when applyAddressCountryConfig or phone setup adds it.
		for (AbstractFloatLabelTextField floatLabelTextField : fieldsToValidate) {
			floatLabelTextField.getEditText().addTextChangedListener(addressChangeListener);
		}

		addressCountryConfigProvider = new DefaultAddressCountryConfigProvider();
		internationalPhoneNumbersView = (InternationalPhoneNumbersView) findViewById(R.id.international_form_view);
		billingPhoneEditText = (FloatLabelTextField) findViewById(R.id.et_billing_phone);
		// Runs last because it attaches addressChangeListener and reads the country picker, and
		// both must exist by then.
		initializePhoneComponents();
	}

	/**
	 * Attached to the zip field only for countries other than the US, Canada and the UK. Example:
	 * after typing "12" the invalid state is not shown on focus (2 < 3); after "123" it is.
	 */
	private void initValidationTextWatcher() {
		validationTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				zipField.setIsNotValidShownOnFocus(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The field length after this change is compared, so typed and pasted input
				// behave alike.
				zipField.setIsNotValidShownOnFocus(s.length() >= MINIMUM_LENGTH_TO_VALIDATE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
	}

	/**
	 * The mobile number field gets the change watcher here but only joins fieldsToValidate in
	 * setMobilePhone. Until then its validity does not affect isFormValid.
	 */
	private void initializePhoneComponents() {
		internationalPhoneNumbersView.showMobileNumber(false);
		internationalPhoneNumbersView.showHomeNumber(false);
		internationalPhoneNumbersView.showTitle(false);

		internationalPhoneNumbersView.setMobileNumbersList(PhoneUtils.getCountriesWithDialCodes(getResources()),
				getContext().getString(R.string.country_code));
		internationalPhoneNumbersView.addTextChangedListenerToMobileNumber(addressChangeListener);
		billingPhoneEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		billingPhoneEditText.getEditText().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		// getCountryCode may be null this early if no country is selected yet.
		// applyAddressCountryConfig later clears the phone validators and installs one for the
		// applied country.
		billingPhoneEditText.addValidator(PhoneNumberValidatorFactory.getValidator(getContext(), getCountryCode()));
		setFloatLabelTextFieldStyle(billingPhoneEditText);
	}

	/**
	 * Reports the current overall validity, not only the validity of the field that changed.
	 */
	private void notifyChangeListener() {
		if (changeListener != null) {
			changeListener.onAddressChanged(isFormValid());
		}
	}

	private void setFloatLabelTextFieldStyle(AbstractFloatLabelTextField field) {
		field.setEditTextStyle(R.style.Avenir_Roman_B2_D);
		field.setLabelStyle(R.style.Avenir_Roman_C2_L);
	}

	/**
	 * Can run many times. clearFilters runs first and the zip filters are reset with an empty
	 * array, so filters from an earlier country don't pile up before the new ones are added. The
	 * config must not be null, since its limits are read directly. It ends by notifying the change
	 * listener, because the new rules can change validity with no text edit.
	 */
	public void applyAddressCountryConfig(AddressCountryConfig config) {
		clearFilters();

		addressLineOneField.addFilter(new ProfileRegexInputFilter(getContext().getString(
				R.string.regex_address_valid_chars)));
		addressLineTwoField.addFilter(new ProfileRegexInputFilter(getContext().getString(
				R.string.regex_address_valid_chars)));
		addressLineThreeField.addFilter(new ProfileRegexInputFilter(getContext().getString(
				R.string.regex_address_valid_chars)));
		cityField.addFilter(new ProfileRegexInputFilter(getContext().getString(R.string.regex_city_valid_chars)));
		stateOrTerritoryField.addFilter(new SpecialCharacterInputFilter());
		countyField.addFilter(new ProfileRegexInputFilter(getContext().getString(R.string.regex_state_valid_chars)));

		addressLineOneField.addFilter(new InputFilter.LengthFilter(config.getAddressLineOneLimit()));
		addressLineTwoField.addFilter(new InputFilter.LengthFilter(config.getAddressLineTwoLimit()));
		addressLineThreeField.addFilter(new InputFilter.LengthFilter(config.getAddressLineThreeLimit()));

		cityField.addFilter(new InputFilter.LengthFilter(config.getCityLimit()));
		countyField.addFilter(new InputFilter.LengthFilter(config.getStateProvidenceCountyLimit()));
		// Replaces the zip validators with only the empty check. The country branches below then
		// add one regex validator for the current country.
		zipField.setValidators(Lists.newArrayList(new Validator[] { new EmptyValidator() }));
		zipField.getEditText().setFilters(new InputFilter[0]);
		zipField.addFilter(new PostalCodeInputFilter());
		// Both optional zip watchers are removed here so that, at most, the one matching the new
		// country is added back below.
		zipField.getEditText().removeTextChangedListener(postalCodeTextWatcher);
		zipField.getEditText().removeTextChangedListener(validationTextWatcher);
		zipField.addFilter(new InputFilter.LengthFilter(config.getZipCodeLength()));
		stateOrTerritoryField.addFilter(new InputFilter.LengthFilter(config.getStateProvidenceCountyLimit()));
		if (isInternationalPhoneNumbersEnabled()) {
			internationalPhoneNumbersView.getMobileNumberField().addFilter(
					new InputFilter.LengthFilter(config.getPhoneLimit()));
			internationalPhoneNumbersView.getMobileNumberField().clearValidators();

			// Uses the country chosen in the phone picker when there is one, and falls back to the
			// address country from the config otherwise.
			String countryCode = internationalPhoneNumbersView.getMobileNumberCountry() != null
					? internationalPhoneNumbersView.getMobileNumberCountry().getCode()
					: config.getCountryCode().toString();

			AbstractValidator validator = PhoneNumberValidatorFactory.getValidator(getContext(), countryCode);

			internationalPhoneNumbersView.getMobileNumberField().addValidator(validator);
		} else {
			billingPhoneEditText.addFilter(new InputFilter.LengthFilter(config.getPhoneLimit()));
			billingPhoneEditText.clearValidators();
			AbstractValidator validator = PhoneNumberValidatorFactory.getValidator(getContext(), config.getCountryCode().toString());
			billingPhoneEditText.addValidator(validator);
		}
	
		// Removing before a possible re-add keeps exactly one registration of the shared watcher
		// across repeated configs.
		stateOrTerritoryField.getEditText().removeTextChangedListener(addressChangeListener);
		if (config.isStateOrTerritoryFieldVisible()) {
			stateOrTerritoryField.setVisibility(VISIBLE);
			fieldsToValidate.add(stateOrTerritoryField);
			stateOrTerritoryField.getEditText().addTextChangedListener(addressChangeListener);
		}
		
		else {
			stateOrTerritoryField.setVisibility(GONE);
			fieldsToValidate.remove(stateOrTerritoryField);
		}

		statePickerField.getEditText().removeTextChangedListener(addressChangeListener);
		if (config.isStateFieldVisible()) {
			statePickerField.setVisibility(VISIBLE);
			fieldsToValidate.add(statePickerField);
			statePickerField.getEditText().addTextChangedListener(addressChangeListener);
		} else {
			statePickerField.setVisibility(GONE);
			fieldsToValidate.remove(statePickerField);
		}
		// The county field is only shown or hidden here. It is not put into fieldsToValidate, so
		// it never affects isFormValid.
		if (config.isCountyFieldVisible()) {
			countyField.setVisibility(VISIBLE);
			countyField.setIsNotValidShownOnFocus(false);
		} else {
			countyField.setVisibility(GONE);
		}
		
		provincePickerField.getEditText().removeTextChangedListener(addressChangeListener);
		// This branch runs after the state picker branch, so when the province picker is shown it
		// hides the state picker even if the config asked for it to be visible.
		if (config.isProvincePickerFieldVisible()) {
			provincePickerField.setVisibility(VISIBLE);
			statePickerField.setVisibility(GONE);
			fieldsToValidate.add(provincePickerField);
			provincePickerField.getEditText().addTextChangedListener(addressChangeListener);
			provincePickerField.addValidator(new EmptyValidator());
			provincePickerField.setIsNotValidShownOnFocus(true);
			// Redisplays the province validation status on every focus change, gaining or losing.
			provincePickerField.setEditTextOnFocusChangeListener((v, hasFocus) -> {
				provincePickerField.displayValidationStatus();
			});
		} else {
			provincePickerField.setVisibility(GONE);
			fieldsToValidate.remove(provincePickerField);
		}

		final String regexZip;
		// Locale.US.getCountry() is "US", so a config code of "us" or "US" takes this branch.
		if (Locale.US.getCountry().equalsIgnoreCase(config.getCountryCode().toString())) {
			// Removing and re-adding moves zipField to the end of the LinkedHashSet. This puts the
			// zip error after the state error in the accessibility error description.
			fieldsToValidate.remove(zipField);
			fieldsToValidate.add(zipField);
			statePickerField.addValidator(new EmptyValidator());
			statePickerField.setErrorMessage(getContext().getString(R.string.us_state_code_validation_error));
			// On focus change the state picker status is redisplayed, and the invalid state is
			// shown on focus only while it has focus.
			statePickerField.setEditTextOnFocusChangeListener((v, hasFocus) -> {
				statePickerField.displayValidationStatus();
				statePickerField.setIsNotValidShownOnFocus(hasFocus);
			});
			
			regexZip = getResources().getString(R.string.regex_us_ca_postalcode);
			zipField.addValidator(new RegExpValidator(regexZip));
			zipField.getEditText().setHint(getContext().getString(R.string.title_zip));
			zipField.setLabel(getContext().getString(R.string.title_zip));
			zipField.setErrorMessage(getContext().getString(R.string.zip_validation_error));
		} else {
			// For non-US countries an empty state or territory passes. validate() is called at
			// once so the field's status matches the new rule before the next edit.
			stateOrTerritoryField.setEmptyAllowed(true);
			stateOrTerritoryField.validate();
			zipField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
			zipField.getEditText().setHint(getContext().getString(R.string.postal_code_req));
			zipField.setLabel(getContext().getString(R.string.postal_code_req));
			zipField.setErrorMessage(getContext().getString(R.string.postal_code_validation_error));
			// Locale.CANADA.getCountry() is "CA". AllCaps goes in after the length filter, and the
			// formatting watcher is given the Canadian maximum length taken from resources.
			if (Locale.CANADA.getCountry().equalsIgnoreCase(config.getCountryCode().toString())) {

				postalCodeTextWatcher = new CanadaZipCodeFormattingTextWatcher(zipField.getEditText(), getResources()
						.getInteger(R.integer.max_postalcode_canada));
				zipField.addFilter(new InputFilter.AllCaps());
				zipField.addValidator(new RegExpValidator(getResources().getString(R.string.regex_ca_postalcode)));

				zipField.getEditText().addTextChangedListener(postalCodeTextWatcher);
				
			} else if (Locale.UK.getCountry().equalsIgnoreCase(config.getCountryCode().toString()) 
					||"UK".equalsIgnoreCase(config.getCountryCode().toString())) {
				postalCodeTextWatcher = new UkPostalCodeFormattingTextWatcher(zipField.getEditText(), getResources()
						.getInteger(R.integer.max_postalcode_uk));
				zipField.addFilter(new InputFilter.AllCaps());
				zipField.addValidator(new RegExpValidator(getResources().getString(R.string.regex_uk_postalcode)));

				zipField.getEditText().addTextChangedListener(postalCodeTextWatcher);
			} else {
				// Any other country gets the worldwide postal code regex and the length-based
				// watcher, which shows the zip error only once three characters are present.
				zipField.addValidator(new RegExpValidator(getResources().getString(R.string.regex_worldwide_postalcode)));
				zipField.getEditText().addTextChangedListener(validationTextWatcher);
			}
		}

		// Labels and hints may have changed above, so both float labels are refreshed to match.
		statePickerField.refreshFloatingLabel();
		zipField.refreshFloatingLabel();

		if (changeListener != null) {
			changeListener.onAddressChanged(isFormValid());
		}
	}
	
	/**
	 * Error announcements on the province and county fields are turned off while clearing so the
	 * emptied fields are not read out as errors, then turned back on. The country picker is
	 * cleared last.
	 */
	public void clearAllFields() {
		enableAccessibilityErrorAlert(false);
		clearFields();
		addressCountryPickerField.clearWithoutAnnouncingAccessibilityError();
		enableAccessibilityErrorAlert(true);
	}

	/**
	 * Clears only the phone field of the active mode, international mobile or billing, matching
	 * the mode used by clearFilters.
	 */
	private void clearFields() {
		countyField.clearWithoutAnnouncingAccessibilityError();
		provincePickerField.clearWithoutAnnouncingAccessibilityError();
		addressLineOneField.clearWithoutAnnouncingAccessibilityError();
		addressLineTwoField.clearWithoutAnnouncingAccessibilityError();
		addressLineThreeField.clearWithoutAnnouncingAccessibilityError();
		cityField.clearWithoutAnnouncingAccessibilityError();
		statePickerField.clearWithoutAnnouncingAccessibilityError();
		stateOrTerritoryField.clearWithoutAnnouncingAccessibilityError();
		zipField.clearWithoutAnnouncingAccessibilityError();
		if(isInternationalPhoneNumbersEnabled()){
			internationalPhoneNumbersView.getMobileNumberField().clearWithoutAnnouncingAccessibilityError();
		}else{
			billingPhoneEditText.clearWithoutAnnouncingAccessibilityError();
		}
	}
	
	private void enableAccessibilityErrorAlert(boolean enabled){
		provincePickerField.setEnableAnnounceForAccessibilityOnError(enabled);
		countyField.setEnableAnnounceForAccessibilityOnError(enabled);
	}

	/**
	 * The phone field cleared depends on the international flag at call time. If the flag changes
	 * between configs, the other phone field keeps its filters.
	 */
	private void clearFilters() {
		addressLineOneField.clearFilters();
		addressLineTwoField.clearFilters();
		addressLineThreeField.clearFilters();
		zipField.clearFilters();
		cityField.clearFilters();
		stateOrTerritoryField.clearFilters();
		if(isInternationalPhoneNumbersEnabled()){
			internationalPhoneNumbersView.getMobileNumberField().clearFilters();
		}else{
			billingPhoneEditText.clearFilters();
		}
		countyField.clearFilters();
	}

	/**
	 * Does nothing unless notValidUSAddress ran since the last edit. Because the flag resets here,
	 * the forced redisplay happens on one edit only.
	 */
	private void displayErrors() {
		if (afterUsAddressError) {
			afterUsAddressError = false;
			cityField.displayValidationStatus();
			statePickerField.displayValidationStatus();
			zipField.displayValidationStatus();
		}
	}

	/**
	 * Returns the live set, so the caller sees later changes and any changes the caller makes
	 * affect validation.
	 */
	public Collection<AbstractFloatLabelTextField> getFieldsToValidate() {
		return fieldsToValidate;
	}

	/**
	 * Method to get the address from the form.
	 * 
	 * @return address
	 */
	public Address getCurrentAddressInput(String addressType) {
		// Reads the raw field values without validating them; getAddress is the validating entry
		// point. It returns null when no country is selected. Text fields are trimmed, but the
		// postal code is stored as typed.
		final Address address;
		Country selectedCountry = addressCountryPickerField.getSelectedEntry();

		if (selectedCountry == null) {
			return null;
		} else {
			Address.AddressBuilder addressBuilder = new Address.AddressBuilder();
			addressBuilder.setAddressId(existingAddress != null ? existingAddress.getId() : null);
			addressBuilder.setPostalCode(zipField.getText());
			addressBuilder.setLine1(addressLineOneField.getText().trim());
			addressBuilder.setLine2(addressLineTwoField.getText().trim());
			addressBuilder.setLine3(addressLineThreeField.getText().trim());
			addressBuilder.setType(addressType);
			addressBuilder.setCountry(selectedCountry.getCode());

			addressBuilder.setCity(cityField.getText().trim());

			// The region value comes from a different field per country. US uses the state picker
			// code and CA the province picker code, and both are null when nothing is picked. A
			// code equal to "GB" ignoring case uses the county text; any other code, including
			// "UK", uses the state or territory text.
			if (Locale.US.getCountry().equalsIgnoreCase(selectedCountry.getCode())) {
				addressBuilder
						.setStateOrProvince(statePickerField.getSelectedEntry() != null ? statePickerField
								.getSelectedEntry().getCode() : null);
			} else if (Locale.CANADA.getCountry().equalsIgnoreCase(selectedCountry.getCode())) {
				addressBuilder
						.setStateOrProvince(provincePickerField.getSelectedEntry() != null ? provincePickerField
								.getSelectedEntry().getCode() : null);
			} else if (Locale.UK.getCountry().equalsIgnoreCase(selectedCountry.getCode())) {
				addressBuilder.setStateOrProvince(countyField.getText().trim());
			} else {
				addressBuilder.setStateOrProvince(stateOrTerritoryField.getText().trim());
			}

			address = addressBuilder.build();
		}
		return address;
	}

	/**
	 * Method to get the mobile phone from the form.
	 * 
	 * @return the mobile phone
	 */
	public Phone getMobilePhone() {
		// Separators such as spaces and dashes are stripped before storing. A mobile number
		// country must be selected, since its code and dial code are read with no null check.
		String phoneNumber = PhoneNumberUtils.stripSeparators(internationalPhoneNumbersView.getMobileNumber());
		final Phone phone = new Phone(null, phoneNumber, "MOBILE", true);
		phone.setCountryCode(internationalPhoneNumbersView.getMobileNumberCountry().getCode());
		phone.setInternationalPrefix(internationalPhoneNumbersView.getMobileNumberCountry().getDialCode());

		return phone;
	}

	/**
	 * Method to get the selected entry phone country code.
	 * 
	 * @return selected entry phone country iso code
	 */
	public String getPhoneCountryCode() {
		// Returns an empty string rather than null when no country is picked for the phone number.
		return internationalPhoneNumbersView.getMobileNumberPicker().getSelectedCountry() != null
				? internationalPhoneNumbersView.getMobileNumberPicker().getSelectedCountry().getCode() : "";
	}

	/**
	 * Method to get the selected entry address country code.
	 * 
	 * @return selected address country iso code
	 */
	public String getCountryCode() {
		// Returns null both before the picker is assigned and when no country is selected.
		String countryCode = null;
		if (addressCountryPickerField != null) {
			Country selectedCountry = addressCountryPickerField.getSelectedEntry();

			if (addressCountryPickerField.getSelectedEntry() != null) {
				countryCode = selectedCountry.getCode();
			}
		}
		return countryCode;
	}

	/**
	 * Gets an error message with the content description of all the field's
	 * error messages.
	 * 
	 * @return the error message with the content description of all the error
	 *         messages.
	 */
	public String getContentDescriptionForErrorMessages() {
		// Appends a prefix and message for each invalid field, in fieldsToValidate order, so the
		// order follows how the fields were added to the set.
		ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(getContext());

		for (AbstractFloatLabelTextField floatLabelTextField : fieldsToValidate) {
			if (!floatLabelTextField.isValid()) {
				contentDescriptionBuilder.append(R.string.accessibility_alert_prefix);
				contentDescriptionBuilder.append(floatLabelTextField.getErrorMessage());
			}
		}
		return contentDescriptionBuilder.toString();
	}

	/**
	 * Only afterTextChanged does work. It first replays any pending US-address errors, then
	 * reports overall form validity.
	 */
	private class AddressChangeListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			displayErrors();
			notifyChangeListener();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// not implemented
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// not implemented
		}

	}

	/**
	 * Listener for changes on address fields.
	 */
	public interface AddressFormChangeListener {
		/**
		 * Method called when any address field change.
		 * 
		 * @param isValid
		 *            if the form is valid or not.
		 */
		public void onAddressChanged(boolean isValid);
	}

	/**
	 * Registered only on the city field. Focus moves to the first visible of state picker,
	 * province picker, county, and state or territory, in that order.
	 */
	private class OnKeyboardNextActionListener implements TextView.OnEditorActionListener {

		public Boolean handled;

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			handled = false;
			if (actionId == EditorInfo.IME_ACTION_NEXT && cityField.getEditText().isFocused()) {
				if (statePickerField != null && statePickerField.getVisibility() == View.VISIBLE) {
					requestFocusAndSetHandled(statePickerField.getEditText());
				} else if (provincePickerField != null && provincePickerField.getVisibility() == View.VISIBLE) {
					requestFocusAndSetHandled(provincePickerField.getEditText());
				} else if (countyField != null && countyField.getVisibility() == View.VISIBLE) {
					requestFocusAndSetHandled(countyField.getEditText());
				} else if (stateOrTerritoryField != null && stateOrTerritoryField.getVisibility() == View.VISIBLE) {
					requestFocusAndSetHandled(stateOrTerritoryField.getEditText());
				}
			}
			// Returns false when the action was not Next, city is not focused, or no region field
			// is visible, which leaves the editor's default handling in place.
			return handled.booleanValue();
		}

		public void requestFocusAndSetHandled(View view) {
			view.requestFocus();
			handled = true;
		}
	}

	/**
	 * Add validators for the fields by the given country code.
	 * 
	 * @param addressCountryCode
	 *            the country code.
	 */
	public void onCountryChanged(String addressCountryCode) {
		// Looks up the config for the code and applies it at once. The provider must return a
		// non-null config for any code passed here.
		applyAddressCountryConfig(addressCountryConfigProvider.getCountryConfigByCode(addressCountryCode));
	}

	/**
	 * Method to display the country code as selected country code
	 * 
	 * @param countryCode
	 *            the country code to select.
	 */
	public void setCountryField(String countryCode) {
		// Applies the config explicitly after selecting the country, so the rules are in place
		// whether or not selecting also fires the picker's change listener.
		addressCountryPickerField.setSelectedCountryByCode(countryCode);
		onCountryChanged(countryCode);
	}

	/**
	 * Adding a listener to change state.
	 * 
	 * @param onEntryChanged
	 *            the entry changed listener.
	 */
	public void setStateChangeListener(final PickerTextField.OnSelectionChangeListener onEntryChanged) {
		// Adds the listener alongside the existing ones; earlier listeners stay registered.
		statePickerField.addOnEntryChangeListener(onEntryChanged);
	}

	/**
	 * Sets the mobile phone to use in form.
	 * 
	 * @param phone
	 *            The phone to use in form.
	 */
	public void setMobilePhone(Phone phone) {
		// Child focus is blocked while the mobile field is shown and then allowed again, so
		// showing it does not move focus into the phone view.
		internationalPhoneNumbersView.setVisibility(VISIBLE);
		internationalPhoneNumbersView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		internationalPhoneNumbersView.showMobileNumber(true);
		internationalPhoneNumbersView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		// From here on the mobile number counts toward isFormValid. Remove-then-add keeps a single
		// watcher registration if this is called more than once.
		fieldsToValidate.add(internationalPhoneNumbersView.getMobileNumberField());
		internationalPhoneNumbersView.getMobileNumberField().getEditText()
				.removeTextChangedListener(addressChangeListener);
		internationalPhoneNumbersView.getMobileNumberField().getEditText().addTextChangedListener(addressChangeListener);

		// Reads the selected address country's code with no null check, so an address country must
		// be selected before this is called.
		PhoneUtils.setPhoneNumber(getContext(), internationalPhoneNumbersView.getMobileNumberPicker(),
				internationalPhoneNumbersView.getMobileNumberField(), phone,
				addressCountryPickerField.getSelectedEntry().getCode());
	}

	/**
	 * Sets the max length for the first address line field.
	 * 
	 * @param addressOneMax
	 *            The length for the first address line field.
	 */
	public void setAddressOneMaxLength(int addressOneMax) {
		// Adds a length filter next to any existing one, so the smaller limit applies.
		// applyAddressCountryConfig runs clearFilters on this field first, so a limit set before a
		// country change is gone after it.
		addressLineOneField.addFilter(new InputFilter.LengthFilter(addressOneMax));
	}

	/**
	 * Sets the max length for the second address line field.
	 * 
	 * @param addressTwoMax
	 *            The max length for the second address line field.
	 */
	public void setAddressTwoMaxLength(int addressTwoMax) {
		addressLineTwoField.addFilter(new InputFilter.LengthFilter(addressTwoMax));
	}

	/**
	 * Sets the max length for the third address line field.
	 * 
	 * @param addressThreeMax
	 *            The max length for the third address line field.
	 */
	public void setAddressThreeMaxLength(int addressThreeMax) {
		addressLineThreeField.addFilter(new InputFilter.LengthFilter(addressThreeMax));
	}

	/**
	 * Sets the max length for the address fields.
	 * 
	 * @param addressesMax
	 *            The max length for the address fields.
	 */
	public void setAddressesMaxLength(int addressesMax) {
		// Applies the same limit to all three address lines, one line at a time, through the
		// single-line setters.
		setAddressOneMaxLength(addressesMax);
		setAddressTwoMaxLength(addressesMax);
		setAddressThreeMaxLength(addressesMax);
	}

	/**
	 * Sets the phone number to use in billing info.
	 * 
	 * @param phoneNumber
	 *            The phone number.
	 */
	@Deprecated
	public void setBillingPhone(String phoneNumber) {
		// A null number becomes an empty string before the field is set up and made visible.
		billingPhoneEditText.setText(Strings.nullToEmpty(phoneNumber));
		setUpBillingPhone();
	}

	/**
	 * Sets up the billing phone view.
	 */
	public void setUpBillingPhone() {
		// Makes the billing phone count toward isFormValid and ensures the shared watcher is
		// registered on it exactly once.
		billingPhoneEditText.setVisibility(VISIBLE);
		fieldsToValidate.add(billingPhoneEditText);
		billingPhoneEditText.getEditText().removeTextChangedListener(addressChangeListener);
		billingPhoneEditText.getEditText().addTextChangedListener(addressChangeListener);
	}

	/**
	 * Returns the billing address of the form, if all fields are valid.
	 * 
	 * @return the new billing address, or null if the form is not valid.
	 */
	public Address getAddress() {
		return getAddress(BILLING_TYPE);
	}

	/**
	 * Method that validates field values and returns a new Address object
	 * containing all field values only if all fields are valid or null if not.
	 * 
	 * @param addressType
	 *            - the address type of the returned address.
	 * @return the new address, if all fields are valid.
	 */
	public Address getAddress(String addressType) {
		// Validity is checked over fieldsToValidate only; hidden fields that were removed from the
		// set do not block the result.
		return isFormValid() ? getCurrentAddressInput(addressType) : null;
	}

	/**
	 * Tells whether the form contains all fields completed with valid
	 * information.
	 * 
	 * @return Whether all fields are valid or not.
	 */
	public boolean isFormValid() {
		// True only when no entry is null or invalid. Example: a set of two valid fields gives
		// true; adding one invalid field gives false; an empty set gives true.
		return !Iterables.any(
				FluentIterable.from(fieldsToValidate),
				floatLabelField ->
						floatLabelField == null || !floatLabelField.isValid());
	}

	/**
	 * Sets the change listener for address fields.
	 * 
	 * @param changeListener
	 *            the listener.
	 */
	public void setAddressChangeListener(AddressFormChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * Marks the city, state and zip fields as invalid after the address was
	 * rejected as a US address.
	 */
	public void notValidUSAddress() {
		// set again invalid fields
		cityField.showOneTimeError(getContext().getString(R.string.reg_error_address));
		// Only the city gets an error message; the state and zip errors are shown with an empty
		// message.
		statePickerField.showOneTimeError("");
		zipField.showOneTimeError("");
		// Arms displayErrors so the next edit in a watched field shows the city, state and zip
		// status again.
		afterUsAddressError = true;
	}

	/**
	 * Marks the third address line field as hidden.
	 */
	public void hideAddressLineThreeField() {
		hideAddressLineThreeField = true;
	}

	/**
	 * Method to replace the default Country config provider with all fields
	 * enabled with a custom country config provider.
	 * 
	 * @param addressCountryConfigProvider
	 *            the address country config provider
	 */
	public void setAddressCountryConfigProvider(AddressCountryConfigProvider addressCountryConfigProvider) {
		this.addressCountryConfigProvider = addressCountryConfigProvider;
	}

	/**
	 * Populates the fields fill from the existing address.
	 * 
	 * @param existingAddress
	 *            the existing address
	 * @param defaultAddress
	 *            the default country code, used when the existing address has
	 *            no country.
	 */
	public void populateWithExistingAddress(Address existingAddress, String defaultAddress) {
		// The existing address must not be null, since its fields are read with no null check.
		this.existingAddress = existingAddress;

		// The region is set before the country is applied. The US branch accepts "US" or the
		// alpha-3 "USA"; Canada and the UK match only "CA" and "GB".
		if (existingAddress.getCountry() != null) {
			if (existingAddress.getStateOrProvince() != null) {
				if (Locale.US.getCountry().equalsIgnoreCase(existingAddress.getCountry())
						|| Locale.US.getISO3Country().equalsIgnoreCase(existingAddress.getCountry())) {
					statePickerField.setSelectedStateByCode(existingAddress.getStateOrProvince());
				} else if (Locale.CANADA.getCountry().equalsIgnoreCase(existingAddress.getCountry())) {
					provincePickerField.setSelectedProvinceByCode(existingAddress.getStateOrProvince());
				} else if (Locale.UK.getCountry().equalsIgnoreCase(existingAddress.getCountry())) {
					countyField.setText(Strings.nullToEmpty(existingAddress.getStateOrProvince()));
				} else {
					stateOrTerritoryField.setText(existingAddress.getStateOrProvince());
				}
			}

			addressCountryPickerField.setSelectedCountryByCode(existingAddress.getCountry());
			onCountryChanged(existingAddress.getCountry());
		} else if (!TextUtils.isEmpty(defaultAddress)) {
			addressCountryPickerField.setSelectedCountryByCode(defaultAddress);
			onCountryChanged(defaultAddress);
		}
		
		// The text fields are filled after the country configuration has been applied. Null parts
		// become empty strings.
		addressLineOneField.setText(Strings.nullToEmpty(existingAddress.getLine1()));
		addressLineTwoField.setText(Strings.nullToEmpty(existingAddress.getLine2()));
		addressLineThreeField.setText(Strings.nullToEmpty(existingAddress.getLine3()));
		zipField.setText(Strings.nullToEmpty(existingAddress.getPostalCode()));
		cityField.setText(Strings.nullToEmpty(existingAddress.getCity()));
	}

	/**
	 * Sets the international phone numbers enabled state.
	 * 
	 * @param internationalPhoneNumbersEnabled
	 *            whether international phone numbers are enabled or not.
	 */
	public void setInternationalPhoneNumbersEnabled(boolean internationalPhoneNumbersEnabled) {
		// Decides which phone field clearFields, clearFilters and applyAddressCountryConfig act
		// on, so it should be set before a country is applied.
		this.internationalPhoneNumbersEnabled = internationalPhoneNumbersEnabled;
	}

	/**
	 * Returns whether international phone numbers are enabled or not.
	 * 
	 * @return whether international phone numbers are enabled or not.
	 */
	public boolean isInternationalPhoneNumbersEnabled() {
		return internationalPhoneNumbersEnabled;
	}

	/**
	 * Sets the analytics helper.
	 * 
	 * @param analyticsHelper
	 *            the analytics helper.
	 */
	public void setAnalyticsHelper(AnalyticsHelper analyticsHelper) {
		this.analyticsHelper = analyticsHelper;
	}

	/**
	 * Adds an analytics tracker to the country picker field.
	 */
	@SafeVarargs
	public final void trackAnalyticsActionsForCountryPicker(final String actionName,
			final Map.Entry<String, String>... data) {
		// The helper is read each time the event fires, so the tracker still works if
		// setAnalyticsHelper is called after this. Nothing is tracked when the selection is
		// cleared to null.
		addressCountryPickerField.addOnEntryChangeListener(entry -> {
			if (entry != null && analyticsHelper != null) {
				analyticsHelper.trackAction(actionName, data);
			}
		});
	}

	/**
	 * Adds an analytics tracker to the country code picker field.
	 */
	@SafeVarargs
	public final void trackAnalyticsActionsForCountryCodePicker(String actionName, Map.Entry<String, String>... data) {
		// Uses the same null checks as the country tracker, but listens on the phone country
		// picker inside the international phone view.
		internationalPhoneNumbersView.getMobileNumberPicker().addOnEntryChangeListener(entry -> {
			if (entry != null && analyticsHelper != null) {
				analyticsHelper.trackAction(actionName, data);
			}
		});
	}

	/**
	 * Adds an analytics tracker to the state code picker field.
	 */
	@SafeVarargs
	public final void trackAnalyticsActionsForStatePicker(String actionName, Map.Entry<String, String>... data) {
		// Adds to the state picker's listeners alongside any added through setStateChangeListener.
		statePickerField.addOnEntryChangeListener(entry -> {
			if (entry != null && analyticsHelper != null) {
				analyticsHelper.trackAction(actionName, data);
			}
		});
	}

	/**
	 * Each constructor passes its arguments to LinearLayout and then builds the form through init.
	 */
	public AddressFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AddressFormView(Context context) {
		super(context);
		init();
	}

	public AddressFormView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void requestFocusOnAddressLineOne() {
		// Focuses the inner edit text of the first address line.
		addressLineOneField.getEditText().requestFocus();
	}
}
