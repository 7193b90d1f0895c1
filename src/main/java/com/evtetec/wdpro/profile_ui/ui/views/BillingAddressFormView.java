/*
 * Billing variant of the address form. The constructors apply city, territory and address length
 * limits; the getters read the form's fields; getBillingAddress and getBillingPhone convert the
 * entered data into service models. The phone number comes from the international phone view when
 * that feature is enabled and from billingPhoneEditText otherwise, and the dial prefix is added
 * only in the first case. Changing country reapplies the per-country configuration and shows the
 * third address line for every country except the US.
 */
package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.support.international_phone_numbers.UICountry;

import java.util.Locale;

/**
 * View for containing the fields of a billing address form. The BillingAddressFormView if available refers to the
 * mobile phone number in the billing phone text field. To retrieve complete phone data the method getBillingPhone must
 * be called.
 * 
 */
public class BillingAddressFormView extends AddressFormView {
  /**
   * Constructor.
   * 
   * @param context
   *          the context.
   */
  public BillingAddressFormView(Context context) {
    super(context, null, 0);
    // init runs after super so that the inherited fields it configures already exist.
    init();
  }

  /**
   * Constructor.
   * 
   * @param context
   *          the context.
   * @param attrs
   *          the attributes.
   */
  public BillingAddressFormView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    init();
  }

  /**
   * Constructor.
   * 
   * @param context
   *          the context.
   * @param attrs
   *          the attributes.
   * @param defStyle
   *          the default style.
   */
  public BillingAddressFormView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private String getPhone() {
      // Uses the same enabled check as getPrefix, so the number and the prefix always come from
      // the same mode.
      return (isInternationalPhoneNumbersEnabled() ? this.internationalPhoneNumbersView.getMobileNumberField() : billingPhoneEditText).getText();
  }

  private String getPrefix() {
      // The picker is read before the enabled check, so internationalPhoneNumbersView must exist
      // even when the feature is off.
      UICountry selectedCountry = this.internationalPhoneNumbersView.getMobileNumberPicker().getSelectedCountry();
      String prefix = "";
      // The prefix stays "" when the feature is off or no country is selected.
      if(isInternationalPhoneNumbersEnabled() && selectedCountry != null) {
          prefix = selectedCountry.getDialCode();
      }

      return prefix;
  }

  private void init() {
    cityField.addFilter(new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_length_city_and_territory)));
    InputFilter.LengthFilter territoryLengthFilter = new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_length_city_and_territory));
    // setFilters replaces any filters already on the edit text with this single length limit,
    // while the city field uses addFilter instead.
    stateOrTerritoryField.getEditText().setFilters(new InputFilter[] {territoryLengthFilter});

    setAddressesMaxLength(getResources().getInteger(R.integer.max_length_billing_address));
  }

  public String getAddressLine1() {
    return addressLineOneField.getText();
  }

  public String getAddressLine2() {
    return addressLineTwoField.getText();
  }

  public String getCity() {
    return cityField.getText();
  }

  public String getPostalCode() {
    return zipField.getText();
  }

  public String getStateOrProvince() {
    String state = statePickerField.getText();
    // The state picker takes priority: if it holds text, the province picker is not consulted. If
    // both are empty, the result is null.
    if (!state.isEmpty()) {
      return state;
    } else {
      String province = provincePickerField.getText();
      if (!province.isEmpty()) {
        return province;
      }
    }

    return null;
  }

  @Override
  public String getCountryCode() {
    return addressCountryPickerField.getSelectedEntry().getCode();
  }

  public BillingAddress getBillingAddress() {
    Address address = getAddress();
    // A null from getAddress also yields null here; otherwise the address fields are copied into a
    // BillingAddress.
    if (address != null) {
        return new BillingAddress(address.getCountry(), address.getLine1(), address.getLine2(), address.getCity(), address.getPostalCode(), address.getStateOrProvince());
    }
    return null;
  }

    @Override
    public void onCountryChanged(String newCountryCode) {
        applyAddressCountryConfig(addressCountryConfigProvider.getCountryConfigByCode(newCountryCode));
        // Locale.US.getCountry() is "US" and the comparison ignores case, so only the US hides the
        // third line.
        if (Locale.US.getCountry().equalsIgnoreCase(newCountryCode)) {
            addressLineThreeField.setVisibility(GONE);
        } else {
            addressLineThreeField.setVisibility(VISIBLE);
        }
    }

    public Phone getBillingPhone() {
        // The number is always typed "MOBILE"; the prefix is set afterwards and may be "".
        Phone phone = new Phone(null, getPhone(), "MOBILE", true);
        phone.setInternationalPrefix(getPrefix());
        return phone;
  }

  public void populateWithExistingBillingAddress(BillingAddress address, String paymentInfoId) {
    // The billing state goes into Address's state slot and the type is fixed to "BILLING"; the
    // first and sixth arguments are empty strings.
    Address temp = new Address("", address.getPostalCode(), address.getState(), address.getAddressLine1(),
        address.getAddressLine2(), "", "BILLING", address.getCountry(), address.getCity());
    populateWithExistingAddress(temp, paymentInfoId);
  }
}
