/*
 * Keeps a phone number field and its country picker in step. setPhoneNumber fills the field from a
 * Phone, selects the country and attaches the matching validator, and addEntryChangeListener swaps
 * that validator whenever the user picks another country. formatPhoneNumber renders full-length
 * numbers for display. getCountriesWithDialCodes parses resource lines into the UICountry list the
 * picker shows.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextWatcher;

import com.evtetec.messaging.mobile.android.lib.hook.UmContextHolder;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.ui.validation.PhoneNumberValidatorFactory;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumberPicker;
import com.evtetec.wdpro.support.international_phone_numbers.UICountry;

import com.google.common.base.Strings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {

  public static void addEntryChangeListener(InternationalPhoneNumberPicker phoneNumberCountryPicker,
                                            final AbstractFloatLabelTextField phoneNumberEditText, final TextWatcher phoneNumberChangeWatcher) {
    // The listener runs on every picker change and casts the entry to UICountry, so the picker
    // must only hold UICountry entries.
    phoneNumberCountryPicker.addOnEntryChangeListener(entry -> {
        final String selectedCountryCode = ((UICountry) entry).getCode();

        // Removes and adds new validator based on selected country code
        phoneNumberEditText.clearValidators();
        if (!Strings.isNullOrEmpty(selectedCountryCode)) {
          phoneNumberEditText.addValidator(
                  PhoneNumberValidatorFactory.getValidator(UmContextHolder.getApplicationContext(), selectedCountryCode));
          phoneNumberEditText.displayValidationStatus();
        }

        // Simulates a text change
        phoneNumberChangeWatcher.afterTextChanged(null);
    });
  }


  public static String formatPhoneNumber(String number, Context context) {
    // Only a number whose length equals the max_length_phone integer is formatted, split 3/3/rest;
    // if that integer is 10, "5551234567" becomes "(555) 123-4567". Null and any other length are
    // returned unchanged.
    if (number != null && number.length() == context.getResources()
                                                    .getInteger(R.integer.max_length_phone)) {
      return new MessageFormat("({0}) {1}-{2}")
        .format(
          new String[] { number.substring(0, 3), number.substring(3, 6), number.substring(6) });
    }
    return number;
  }

  public static void setPhoneNumber(final Context applicationContext, final InternationalPhoneNumberPicker phoneNumberCountryPicker,
                                    final AbstractFloatLabelTextField phoneNumberEditText,
                                    final Phone phone, String defaultCountryCode) {
    if (phone != null) {
      phoneNumberEditText.setText(formatPhoneNumber(phone.getNumber(), applicationContext));
      // The Phone is kept as the field's tag so the original object can be read back from the
      // view.
      phoneNumberEditText.setTag(phone);
      // The phone's own country code overrides the caller's default; the default is used when the
      // phone or its code is null.
      if (phone.getCountryCode() != null) {
        defaultCountryCode = phone.getCountryCode();
      }
    }

    phoneNumberCountryPicker.setSelectedCountryByCountryCode(defaultCountryCode);
    phoneNumberEditText.addValidator(
            PhoneNumberValidatorFactory.getValidator(applicationContext, defaultCountryCode));
    phoneNumberEditText.displayValidationStatus();
  }

  /**
   * Each resource line is split on a literal pipe (escaped, since split takes a regex); a line
   * with fewer than three fields throws ArrayIndexOutOfBoundsException.
   */
  public static List<UICountry> getCountriesWithDialCodes(Resources resources) {
    List<UICountry> uiCountries = new ArrayList<>();
    String[] countryDeclarationInfo = resources.getStringArray(R.array.profile_country_codes_names_and_prefixes);
    for (String line : countryDeclarationInfo) {
      String[] splitLine = line.split("\\|");
      // The line order is code|name|dial code per the index constants, while UICountry receives
      // name, code, dial code.
      uiCountries.add(new UICountry(splitLine[COUNTRY_NAME_INDEX], splitLine[COUNTRY_CODE_INDEX], splitLine[COUNTRY_DIAL_CODE_INDEX]));
    }
    return uiCountries;
  }

  public static final int COUNTRY_CODE_INDEX = 0;
  public static final int COUNTRY_NAME_INDEX = 1;
  public static final int COUNTRY_DIAL_CODE_INDEX = 2;
}
