/*
 * Builds a country picker from one string-array resource whose entries each pack three fields
 * separated by '|'. It preselects the entry whose first field equals a default-code string
 * resource, and lets callers reselect by code. Selecting an unknown code blanks the displayed text
 * instead of keeping the old choice.
 */
package com.evtetec.wdpro.profile_ui.ui.input;

import android.content.Context;
import android.util.AttributeSet;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.Country;
import com.evtetec.wdpro.support.input.PickerTextField;

/**
 * Picker field for countries of profile.
 */
public class CountryPickerTextField extends PickerTextField<Country> {

  public CountryPickerTextField(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadCountries(context);
  }

  /**
   * Loads the countries from R.array.profile_country_codes_names_and_prefixes entries.
   * 
   * @param context the application's context.
   */
  private void loadCountries(Context context) {
    String[] countryCodesAndNamesCombinded = getResources()
        .getStringArray(R.array.profile_country_codes_names_and_prefixes);
    Country[] countries = new Country[countryCodesAndNamesCombinded.length];
    Country defaultCountry = null;

    String defaultCountryCode = this.getResources().getString(R.string.profile_default_country);

    for (int i = 0; i < countryCodesAndNamesCombinded.length; i++) {
      String info = countryCodesAndNamesCombinded[i];

      // split takes a regular expression, so the pipe is escaped. "A|B|C" yields {"A","B","C"} and
      // becomes new Country("B", "A", "C"); an entry with fewer than three parts throws.
      String[] splittedInfo = info.split("\\|");

      Country evaluatedCountry = new Country(splittedInfo[1], splittedInfo[0], splittedInfo[2]);

      countries[i] = evaluatedCountry;

      // If several entries match, the last one wins. If none match, defaultCountry stays null and
      // setSelectedEntry receives null.
      if (defaultCountryCode.equals(splittedInfo[0])) {
        defaultCountry = evaluatedCountry;
      }
    }
    loadContent(countries, context.getString(R.string.country_dialog_title), context);

    setSelectedEntry(defaultCountry);
  }

  public void setSelectedCountryByCode(String code) {
    int index = 0;
    boolean foundCode = false;
    // Stops at the first matching code, leaving index on it. A null code never matches, because
    // equals(null) is false.
    while (index < entries.length && foundCode == false) {
      if (entries[index].getCode().equals(code)) {
        foundCode = true;
      } else {
        index++;
      }
    }

    // Unlike the state and province pickers, a miss clears the shown text rather than leaving the
    // previous selection displayed.
    if (foundCode) {
      setSelectedEntry(entries[index]);
    } else {
      // Set the display to empty string
      getEditText().setText("");
    }

  }
}
