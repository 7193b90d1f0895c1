/*
 * Collects a credit card and its billing address, checks them as the user types, and sends them to
 * PaymentManager as an add, edit, replace or one-time card. The static factories fill an argument
 * Bundle, which onCreate reads into the mode flags, cardInfo and profile fields. onCreateView then
 * builds and wires the input fields, and populatePersonalInformation fills them. Every edit
 * re-runs isFormValid to enable or disable the save button. Tapping save runs
 * attemptSaveOfPaymentMethod and then savePaymentMethod, and the results come back through the
 * event-bus @Subscribe handlers. Those handlers call finishFlow, which passes the saved card to
 * the host's SavePaymentListener.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.google.common.collect.ComparisonChain;

import com.google.common.collect.FluentIterable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentMethod;
import com.evtetec.wdpro.profile_ui.ui.views.AddressFormView;
import com.evtetec.wdpro.profile_ui.ui.views.BillingAddressFormView;
import com.evtetec.wdpro.profile_ui.utils.AddressFormCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.FloatLabelCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.PartialCrossPasswordTransformationMethod;
import com.evtetec.wdpro.profile_ui.utils.PhoneUtils;
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.BillingAddress;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.payment.CardPaymentMethod;
import com.evtetec.wdpro.service.model.payment.PaymentReference;
import com.evtetec.wdpro.service.util.CreditCardUtils;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.accessibility.DisneyCheckBox;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.AbstractValidator;
import com.evtetec.wdpro.support.input.validation.EmptyValidator;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.input.validation.Validator;
import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumbersView;
import com.evtetec.wdpro.support.util.KeyboardUtil;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;
import com.evtetec.wdpro.support.widget.CoordinatedScrollView;
import com.evtetec.wdpro.support.widget.Loader;
import com.squareup.otto.Subscribe;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.base.Strings;
import com.google.common.base.Predicate;
import com.google.common.collect.Maps;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Fragment for adding/editing a payment method document to a profile account
 */
public class AddEditPaymentFragment extends ProfileAuthenticatedSecondLevelFragment {
    /**
     * Bundle key for the analytics link category. onCreate copies it into analyticsLinkCategory,
     * which savePaymentMethod passes to createLinkCategoryMap when it tracks the save action.
     */
    public static final String ANALYTICS_LINK_CATEGORY = "ANALYTICS_LINK_CATEGORY";
    public static final int ADD_ONE_MONTH_TO_DATE = 1;

    /**
     * Upper bound of the two-digit year field. The lower bound is the current year mod 100, worked
     * out in onCreateView, so in 2031 the accepted range is 31..99.
     */
    public static final int MAX_VALUE_YEAR = 99;
    /**
     * Inclusive month bounds for the RangeValidator on the month field, so "0" and "13" fail and
     * "07" passes.
     */
    public static final int MAX_VALUE_MONTH = 12;
    public static final int MIN_VALUE_MONTH = 1;

    /**
     * Only caps how many digits can be typed. Whether a CVV fits the card type is decided by
     * Cvv2Validator.
     */
    public static final int MAX_CVV_LENGTH = 4;
    public static final int MAX_CARD_NUMBER_LENGTH = 19;
    /**
     * The number of trailing characters of the card number that onPanelClosed reads out in the
     * field's content description.
     */
    public static final int CARD_VISIBLE_DIGITS_LENGTH = 4;

    /**
     * Matches a masked card number as a whole string: one or more x, X or # followed by digits.
     * "XXXXXXXXXXXX1234" matches and "4111111111111111" does not. When the field matches, the card
     * type is taken from cardInfo instead of being read from the digits.
     */
    public static final String MASKED_CARD_REGEXP = "[xX#]+(\\d+)";
    /**
     * Bundle keys written by the static factories and read in onCreate. A CardInformation stored
     * under CARD_INFO also supplies the charge account id, which replaces the CHARGE_ACCOUNT_ID
     * value.
     */
    public static final String CARD_INFO = "cardInfo";
    public static final String CHARGE_ACCOUNT_ID = "chargeAccountId";
    public static final String EXISTING_PAYMENT_METHOD = "existingPaymentmethod";
    public static final String ENABLE_CONFIRM_PANEL = "isConfirmPanelEnabled";
    public static final String ONE_TIME_PAYMENT = "isOneTimePayment";
    public static final String EDIT_ONE_TIME_PAYMENT = "isEditOneTimePayment";

    /**
     * A static, so it is shared by every instance. Each factory that sets it overwrites it before
     * returning, and getAnalyticsPageName reports whatever the most recent factory call stored.
     */
    public static String analyticsPageName = "tools/account/profile/addpaymentmethod";

    /**
     * Key for a cardholder name built as "first last" from the profile. It fills the name field
     * only when that field is still empty.
     */
    public static final String PRE_POPULATE_USER_NAME = "prePopulateUserName";
    /**
     * Key for a serialized billing Phone. onCreate reads it only when the payment-method phone
     * setting is off.
     */
    public static final String BILLING_PHONE = "billingPhone";

    /**
     * Payment method type written into every Card built by generateCardFromInput.
     */
    public static final String CREDIT_CARD = "CreditCard";
    public static final String IS_PRE_POPULATED = "isPrePopulated";
    public static final String EDIT_MODE_KEY = "EDIT_MODE_KEY";
    public static final String REPLACE_MODE = "REPLACE_MODE";

    /**
     * Key under which onSaveInstanceState stores the last built card. onCreate restores it into
     * the card field when the fragment is recreated.
     */
    public static final String KEY_LAST_CARD_INFO = "KEY_LAST_CARD_INFO";

    /**
     * Fallback country key. onCreate reads it only when no profile was passed.
     */
    public static final String DEFAULT_COUNTRY = "defaultCountry";
    /**
     * Injected fields are set in onAttach(Context). onCreate already reads profileConfiguration,
     * so the injection has to happen first.
     */
    @Inject
    public ProfileConfiguration profileConfiguration;
    @Inject
    public PaymentManager paymentManager;
    @Inject
    public ReachabilityMonitor reachabilityMonitor;

    /**
     * Read by the root view's accessibility delegate. It turns true when a save starts, and from
     * then on events from child views are dropped.
     */
    public boolean shouldBlockAccessibilityEvents;
    public FloatLabelTextField cardNumberEditText;
    public FloatLabelTextField securityCodeEditText;
    public FloatLabelTextField cardHolderNameEditText;
    public FloatLabelTextField cardExpirationMonthEditText;
    public FloatLabelTextField cardExpirationYearEditText;
    public InternationalPhoneNumbersView internationalPhonesView;
    public DisneyCheckBox saveCardToProfileCheckBox;
    public Button saveButton;
    public CoordinatedScrollView rootView;
    public BillingAddressFormView addressFormView;
    /**
     * Created in onCreate and attached to the card number, month and year fields in onCreateView.
     */
    public OnKeyboardNextActionListener nextActionListener;
    /**
     * The five card fields that isFormValid checks and that each get a ValidationListener. Being a
     * HashSet, its iteration order is unspecified.
     */
    public Set<AbstractFloatLabelTextField> fieldsToValidate;
    public Loader loader;
    /**
     * The card most recently built by savePaymentMethod. finishFlow passes it to the listener,
     * getCardShortName reads its type, and it survives recreation through the saved instance
     * state.
     */
    public Card card;
    /**
     * The host activity, cast in onAttach(Activity). finishFlow and onYesCancel call it without a
     * null check.
     */
    public SavePaymentListener savePaymentListener;
    /**
     * True only for the edit factories. It locks the card number field and sends saves to
     * editCard.
     */
    public boolean editMode;
    /**
     * Set by the prepopulated and replace factories when the card already has a payment method id.
     * Like editMode, it sends saves to editCard.
     */
    public boolean replaceMode;
    /**
     * Taken from the CARD_INFO argument and null when that key is absent. The masked-number
     * branches in the validators and in generateCardFromInput expect it to be set.
     */
    public CardInformation cardInfo;
    public Profile userProfile;
    public Phone mobilePhone;
    public boolean prePopulated;
    public boolean oneTimePayment;
    public boolean editOneTimePayment;
    public boolean enableConfirmPanel;
    public String prePopulateUserName;
    public String chargeAccountId;
    /**
     * Set only when cardInfo carries a payment method that has an id.
     */
    public PaymentMethod paymentMethod;
    /**
     * The profile's country code when a profile was passed, else the DEFAULT_COUNTRY argument. If
     * that is empty too, onCreate uses the profile_default_country resource.
     */
    public String defaultCountryCode;
    public String analyticsLinkCategory;
    public String existingPaymentMethodId;
    /**
     * Starts true, so the card events below ignore anything posted before the user saves, such as
     * a sticky event left from an earlier screen. attemptSaveOfPaymentMethod sets it to false.
     */
    public boolean avoidBusStickyPastEvents = true;
    /**
     * Built in onCreate. When the payment-method phone setting is on, it is a new MOBILE phone
     * with number ""; otherwise it is the BILLING_PHONE argument.
     */
    public Phone billingPhone;

    @Override
    public String getAnalyticsPageName() {
        return analyticsPageName;
    }

    /**
     * Gives the address form the base class's analyticsHelper, then tracks the country, state and
     * country-code pickers under the "Profile" link category. onCreateView calls this once
     * addressFormView has been found.
     */
    private void initializeAnalyticsForAddressFormView() {
        addressFormView.setAnalyticsHelper(analyticsHelper);
        addressFormView.trackAnalyticsActionsForCountryPicker("CountryDropDown",
                AnalyticsConstants.createLinkCategoryMap("Profile"));
        addressFormView.trackAnalyticsActionsForStatePicker("StateDropDown",
                AnalyticsConstants.createLinkCategoryMap("Profile"));
        addressFormView.trackAnalyticsActionsForCountryCodePicker("CountryCodeDropDown",
                AnalyticsConstants.createLinkCategoryMap("Profile"));
    }

    /**
     * Accepts text only if it parses to an int within min..max, both inclusive. Empty or
     * non-numeric text makes parseInt throw, and the catch leaves isValid false. With bounds
     * 1..12, "07" gives 7 and passes, while "13" and "" fail.
     */
    private class RangeValidator extends AbstractValidator {
        public int min;
        public int max;

        public RangeValidator(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean validate(String text) {
            boolean isValid = false;

            try {
                int number = Integer.parseInt(text);
                if (min <= number && number <= max) {
                    isValid = true;
                }
            } catch (NumberFormatException nfe) {
            }

            return isValid;
        }
    }

    /**
     * Checks the CVV against the card type implied by the number field's current text. Because it
     * reads another field, it is re-evaluated only when the form's validators run again.
     */
    private class Cvv2Validator implements Validator {
        @Override
        public boolean validate(String cvv2) {
            return validateSecurityCode(cvv2, cardNumberEditText.getText());
        }

        private boolean validateSecurityCode(String cvv2, String cardNumber) {
            CreditCardUtils.CreditCardType creditCardType;
            boolean securityCodeValid = false;
            // A masked number has no leading digits to inspect, so the type comes from cardInfo's
            // payment method name. This relies on cardInfo being set whenever the field holds
            // masked text.
            if (cardNumber.matches(MASKED_CARD_REGEXP)) {
                creditCardType = CreditCardUtils.CreditCardType
                        .getFromName(cardInfo.getPaymentMethod().getPaymentMethod());
            } else {
                creditCardType = CreditCardUtils.getTypeByNumber(cardNumber);
            }
            // When no card type can be found, the CVV is treated as invalid whatever its digits.
            if (creditCardType != null) {
                securityCodeValid = CreditCardUtils.isCvvValid(creditCardType, cvv2);
            }
            return securityCodeValid;
        }
    }

    /**
     * A masked number is accepted as it stands because it stands for a card already on file. Any
     * other text must pass CreditCardUtils.validateNumber.
     */
    private class CardNumberValidator implements Validator {
        @Override
        public boolean validate(String text) {
            return text.matches(MASKED_CARD_REGEXP) || CreditCardUtils.validateNumber(text);
        }
    }

    /**
     * Re-runs the whole form check after every edit and sets the save button's enabled state and
     * its accessibility text from it. It is attached to each field in fieldsToValidate and handed
     * to the phone entry.
     */
    private class ValidationListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setSaveButtonEnableWithAccessibilityDesc(isFormValid());
        }
    }

    /**
     * Shared by the month and year fields, so leaving either one checks the combined date. A past
     * date puts the same error on both fields. Otherwise, if both fields pass their own
     * validators, both show their valid state; if either fails, nothing is shown here.
     */
    private class MonthFieldOnFocusChange implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View pView, boolean pHasFocus) {
            if (!pHasFocus) {
                if (isExpirationDateInThePast()) {
                    cardExpirationMonthEditText.showOneTimeError(
                            getString(R.string.expiration_date_validation_error));
                    cardExpirationYearEditText.showOneTimeError(
                            getString(R.string.expiration_date_validation_error));
                } else if (cardExpirationMonthEditText.validate() && cardExpirationYearEditText.validate()) {
                    cardExpirationMonthEditText.displayValidationStatus();
                    cardExpirationYearEditText.displayValidationStatus();
                }
            }
        }
    }

    /**
     * Forwards the tap to attemptSaveOfPaymentMethod. The error banner's retry calls the same
     * method.
     */
    private class SavePaymentMethodListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            attemptSaveOfPaymentMethod(view);
        }
    }

    /**
     * Moves focus on the IME Next action from card number to month, then year, then security code.
     * It returns true only when it moved focus itself, so other actions and fields keep the
     * default handling. handled is reset at the start of each call.
     */
    private class OnKeyboardNextActionListener implements TextView.OnEditorActionListener {

        public Boolean handled;

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (cardNumberEditText.getEditText().isFocused()) {
                    cardExpirationMonthEditText.getEditText().requestFocus();
                    markHandled(cardNumberEditText);
                } else if (cardExpirationMonthEditText.getEditText().isFocused()) {
                    cardExpirationYearEditText.getEditText().requestFocus();
                    markHandled(cardExpirationMonthEditText);
                } else if (cardExpirationYearEditText.getEditText().isFocused()) {
                    securityCodeEditText.getEditText().requestFocus();
                    markHandled(cardExpirationYearEditText);
                }
            }
            return handled;
        }

        private void markHandled(FloatLabelTextField field) {
            handled = true;
        }
    }

    /**
     * Puts the confirm panel into the requested state and shows the save-to-profile checkbox for
     * one-time payments, relabelled when an existing method would be replaced. It then fills the
     * card and address fields, the phone and the cardholder name, registers the view cleaners, and
     * sets the save button from isFormValid.
     */
    @Override
    public void populatePersonalInformation() {
        // setup confirm panel
        if (enableConfirmPanel) {
            confirmToReturnActions.enableConfirmPanel();
        } else {
            confirmToReturnActions.disableConfirmPanel();
        }

        confirmToReturnActions.attachActionListener(this);

        if (oneTimePayment) {
            saveCardToProfileCheckBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(existingPaymentMethodId)) {
                saveCardToProfileCheckBox.setText(getString(R.string.replace_as_default_payment));
            }
        }
        populateAddressForm();
        // The phone is filled only when the payment-method phone setting is on. In that case
        // onCreate made billingPhone an empty MOBILE phone, so the non-international branch sets
        // "".
        if (profileConfiguration.isPaymentMethodPhoneEnabled()) {
            if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
                addressFormView.setMobilePhone(this.mobilePhone);
            } else {
                addressFormView.setBillingPhone(billingPhone.getNumber());
            }
        }
        // Runs after populateAddressForm, so a cardholder name that came from cardInfo takes
        // precedence over the name built from the profile.
        if (cardHolderNameEditText.getText().isEmpty() && !TextUtils.isEmpty(prePopulateUserName)) {
            cardHolderNameEditText.setText(prePopulateUserName);
        }

        registerViewsToClean();

        // Sets the enabled state directly, so the button's accessibility description is not
        // rebuilt at this point.
        saveButton.setEnabled(isFormValid());
    }

    /**
     * Registers two cleaners with the base class's viewCleanerUtil: one for the address form, and
     * one for the five card text fields.
     */
    @Override
    public void registerViewsToClean() {
        ViewCleanerUtil.ViewCleaner addressFormCleaner = new ViewCleanerUtil.ViewCleaner<>(new AddressFormCleanerDelegate());
        addressFormCleaner.addViewToClean(addressFormView);
        viewCleanerUtil.addViewCleaner(addressFormCleaner);

        ViewCleanerUtil.ViewCleaner floatLabelCleaner = new ViewCleanerUtil.ViewCleaner<>(new FloatLabelCleanerDelegate());
        floatLabelCleaner.addViewToClean(cardNumberEditText).addViewToClean(cardExpirationMonthEditText)
                .addViewToClean(cardExpirationYearEditText).addViewToClean(securityCodeEditText)
                .addViewToClean(cardHolderNameEditText);
        viewCleanerUtil.addViewCleaner(floatLabelCleaner);
    }

    /**
     * Fills the card fields from cardInfo only in edit, prepopulated or one-time mode. The billing
     * address comes from cardInfo if that applies, then from the profile's billing address, and
     * otherwise only the country is set. A replace-mode fragment from forNewCardReplaceExisting
     * has cardInfo but none of those flags, so it starts with empty card fields.
     */
    private void populateAddressForm() {

        BillingAddress billingAddressToPopulate = null;

        // card data takes precedence over the billing address of the profile
        if ((cardInfo != null) && (editMode || prePopulated || oneTimePayment)) {
            populateViewsWithCardInfo(cardInfo);
            billingAddressToPopulate = cardInfo.getAddress();
        }

        // This path is also taken when cardInfo was used but had no address.
        if (billingAddressToPopulate == null && userProfile != null && userProfile.getBillingAddress() != null) {
            billingAddressToPopulate = toBillingAddress(userProfile.getBillingAddress());

        }

        if (billingAddressToPopulate != null) {
            addressFormView.populateWithExistingBillingAddress(billingAddressToPopulate,
                    defaultCountryCode);
        } else {
            addressFormView.setCountryField(defaultCountryCode);
        }
    }

    /**
     * Shows the add-card title unless the fragment is editing a saved card or a one-time payment.
     */
    @Override
    public int getHeaderTitle() {
        return !editMode && !editOneTimePayment ? R.string.payments_add_card : R.string.edit_payment_method;
    }

    /**
     * Copies every card value into the fields, then sets the CVV caption from the stored payment
     * method name. When editing, it also masks the number, locks the field, and gives it a content
     * description with the visible digits. A prepopulated card is only masked.
     */
    private void populateViewsWithCardInfo(CardInformation cardInfo) {
        cardNumberEditText.setText(cardInfo.getCardNumber());
        cardHolderNameEditText.setText(cardInfo.getCardHolderName());
        securityCodeEditText.setText(cardInfo.getCvv2());
        cardExpirationMonthEditText.setText(cardInfo.getExpirationMonth());
        cardExpirationYearEditText.setText(cardInfo.getExpirationYear());

        // Assumes cardInfo has a payment method. The factories that supply cardInfo check for one
        // before storing it, except forOneTimeUse, which builds it from a Card.
        CreditCardUtils.CreditCardType ccType = CreditCardUtils.CreditCardType
                .getFromName(cardInfo.getPaymentMethod().getPaymentMethod());
        updateSecurityCvvCaption(ccType);
        if (editMode || editOneTimePayment) {
            maskCardNumber();
            cardNumberEditText.setEnabled(false);
            cardNumberEditText.setFocusable(false);
            cardNumberEditText.setContentDescription(
                    getString(R.string.profile_accessibility_textview_creditcard_content_description,
                            cardInfo.getVisibleDigits()));
        }
        if (prePopulated) {
            maskCardNumber();
        }
    }

    /**
     * Installs the partial-mask transformation on the number field, then reads back the card type
     * that the transformation reports and updates the CVV caption to match.
     */
    public void maskCardNumber() {
        cardNumberEditText.getEditText().setTransformationMethod(new PartialCrossPasswordTransformationMethod());
        CreditCardUtils.CreditCardType type = ((PartialCrossPasswordTransformationMethod) cardNumberEditText
                .getEditText().getTransformationMethod()).getCreditCardType();
        updateSecurityCvvCaption(type);
    }

    /**
     * American Express gets its own CVV caption and every other type gets the general one. A null
     * type, or a security field not created yet, leaves the helper text unchanged.
     */
    private void updateSecurityCvvCaption(CreditCardUtils.CreditCardType type) {
        if (type != null && securityCodeEditText != null) {
            final String cvvText = type.equals(CreditCardUtils.CreditCardType.AMERICAN_EXPRESS)
                    ? getActivity().getString(R.string.sec_code_amex_req_caption)
                    : getActivity().getString(R.string.sec_code_req_caption);
            securityCodeEditText.setHelperText(cvvText);
        }
    }

    /**
     * Announces the edit or add screen name for accessibility. It then fails fast when a one-time
     * payment has no SavePaymentListener, and marks the window secure unless screen recording is
     * allowed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (editMode || editOneTimePayment) {
            accessibilityListener.announceScreenName(
                    getString(R.string.profile_accessibility_edit_payment_method_screen_name));
        } else {
            accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_add_payment_method_screen_name));
        }

        if (oneTimePayment && savePaymentListener == null) {
            throw new IllegalStateException("For one time payment you must attach to a "
                    + SavePaymentListener.class.getName());
        }

        // secure window - disallow screen recording
        if (!profileConfiguration.isScreenRecordingEnabled()) {
            // FLAG_SECURE blocks screenshots and screen recording for the whole activity window,
            // not just this fragment, and it is not cleared here.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Injects the Dagger-style component. The cast fails with ClassCastException if the
     * Application does not implement ProfileUIComponentProvider.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ProfileUIComponentProvider) getActivity().getApplication()).getProfileUiComponent().inject(this);
    }

    /**
     * The second step of a replace: savePaymentMethod first deletes the existing method. On
     * success a new card is built from the current input and added to chargeAccountId, and that
     * result arrives in onCardUpdated. On failure the loader is hidden, the fields are re-enabled
     * and an error banner is shown.
     */
    @Subscribe
    public void onCardDeleted(PaymentManager.DeleteCardEvent event) {
        if (avoidBusStickyPastEvents) {
            return;
        }
        if (event.isSuccess()) {
            paymentManager.addCard(chargeAccountId, generateCardFromInput());
        } else {
            hideProgressLoader(saveButton, loader);
            enableInputFields();
            final String errorMessage = getString(R.string.banner_payment_methods_add_edit_error);
            new Banner.Builder(errorMessage, "ERROR_ADD_EDIT_CARD", getActivity()).show();
        }
    }

    /**
     * Handles add and edit results, including the add that follows a successful delete. It first
     * restores the button, the fields and the loader. On success it tracks the edit or add
     * confirmation page and passes the returned payment reference to finishFlow. On failure it
     * shows a modal banner with a retry.
     */
    @Subscribe
    public void onCardUpdated(PaymentManager.AddCardEvent event) {
        if (avoidBusStickyPastEvents) {
            return;
        }
        setSaveButtonEnableWithAccessibilityDesc(true);
        enableInputFields();
        hideProgressLoader(saveButton, loader);
        if (event.isSuccess()) {
            if (editMode || editOneTimePayment) {
                analyticsHelper.trackStateWithSTEM("tools/account/profile/editpaymentmethod/confirmation",
                        AddEditPaymentFragment.class.getSimpleName(),
                        Maps.immutableEntry("addPayment.type",
                                AnalyticsConstants.getPaymentTypeAsString(prePopulated)),
                        Maps.immutableEntry("paymentMethod", getCardShortName()));
            } else {
                analyticsHelper.trackStateWithSTEM("tools/account/profile/addpaymentmethod/confirmation",
                        AddEditPaymentFragment.class.getSimpleName(),
                        Maps.immutableEntry("addPayment.type",
                                AnalyticsConstants.getPaymentTypeAsString(prePopulated)),
                        Maps.immutableEntry("paymentMethod", getCardShortName()));
            }
            finishFlow(event.getPayload().getPaymentReference().getPaymentReference());
        } else {
            final String errorMessage = getString(R.string.banner_payment_methods_add_card_error);
            new Banner.Builder(errorMessage, "ERROR_ADD_EDIT_CARD", getActivity()).withRetry().modal()
                    .addListener(generateListener()).show();
        }
    }

    /**
     * @return listener that goes back on dismiss and retries the save on retry
     */
    private ErrorBannerFragment.ErrorBannerListener generateListener() {
        return new ErrorBannerFragment.ErrorBannerListener() {
            @Override
            public void onErrorBannerDismiss(String tag) {
                // The fragment may already be detached when the banner is dismissed, so
                // getActivity can return null. In that case no back press is sent.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onErrorBannerRetry(String tag) {
                // Retry reruns the whole save, connectivity check included, against saveButton.
                attemptSaveOfPaymentMethod(saveButton);
            }
        };
    }

    /**
     * Turns the factory arguments into fields. The saved card is restored before the arguments are
     * checked, and missing arguments throw IllegalStateException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nextActionListener = new OnKeyboardNextActionListener();
        Bundle args = getArguments();

        if (savedInstanceState != null) {
            card = savedInstanceState.getSerializable(KEY_LAST_CARD_INFO) != null ?
                    (Card) savedInstanceState.getSerializable(KEY_LAST_CARD_INFO) : null;
        }

        if (args == null) {
            throw new IllegalStateException("AddEditPayment called with no args!");
        }
        // Sets the class loader so the bundle can unmarshal the app's Parcelable and Serializable
        // classes such as CardInformation and Profile.
        args.setClassLoader(AddEditPaymentFragment.class.getClassLoader());
        chargeAccountId = args.getString(CHARGE_ACCOUNT_ID);
        if (args.containsKey(CARD_INFO)) {
            this.cardInfo = args.getParcelable(CARD_INFO);
            // The charge account stored in the card information replaces the one passed under
            // CHARGE_ACCOUNT_ID.
            chargeAccountId = this.cardInfo.getChargeAccountId();
            if (this.cardInfo.getPaymentMethod() != null && this.cardInfo.getPaymentMethod().getId() != null) {
                this.paymentMethod = cardInfo.getPaymentMethod();
            }
        }
        prePopulated = args.getBoolean(IS_PRE_POPULATED);
        oneTimePayment = args.getBoolean(ONE_TIME_PAYMENT);
        editOneTimePayment = args.getBoolean(EDIT_ONE_TIME_PAYMENT);
        // The confirm panel is on by default when the key is absent, for example with forNewCard.
        enableConfirmPanel = args.getBoolean(ENABLE_CONFIRM_PANEL, true);
        existingPaymentMethodId = args.getString(EXISTING_PAYMENT_METHOD);
        prePopulateUserName = args.getString(PRE_POPULATE_USER_NAME);
        userProfile = (Profile) args.getSerializable("profile");
        // With the payment-method phone setting on, the passed billing phone is ignored and an
        // empty MOBILE phone is used instead.
        billingPhone = profileConfiguration.isPaymentMethodPhoneEnabled() ? new Phone(null, "", "MOBILE", Boolean.TRUE)
                : (Phone) args.getSerializable(BILLING_PHONE);
        editMode = args.getBoolean(EDIT_MODE_KEY, false);
        replaceMode = args.getBoolean(REPLACE_MODE, false);
        // With a profile, the DEFAULT_COUNTRY argument is ignored. Only profile-less factories,
        // such as the deprecated forEditCard, rely on it.
        if (userProfile != null) {
            defaultCountryCode = userProfile.getCountryCode();
            mobilePhone = userProfile.getMobilePhone();
        } else {
            defaultCountryCode = args.getString(DEFAULT_COUNTRY);
        }
        if (TextUtils.isEmpty(defaultCountryCode)) {
            defaultCountryCode = getString(R.string.profile_default_country);
        }
        analyticsLinkCategory = args.getString(ANALYTICS_LINK_CATEGORY);
    }

    /**
     * Inflates the layout, then sets up each card field's input type, length filter, validators
     * and focus or IME listeners. It also wires the address form, the phone view, the checkbox and
     * the save button, and builds fieldsToValidate. The fields are null until this runs, so
     * populatePersonalInformation depends on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (CoordinatedScrollView) inflater.inflate(R.layout.fragment_add_payment_method, container, false);
        rootView.setScrollEnabled(true);
        rootView.enableTouchEvents(true);
        ((TextView) rootView.findViewById(R.id.text_payment_card_usage)).setText(R.string.payment_card_usage);
        ((TextView) rootView.findViewById(R.id.text_payment_card_usage)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) rootView.findViewById(R.id.text_payment_card_usage_extra)).setMovementMethod(LinkMovementMethod.getInstance());
        TextView cardTextView = (TextView) rootView.findViewById(R.id.text_card_header);
        cardTextView.setText(R.string.cards_header);

        // Card Number
        cardNumberEditText = (FloatLabelTextField) rootView.findViewById(R.id.et_cardnumber);
        // A phone-class keyboard gives a numeric keypad. The password variation is OR-ed in
        // alongside it.
        cardNumberEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cardNumberEditText.getEditText()
                .setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_CARD_NUMBER_LENGTH) });
        cardNumberEditText.addValidator(new CardNumberValidator());
        // Outside edit mode, focusing the number removes the mask and clears both the number and
        // the security code, so a masked stored number is replaced by new digits and the CVV must
        // be typed again. Losing focus masks the number again. In edit mode the focus change only
        // turns off the clear button.
        cardNumberEditText.addOnFocusChangeListener((view, isFocused) -> {
            if (!editMode) {
                if (isFocused) {
                    KeyboardUtil.showKeyboard(cardNumberEditText.getEditText());
                    cardNumberEditText.getEditText().setTransformationMethod(null);
                    cardNumberEditText.clearWithoutAnnouncingAccessibilityError();
                    securityCodeEditText.clearWithoutAnnouncingAccessibilityError();
                } else {
                    KeyboardUtil.hideKeyboard(cardNumberEditText.getEditText());
                    maskCardNumber();
                }
            } else {
                cardNumberEditText.setClearButtonEnable(false);
            }
        });
        // Locks the number in edit mode. populateViewsWithCardInfo also locks it for
        // editOneTimePayment.
        cardNumberEditText.setEnabled(!editMode);
        cardNumberEditText.getEditText().setFocusable(!editMode);

        // Expiration Month
        AbstractValidator monthValidator = new RangeValidator(MIN_VALUE_MONTH, MAX_VALUE_MONTH);
        monthValidator.setErrorMessage(getString(R.string.expiration_date_validation_error));

        cardExpirationMonthEditText = (FloatLabelTextField) rootView.findViewById(R.id.et_card_exp_month);
        cardExpirationMonthEditText.addValidator(monthValidator);
        // The month needs both validators: it must be non-empty and within 1..12.
        cardExpirationMonthEditText.addValidator(new EmptyValidator());
        cardExpirationMonthEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        cardExpirationMonthEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardExpirationMonthEditText.addOnFocusChangeListener(new MonthFieldOnFocusChange());
        cardExpirationMonthEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                cardExpirationMonthEditText.getEditText().requestFocus();
                ProfileUIViewUtils.showKeyboard(cardExpirationMonthEditText);
            }
        });

        // Expiration Year
        int currentYear = Calendar.getInstance(Locale.US).get(Calendar.YEAR);
        currentYear = currentYear % 100;
        // The bound is fixed when the view is created, so a view kept across a year change still
        // uses the older lower bound.
        AbstractValidator yearValidator = new RangeValidator(currentYear, MAX_VALUE_YEAR);
        yearValidator.setErrorMessage(getString(R.string.expiration_date_validation_error));

        cardExpirationYearEditText = (FloatLabelTextField) rootView.findViewById(R.id.et_card_exp_year);
        cardExpirationYearEditText.addValidator(new EmptyValidator());
        cardExpirationYearEditText.addValidator(yearValidator);
        cardExpirationYearEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        cardExpirationYearEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The same listener class as the month field, so leaving the year also checks the combined
        // date.
        cardExpirationYearEditText.addOnFocusChangeListener(new MonthFieldOnFocusChange());
        cardExpirationYearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                cardExpirationYearEditText.getEditText().requestFocus();
                ProfileUIViewUtils.showKeyboard(cardExpirationYearEditText);
            }
        });

        // Security Code
        securityCodeEditText = (FloatLabelTextField) rootView.findViewById(R.id.et_security_code);
        securityCodeEditText.getEditText()
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        securityCodeEditText.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_CVV_LENGTH) });
        securityCodeEditText.addValidator(new Cvv2Validator());

        // Card Holder Name
        cardHolderNameEditText = (FloatLabelTextField) rootView.findViewById(R.id.et_cardholder_name);
        cardHolderNameEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        cardHolderNameEditText.addValidator(new EmptyValidator());
        cardHolderNameEditText.addValidator(new RegExpValidator(getString(R.string.regex_name)));
        cardHolderNameEditText.addFilter(
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_length_firstname_payment)));

        // The security code gets no IME listener, so Next from it follows the default focus order.
        cardNumberEditText.getEditText().setOnEditorActionListener(nextActionListener);
        cardExpirationMonthEditText.getEditText().setOnEditorActionListener(nextActionListener);
        cardExpirationYearEditText.getEditText().setOnEditorActionListener(nextActionListener);

        addressFormView = (BillingAddressFormView) rootView.findViewById(R.id.address_form);
        addressFormView.setInternationalPhoneNumbersEnabled(profileConfiguration.isInternationalPhoneNumbersEnabled());

        // While shouldBlockAccessibilityEvents is true, this delegate returns false for every
        // child's event, which stops it from reaching the accessibility service.
        rootView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                return !shouldBlockAccessibilityEvents && super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });

        addressFormView.setAddressChangeListener(new AddressFormView.AddressFormChangeListener() {
            @Override
            public void onAddressChanged(boolean isValid) {
                // The address form reports its own validity, and isFormValid rechecks the whole
                // form, including the address.
                setSaveButtonEnableWithAccessibilityDesc(isValid && isFormValid());
            }
        });
        initializeAnalyticsForAddressFormView();

        internationalPhonesView = (InternationalPhoneNumbersView) rootView.findViewById(R.id.international_form_view);
        // On focus, shows the keyboard and clears the error of an empty phone field. On blur,
        // hides the keyboard and shows the empty-number error if the field is still blank.
        internationalPhonesView.getMobileNumberField()
                .addOnFocusChangeListener((view, isFocused) -> {
                    if (isFocused) {
                        KeyboardUtil.showKeyboard(internationalPhonesView.getMobileNumberField().getEditText());
                        if (("").equals(internationalPhonesView.getMobileNumberField().getText())) {
                            internationalPhonesView.getMobileNumberField().clearWithoutAnnouncingAccessibilityError();
                        }
                    } else {
                        KeyboardUtil.hideKeyboard(internationalPhonesView.getMobileNumberField().getEditText());
                        showEmptyInternationalPhoneNumberError();
                    }
                });
        // Passes the phone picker and number field to PhoneUtils with a ValidationListener, so
        // phone entry changes can re-run the form check.
        PhoneUtils.addEntryChangeListener(internationalPhonesView.getMobileNumberPicker(),
                internationalPhonesView.getMobileNumberField(), new ValidationListener());

        saveCardToProfileCheckBox = (DisneyCheckBox) rootView.findViewById(R.id.save_card_to_profile);

        // Uses the same condition as getHeaderTitle: add wording unless editing a saved card or a
        // one-time payment.
        String saveButtonText = !editMode && !editOneTimePayment ?
                getString(R.string.add_payment_btn) :
                getString(R.string.profile_save_button);

        saveButton = (Button) rootView.findViewById(R.id.btn_save_payment);
        saveButton.setText(saveButtonText);
        saveButton.setOnClickListener(new SavePaymentMethodListener());

        // The same set drives isFormValid, getFieldsWithErrors and the ValidationListener
        // attachment below.
        fieldsToValidate = Sets.newHashSet(new AbstractFloatLabelTextField[]{cardNumberEditText, cardHolderNameEditText,
                cardExpirationMonthEditText, cardExpirationYearEditText, securityCodeEditText});

        for (AbstractFloatLabelTextField field : fieldsToValidate) {
            field.getEditText().addTextChangedListener(new ValidationListener());
        }

        loader = (Loader) rootView.findViewById(R.id.delivery_loader);
        return rootView;
    }

    /**
     * Shows a one-time error only when the phone number field is empty.
     */
    private void showEmptyInternationalPhoneNumberError() {
        if (!isInternationalPhoneNumberNotEmpty()) {
            internationalPhonesView.getMobileNumberField().showOneTimeError(
                    getString(R.string.profile_international_phone_empty));
        }
    }

    /**
     * Hands the profile result to the base class. Unlike the card events, this handler is not
     * gated by avoidBusStickyPastEvents.
     */
    @Subscribe
    public void onFetchProfile(ProfileManager.ProfileDataEvent event) {
        processFetchProfileResponse(event);
    }

    @Override
    public void onNoReturn() {
        enableInputFields();
    }

    /**
     * Handles the result of addOneTimeCard. It restores the button, the fields and the loader. On
     * success it tracks the add confirmation and passes the payload, which is already a
     * PaymentReference, to finishFlow. On failure it shows a plain banner with no retry.
     */
    @Subscribe
    public void onOneTimeCardSaved(PaymentManager.AddCardOneTimeEvent event) {
        if (avoidBusStickyPastEvents) {
            return;
        }
        setSaveButtonEnableWithAccessibilityDesc(true);
        enableInputFields();
        hideProgressLoader(saveButton, loader);
        if (event.isSuccess()) {

            analyticsHelper.trackStateWithSTEM("tools/account/profile/addpaymentmethod/confirmation",
                    AddEditPaymentFragment.class.getSimpleName(),
                    Maps.immutableEntry("addPayment.type",
                            AnalyticsConstants.getPaymentTypeAsString(prePopulated)),
                    Maps.immutableEntry("paymentMethod", getCardShortName()));
            finishFlow(event.getPayload());
        } else {
            final String errorMessage = getString(R.string.banner_payment_methods_add_edit_error);
            new Banner.Builder(errorMessage, "ERROR_ADD_EDIT_CARD", getActivity()).show();
        }
    }

    /**
     * Turns off the confirm panel, then gives the host the payment reference, the card built at
     * save time, the address form's billing phone and the save-to-profile choice.
     */
    private void finishFlow(PaymentReference paymentReference) {
        confirmToReturnActions.disableConfirmPanel();
        savePaymentListener
                .onSavePayment(paymentReference, card, addressFormView.getBillingPhone(),
                        saveCardToProfileCheckBox.isChecked());
    }

    /**
     * Re-enables the inputs, then applies setEnabled(!editMode), which keeps the number locked in
     * edit mode. In edit mode it rebuilds the content description from the last four characters:
     * "XXXXXXXXXXXX1234" has length 16, giving index 12 and "1234". A number shorter than four
     * characters returns early.
     */
    @Override
    public void onPanelClosed() {
        enableInputFields();
        cardNumberEditText.setEnabled(!editMode);
        int ccTextLength = cardNumberEditText.getText().length();
        int lastFourDigitsIndex = ccTextLength - CARD_VISIBLE_DIGITS_LENGTH;
        if (lastFourDigitsIndex < 0) {
            return;
        }
        if (editMode) {
            String displayValue = cardNumberEditText.getText().substring(lastFourDigitsIndex);
            cardNumberEditText.setContentDescription(getString(
                    R.string.profile_accessibility_textview_creditcard_content_description, displayValue));
        }
    }

    @Override
    public void onPanelOpened() {
        disableInputFields();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses.
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * Stores the sticky listener id, the child navigator state and the last built card. onCreate
     * reads that card back under KEY_LAST_CARD_INFO.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("STICKY_LISTENER_ID", this.stickyListenerId);
        childNavigator.saveInstanceState(outState);
        outState.putSerializable(KEY_LAST_CARD_INFO, card);
    }

    /**
     * The host's contract: onSavePayment is called after a successful save, and
     * onAddEditPaymentMethodDismissed after the user confirms cancel in onYesCancel.
     */
    public interface SavePaymentListener {
        void onSavePayment(PaymentReference paymentReference, Card card, Phone billingPhone,
                boolean saveCardToProfileCheckBox);

        void onAddEditPaymentMethodDismissed();
    }

    /**
     * Requires the host activity to implement SavePaymentListener. A host that doesn't makes the
     * cast fail, and a ClassCastException naming that activity is thrown.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            savePaymentListener = (SavePaymentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SavePaymentListener");
        }
    }

    @Deprecated
    public static AddEditPaymentFragment forNewCard(String chargeAccountId) {
        // Delegates with no existing method, no profile and the "Profile" analytics category.
        return forNewCard(chargeAccountId, null, null, "Profile");
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment method document, taking in an optional
     * profile for pre-populating billing address fields.
     *
     * @param chargeAccountId charge account to associate the new card
     * @param existingPaymentMethodId existing payment method id
     * @param userProfile user profile
     * @return create instance
     */
    public static AddEditPaymentFragment forNewCard(String chargeAccountId,
            String existingPaymentMethodId, Profile userProfile, String analyticsLinkCategory) {
        AddEditPaymentFragment fragment = new AddEditPaymentFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRE_POPULATED, false);
        // Stored with putSerializable but read back in onCreate with getString, which works
        // because the value is a String.
        args.putSerializable(CHARGE_ACCOUNT_ID, chargeAccountId);

        if (userProfile != null) {
            // Builds "first last" with absent parts replaced by "". A profile with only a first
            // name "Ann" gives "Ann " with a trailing space.
            args.putString(PRE_POPULATE_USER_NAME, (userProfile.getName()
                    .getFirstName().or(""))
                    .concat(" ")
                    .concat(userProfile.getName()
                            .getLastName()
                            .or("")));
            args.putSerializable("profile", userProfile);
        }

        if (!TextUtils.isEmpty(existingPaymentMethodId)) {
            args.putString(EXISTING_PAYMENT_METHOD, existingPaymentMethodId);
        }

        args.putString(ANALYTICS_LINK_CATEGORY, analyticsLinkCategory);

        fragment.setArguments(args);
        // Overwrites the shared static page name with the add page.
        analyticsPageName = "tools/account/profile/addpaymentmethod";
        return fragment;
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment method document for a new card,
     * with the profile required for pre-populating billing address fields.
     *
     * @param chargeAccountId charge account to associate the new card
     * @param userProfile user profile, must not be null
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forNewCardWithDefaultCountryCode(String chargeAccountId, Profile userProfile,
            String analyticsLinkCategory) {
        // Unlike forNewCard, this throws on a null profile and stores no prepopulated name.
        // onCreate takes the default country from the profile.
        if (userProfile == null) {
            throw new NullPointerException();
        }
        AddEditPaymentFragment fragment = new AddEditPaymentFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRE_POPULATED, false);
        args.putSerializable(CHARGE_ACCOUNT_ID, chargeAccountId);
        args.putSerializable("profile", userProfile);
        args.putString(ANALYTICS_LINK_CATEGORY, analyticsLinkCategory);
        fragment.setArguments(args);
        analyticsPageName = "tools/account/profile/addpaymentmethod";
        return fragment;
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment with card data that is pre-populated and masked.
     *
     * @param cardInfo card data to pre-populate on this view
     * @param userProfile user profile, must not be null
     * @param existingPaymentMethodId existing payment method id
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forPrePopulatedCard(CardInformation cardInfo, Profile userProfile,
            String existingPaymentMethodId, String analyticsLinkCategory) {
        if (userProfile == null) {
            throw new NullPointerException();
        }
        // Requires a profile. REPLACE_MODE is set only when the card already has a payment method
        // id, so a save then goes to editCard with this card information.
        analyticsPageName = "tools/account/profile/addpaymentmethod";
        AddEditPaymentFragment fragment = new AddEditPaymentFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRE_POPULATED, true);
        args.putBoolean(REPLACE_MODE,
                cardInfo.getPaymentMethod() != null && cardInfo.getPaymentMethod().getId() != null);
        args.putParcelable(CARD_INFO, cardInfo);
        args.putString(EXISTING_PAYMENT_METHOD, existingPaymentMethodId);
        args.putSerializable("profile", userProfile);
        args.putString(ANALYTICS_LINK_CATEGORY, analyticsLinkCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to replace an existing card, with the confirm panel enabled.
     *
     * @param chargeAccountId document to associate this new payment card document
     * @param currentCard use to present the current card on this view (including cardholder name)
     * @param userProfile user profile
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forNewCardReplaceExisting(String chargeAccountId,
            CardInformation currentCard, Profile userProfile, String analyticsLinkCategory) {
        // Same as the five-argument overload with the confirm panel enabled.
        return forNewCardReplaceExisting(chargeAccountId, currentCard, userProfile, analyticsLinkCategory, true);
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment method document for a new card,
     * replacing the existing card, taking in an optional profile for pre-populating billing address fields.
     *
     * @param chargeAccountId document to associate this new payment card document
     * @param currentCard use to present the current card on this view (including cardholder name)
     * @param userProfile user profile
     * @param confirmPanelEnabled true to enable the confirm panel
     * @return created instance
     */
    public static AddEditPaymentFragment forNewCardReplaceExisting(String chargeAccountId,
            CardInformation currentCard, Profile userProfile,
            String analyticsLinkCategory, boolean confirmPanelEnabled) {
        // Starts from the forNewCard arguments. Replace mode and the card information are added
        // only when the current card has a payment method id; otherwise this is a plain add. The
        // stored card also supplies the charge account id in onCreate.
        AddEditPaymentFragment fragment = forNewCard(chargeAccountId, null, userProfile, analyticsLinkCategory);

        if (currentCard != null && currentCard.getPaymentMethod() != null
                && currentCard.getPaymentMethod().getId() != null) {
            fragment.getArguments().putBoolean(REPLACE_MODE, true);
            fragment.getArguments().putParcelable(CARD_INFO, currentCard);
        }

        fragment.getArguments().putBoolean(ENABLE_CONFIRM_PANEL, confirmPanelEnabled);
        return fragment;
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to edit the payment card document, taking in an optional
     * profile for pre-populating the cardholder name.
     *
     * @param cardToEdit card data that will be pre-populated on this view
     * @param userProfile optional profile of the user
     * @param billingPhone billing phone
     * @param confirmPanelEnabled true: enable confirm panel
     * @return created instance
     */
    public static AddEditPaymentFragment forEditCard(CardInformation cardToEdit,
            Profile userProfile, Phone billingPhone, String analyticsLinkCategory,
            Boolean confirmPanelEnabled) {
        // Throws NullPointerException when the charge account id or the payment method name is
        // null. A card with no payment method object fails on the getPaymentMethod call.
        Preconditions.checkNotNull(cardToEdit.getChargeAccountId());
        Preconditions.checkNotNull(cardToEdit.getPaymentMethod().getPaymentMethod());
        analyticsPageName = "tools/account/profile/editpaymentmethod";

        AddEditPaymentFragment fragment = new AddEditPaymentFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PRE_POPULATED, false);
        args.putParcelable(CARD_INFO, cardToEdit);
        args.putSerializable(BILLING_PHONE, billingPhone);
        args.putBoolean(EDIT_MODE_KEY, true);
        args.putString(ANALYTICS_LINK_CATEGORY, analyticsLinkCategory);
        args.putBoolean(ENABLE_CONFIRM_PANEL, confirmPanelEnabled);

        if (userProfile != null) {
            cardToEdit = userProfile.getBillingAddress() == null ? cardToEdit :
                    updateCardInformation(cardToEdit, userProfile.getBillingAddress());

            // The same "first last" construction as forNewCard, used when the name field is empty.
            args.putString(PRE_POPULATE_USER_NAME, (userProfile.getName()
                    .getFirstName().or(""))
                    .concat(" ")
                    .concat(userProfile.getName()
                            .getLastName()
                            .or("")));
            args.putSerializable("profile", userProfile);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Deprecated
    public static AddEditPaymentFragment forEditCard(String chargeAccountId, final CardPaymentMethod existingCard,
            Phone billingPhone, String defaultCountry, String analyticsLinkCategory) {
        if (chargeAccountId == null) {
            throw new NullPointerException();
        }
        if (existingCard == null) {
            throw new NullPointerException();
        }

        // Converts the CardPaymentMethod into CardInformation with no profile. The DEFAULT_COUNTRY
        // argument is therefore what onCreate uses for the country.
        AddEditPaymentFragment fragment = forEditCard(
                (CardInformation) CardInformation.transformFromCardPaymentMethodFunction(chargeAccountId)
                        .apply(existingCard), null, billingPhone, analyticsLinkCategory);
        fragment.getArguments().putString(DEFAULT_COUNTRY, defaultCountry);
        return fragment;
    }

    /**
     * Enable Card confirm panel
     *
     * @param cardToEdit card data that will be pre-populated on this view
     * @param userProfile optional profile of the user
     * @param billingPhone billing phone
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forEditCard(CardInformation cardToEdit,
            Profile userProfile, Phone billingPhone, String analyticsLinkCategory) {
        // Same as the five-argument overload with the confirm panel enabled.
        return forEditCard(cardToEdit, userProfile, billingPhone, analyticsLinkCategory, true);
    }

    /**
     * Copies a profile Address into a BillingAddress field by field. The state comes from
     * getStateOrProvince.
     */
    public static BillingAddress toBillingAddress(com.evtetec.wdpro.service.model.Address billingAddress) {
        BillingAddress.BillingAddressBuilder addressBuilder = new BillingAddress.BillingAddressBuilder();
        addressBuilder.setAddressLine1(billingAddress.getLine1());
        addressBuilder.setAddressLine2(billingAddress.getLine2());
        addressBuilder.setCountry(billingAddress.getCountry());
        addressBuilder.setCity(billingAddress.getCity());
        addressBuilder.setPostalCode(billingAddress.getPostalCode());
        addressBuilder.setStateOrProvince(billingAddress.getStateOrProvince());
        return new BillingAddress(addressBuilder);
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment card document for a one time use,
     * without a profile and with the confirm panel disabled.
     *
     * @param chargeAccountId document to associate this new payment card document
     * @param existingCardId existing payment method id
     * @param billingPhone billing phone
     * @param currentCard use to present the current card on this view (including cardholder name)
     * @param editOneTimePayment true when editing a one time payment
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forOneTimeUse(String chargeAccountId,
                                                       String existingCardId,
                                                       Phone billingPhone,
                                                       Card currentCard,
                                                       boolean editOneTimePayment,
                                                       String analyticsLinkCategory) {
        // Delegates with no profile.
        return forOneTimeUse(null, chargeAccountId, existingCardId, billingPhone, currentCard, editOneTimePayment, analyticsLinkCategory);
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment card document for a one time use,
     * with the confirm panel disabled.
     *
     * @param userProfile used to pre-populate the billing address
     * @param chargeAccountId charge account to associate the new card
     * @param existingCardId existing payment method id
     * @param billingPhone billing phone
     * @param currentCard use to present the card on this view
     * @param editOneTimePayment true when editing a one time payment
     * @param analyticsLinkCategory analytics link category
     * @return created instance
     */
    public static AddEditPaymentFragment forOneTimeUse(Profile userProfile,
                                                       String chargeAccountId,
                                                       String existingCardId,
                                                       Phone billingPhone,
                                                       Card currentCard,
                                                       boolean editOneTimePayment,
                                                       String analyticsLinkCategory) {
        // Delegates with the confirm panel disabled.
        return forOneTimeUse(userProfile, chargeAccountId, existingCardId, billingPhone, currentCard,
                editOneTimePayment, analyticsLinkCategory, false);
    }

    /**
     * Creates a new Instance of the AddEditPaymentFragment to add a payment card document for a one time use, populated
     * with the current card and default billing address and profile name if passed in.
     *
     * @param userProfile used to pre-populate the billing address
     * @param chargeAccountId charge account to associate the new card
     * @param existingCardId existing payment method id
     * @param billingPhone billing phone
     * @param currentCard use to present the card on this view
     * @param editOneTimePayment true when editing a one time payment
     * @param analyticsLinkCategory analytics link category
     * @param confirmPanelEnabled true to enable the confirm panel
     * @return created instance
     */
    public static AddEditPaymentFragment forOneTimeUse(Profile userProfile,
                                                       String chargeAccountId,
                                                       String existingCardId,
                                                       Phone billingPhone,
                                                       Card currentCard,
                                                       boolean editOneTimePayment,
                                                       String analyticsLinkCategory,
                                                       boolean confirmPanelEnabled) {

        // Starts from forNewCard, so the profile's name and the existing id are stored. It then
        // adds the card information built from currentCard and the one-time flags.
        // EXISTING_PAYMENT_METHOD is written again unconditionally, even when empty, whereas
        // forNewCard writes it only when non-empty.
        AddEditPaymentFragment fragment = forNewCard(chargeAccountId, existingCardId, userProfile, analyticsLinkCategory);

        if (currentCard != null) {
            fragment.getArguments().putParcelable(CARD_INFO,
                    CardInformation.extractCard(chargeAccountId, existingCardId, currentCard).build());
        }

        fragment.getArguments().putBoolean(ONE_TIME_PAYMENT, true);
        fragment.getArguments().putString(EXISTING_PAYMENT_METHOD, existingCardId);
        fragment.getArguments().putSerializable(BILLING_PHONE, billingPhone);
        fragment.getArguments().putBoolean(EDIT_ONE_TIME_PAYMENT, editOneTimePayment);
        fragment.getArguments().putBoolean(ENABLE_CONFIRM_PANEL, confirmPanelEnabled);
        return fragment;
    }

    /**
     * Returns a new CardInformation with every field copied from cardInfo except the billing
     * address, which is converted from newAddress.
     */
    public static CardInformation updateCardInformation(final CardInformation cardInfo, final Address newAddress) {
        return new CardInformation.Builder(cardInfo.getChargeAccountId(), cardInfo.getCardNumber(),
                cardInfo.getCardHolderName(), cardInfo.getExpirationMonth(), cardInfo.getExpirationYear(),
                cardInfo.getPaymentMethod(), cardInfo.getCvv2(), toBillingAddress(newAddress))
                .setActive(cardInfo.getActive())
                .setBrandName(cardInfo.getBrandName())
                .setRetrievalReference(cardInfo.getRetrievalReference())
                .setVisibleDigits(cardInfo.getVisibleDigits())
                .build();
    }

    /**
     * @return fields that have errors
     */
    private ImmutableList<AbstractFloatLabelTextField> getFieldsWithErrors() {
        // Keeps the fields whose isValid() is false. It reads their current state rather than
        // calling validate() again, and is used only to build the save button's accessibility
        // text.
        FluentIterable<AbstractFloatLabelTextField> fields = FluentIterable.from(fieldsToValidate);
        Predicate<AbstractFloatLabelTextField> hasError = new Predicate<AbstractFloatLabelTextField>() {
            @Override
            public boolean apply(AbstractFloatLabelTextField field) {
                return !field.isValid();
            }
        };
        return FluentIterable.from(Iterables.filter(fields, hasError)).toList();
    }

    /**
     * @return true when all the fields and form views are valid
     */
    private boolean isFormValid() {
        // The address form must be valid and the expiry date must not be in the past. Then every
        // field's validate() runs, and the loop does not stop at the first failure. The phone
        // number is required only when both phone settings are on.
        boolean isFormValid = addressFormView.isFormValid() && !isExpirationDateInThePast();

        for (AbstractFloatLabelTextField field : fieldsToValidate) {
            if (!field.validate()) {
                isFormValid = false;
            }
        }

        return isFormValid && (isInternationalPhoneNumberDisabled() || isInternationalPhoneNumberNotEmpty());

    }

    private boolean isInternationalPhoneNumberNotEmpty() {
        return !internationalPhonesView.getMobileNumberField().getText().isEmpty();
    }

    /**
     * True unless both the payment-method phone and international phone settings are enabled.
     */
    private boolean isInternationalPhoneNumberDisabled() {
        return !(profileConfiguration.isPaymentMethodPhoneEnabled()
                && profileConfiguration.isInternationalPhoneNumbersEnabled());
    }

    /**
     * @return true if the expiration date is before the current month
     */
    private boolean isExpirationDateInThePast() {
        // Decides only when both fields have text; otherwise it reports not past. The year is
        // widened by ensureFourDigitYear, and Calendar.MONTH is zero-based, hence the +1. In June
        // 2025, month "05" and year "25" give 2025 == 2025 and 5 < 6, so the date is past. Month
        // "06" is not past.
        if (!Strings.isNullOrEmpty(cardExpirationMonthEditText.getText())
                && !Strings.isNullOrEmpty(cardExpirationYearEditText.getText())) {

            int expiresMonth = Integer.parseInt(cardExpirationMonthEditText.getText());
            String year = CreditCardUtils.ensureFourDigitYear(cardExpirationYearEditText.getText());
            int expiresYear = Integer.parseInt(year);

            Calendar currentCalendar = Calendar.getInstance(Locale.US);
            int currentYear = currentCalendar.get(Calendar.YEAR);
            int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;

            if (expiresYear < currentYear) {
                return true;
            } else if (expiresYear == currentYear && expiresMonth < currentMonth) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks only the last network-change event. When connected, it enables the bus handlers,
     * shows the loader, blocks accessibility events, disables the tapped view and the inputs, then
     * saves the phone before the card. Offline, it shows only a cancelable banner.
     */
    final void attemptSaveOfPaymentMethod(View pView) {
        if (reachabilityMonitor.getLastNetworkChangedEvent().hasConnection()) {
            avoidBusStickyPastEvents = false;
            showProgressLoader(pView, loader);

            // Once the user taps 'Save,' block accessibility events.
            shouldBlockAccessibilityEvents = true;
            pView.setEnabled(false);
            disableInputFields();
            saveMobilePhoneNumber();
            savePaymentMethod();
        } else {
            new Banner.Builder(getString(R.string.banner_weak_connection), AddEditPaymentFragment.class.getSimpleName(),
                    getActivity()).cancelable().show();
        }
    }

    /**
     * Make the request to save the mobile phone number
     */
    private void saveMobilePhoneNumber() {
        // Applies only in international phone mode. It sends an account update when there was no
        // earlier mobile phone, or when the number or country code differs. The base class
        // supplies profile, profileManager and authenticationManager.
        if (addressFormView.isInternationalPhoneNumbersEnabled()) {
            Phone newMobilePhone = addressFormView.getMobilePhone();
            if (this.mobilePhone == null || !newMobilePhone.getNumber().equals(this.mobilePhone.getNumber())
                    || !newMobilePhone.getCountryCode().equals(this.mobilePhone.getCountryCode())) {
                String userId = authenticationManager.getUserSwid();
                profileManager.updateAccountRequest(profile, userId, null, null, newMobilePhone, null, null);
            }
        }
    }

    /**
     * Make the request to save the defined card information
     */
    private void savePaymentMethod() {
        // Builds the card and keeps it in this.card for finishFlow, getCardShortName and instance
        // state.
        Card card = generateCardFromInput();
        this.card = card;
        // Add paths. A one-time card without "save to profile" goes to addOneTimeCard, whose
        // result comes to onOneTimeCardSaved. With an existing method id, that method is deleted
        // first, and onCardDeleted then adds the new card. Otherwise a charge account is created
        // with the card if there is none, or the card is added to it.
        if (!editMode && !replaceMode) {
            if (oneTimePayment) {
                DLog.d("Save Payment Method -  - Add one time payment");
                if (!saveCardToProfileCheckBox.isChecked()) {
                    if (profileConfiguration.isInternationalPhoneNumbersEnabled()) {
                        // The country dimension is tracked only when international phone numbers
                        // are enabled.
                        analyticsHelper.trackAction("AddPayment_Save",
                                AnalyticsConstants.createLinkCategoryMap(analyticsLinkCategory),
                                Maps.immutableEntry("country", addressFormView.getPhoneCountryCode()));
                    }

                    paymentManager.addOneTimeCard(card);
                    return;
                }
                if (!TextUtils.isEmpty(existingPaymentMethodId)) {
                    paymentManager.deleteCard(chargeAccountId, existingPaymentMethodId);
                    return;
                }
            }
            if (!TextUtils.isEmpty(existingPaymentMethodId)) {
                DLog.d("Save Payment Method - Replace Card: Delete current payment method.");
                paymentManager.deleteCard(chargeAccountId, existingPaymentMethodId);
                return;
            }
            if (chargeAccountId == null) {
                DLog.d("Save Payment Method - Create Charge Account and Add Card.");
                paymentManager.createChargeAccountAndAddCard(authenticationManager.getUserSwid(), card);
            } else {
                DLog.d("Save Payment Method - Add Card.");
                paymentManager.addCard(chargeAccountId, card);
            }
            // Reached only by the create and add branches. The delete branches return before this
            // point, so they are not tracked here.
            analyticsHelper.trackAction("AddPayment_Save",
                    AnalyticsConstants.createLinkCategoryMap(analyticsLinkCategory));
        } else {
            // Edit and replace both go to editCard, with the original cardInfo and the newly built
            // card.
            DLog.d("Save Payment Method - Edit Card.");
            analyticsHelper.trackAction("EditPayment_Save",
                    AnalyticsConstants.createLinkCategoryMap(analyticsLinkCategory));

            paymentManager.editCard(cardInfo, card);
        }
    }

    /**
     * Builds a card from the values entered in the form.
     */
    private Card generateCardFromInput() {
        // Reads every value from the form. The two-digit year is widened with ensureFourDigitYear,
        // as isExpirationDateInThePast does.
        String expMonth = cardExpirationMonthEditText.getText();
        String expYear = CreditCardUtils.ensureFourDigitYear(cardExpirationYearEditText.getText());
        String cardNumber = cardNumberEditText.getText();
        CreditCardUtils.CreditCardType cardType;
        if (cardNumber.matches(MASKED_CARD_REGEXP)) {
            // A masked number gives nothing to detect from. A matching brand name on cardInfo
            // forces the fixed type; otherwise the type is looked up from the stored payment
            // method name.
            if (CreditCardUtils.BrandName.DISNEY.equals(cardInfo.getBrandName())) {
                // it's a Disney-brand card that we can't detect by number alone
                cardType = CreditCardUtils.CreditCardType.VISA_DISNEY;
            } else {
                cardType = CreditCardUtils.CreditCardType.getFromName(cardInfo.getPaymentMethod().getPaymentMethod());
            }
        } else {
            cardType = CreditCardUtils.getTypeByNumber(cardNumber);
        }
        Card.CardBuilder builder = new Card.CardBuilder();
        builder.setCardholderName(cardHolderNameEditText.getText());
        builder.setBillingAddress(addressFormView.getBillingAddress());
        builder.setCvv2(securityCodeEditText.getText());
        builder.setCardNumber(cardNumber);
        builder.setExpirationMonth(expMonth);
        builder.setExpirationYear(expYear);
        builder.setPaymentMethodType(CREDIT_CARD);
        builder.setCardType(cardType.getShortName());
        builder.setBrandName(CreditCardUtils.BrandName.getBrandNameFromCCType(cardType));
        if (cardInfo != null) {
            // Carries the stored payment method id whenever cardInfo exists, which tells editCard
            // which method to update.
            builder.setPaymentMethodId(cardInfo.getPaymentMethod().getId());
        }

        return new Card(builder);
    }

    /**
     *
     * @return short name for the payment method type
     */
    private String getCardShortName() {
        // Reads the card built at save time, so it can be called only after savePaymentMethod. A
        // type name that is not recognised is returned as it is.
        CreditCardUtils.CreditCardType type = CreditCardUtils.CreditCardType.getFromName(card.getCardType());
        return type == null ? card.getCardType() : type.getShortName();
    }

    @Override
    public void onYesCancel() {
        // Reached when the user confirms cancelling in the confirm panel. It tells the host that
        // this screen was dismissed.
        savePaymentListener.onAddEditPaymentMethodDismissed();
    }

    @Override
    public void showProgressLoader(final View view, final Loader loader) {
        super.showProgressLoader(view, loader);
        // After twice the platform's long animation time, scrolls so that the loader comes into
        // view. The target is loader top plus loader bottom minus the root view's height: a height
        // of 1000 with top 1200 and bottom 1300 gives 1500.
        loader.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollViewTop = rootView.getHeight();
                int loaderBottom = loader.getTop() + loader.getBottom();
                int loaderScroll = loaderBottom - scrollViewTop;
                rootView.smoothScrollTo(0, loaderScroll);
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime) * 2);
    }

    /**
     * The description always starts with the button label. When the button is disabled, it adds an
     * alert-prefixed message for each field that fails, plus the address form's errors. If nothing
     * fails but informationChanged reports no change, it adds a "no changes" note instead.
     */
    private void setSaveButtonEnableWithAccessibilityDesc(boolean enable) {
        ContentDescriptionBuilder descriptionBuilder = new ContentDescriptionBuilder(getContext());
        descriptionBuilder.appendWithSeparator(saveButton.getText().toString());

        if (!enable) {
            ImmutableList<AbstractFloatLabelTextField> invalidFields = getFieldsWithErrors();
            if (!invalidFields.isEmpty() || !addressFormView.isFormValid()) {
                for (AbstractFloatLabelTextField field : invalidFields) {
                    descriptionBuilder.appendWithSeparator(R.string.accessibility_alert_prefix);
                    descriptionBuilder.append(field.getErrorMessage());
                }
                descriptionBuilder.append(addressFormView.getContentDescriptionForErrorMessages());
            } else if (!informationChanged()) {
                descriptionBuilder.appendWithSeparator(R.string.profile_accessibility_save_button_no_changes);
            }
        }

        saveButton.setEnabled(enable);
        saveButton.setContentDescription(descriptionBuilder.toString());
    }

    /**
     * Compares the current input with a baseline. The baseline is cardInfo's values, or else the
     * profile's billing address with empty card values, or else all empty. Nulls become "" on both
     * sides. The name falls back to prePopulateUserName. ComparisonChain stops at the first
     * difference, and a non-zero result means something was edited.
     */
    private boolean informationChanged() {
        String ccNumber;
        String ccExpMonth;
        String ccExpYear;
        String cvv;
        String userName;
        String country;
        String stateOrProvince;
        String city;
        String address1;
        String address2;
        String zipCode;

        if (cardInfo != null) {
            ccNumber = cardInfo.getCardNumber();
            ccExpMonth = cardInfo.getExpirationMonth();
            ccExpYear = cardInfo.getExpirationYear();
            cvv = cardInfo.getCvv2();
            userName = cardInfo.getCardHolderName();
            BillingAddress billingAddress = cardInfo.getAddress();
            if (billingAddress != null) {
                country = billingAddress.getCountry();
                address1 = billingAddress.getAddressLine1();
                address2 = billingAddress.getAddressLine2();
                city = billingAddress.getCity();
                zipCode = billingAddress.getPostalCode();
                stateOrProvince = billingAddress.getState();
            } else {
                // A card without a billing address compares the address fields against "".
                country = stateOrProvince = address1 = address2 = city = zipCode = null;
            }
        } else if (userProfile != null) {
            com.evtetec.wdpro.service.model.Address billingAddress = userProfile.getBillingAddress();
            country = billingAddress.getCountry();
            address1 = billingAddress.getLine1();
            address2 = billingAddress.getLine2();
            city = billingAddress.getCity();
            zipCode = billingAddress.getPostalCode();
            stateOrProvince = billingAddress.getStateOrProvince();
            // no card info, only the profile's billing address is compared
            ccNumber = ccExpMonth = ccExpYear = cvv = userName = null;
        } else {
            // With neither cardInfo nor a profile, every field is compared against "". A form left
            // completely empty therefore reports no change.
            country = stateOrProvince = address1 = address2 = city = zipCode = ccNumber = ccExpMonth =
                    ccExpYear = cvv = userName = null;
        }

        return ComparisonChain.start()
                .compare(Strings.nullToEmpty(cardNumberEditText.getText()), Strings.nullToEmpty(ccNumber))
                .compare(Strings.nullToEmpty(cardExpirationMonthEditText.getText()), Strings.nullToEmpty(ccExpMonth))
                .compare(Strings.nullToEmpty(cardExpirationYearEditText.getText()), Strings.nullToEmpty(ccExpYear))
                .compare(Strings.nullToEmpty(securityCodeEditText.getText()), Strings.nullToEmpty(cvv))
                .compare(Strings.nullToEmpty(cardHolderNameEditText.getText()), Strings.nullToEmpty(userName != null ? userName : prePopulateUserName))
                .compare(Strings.nullToEmpty(addressFormView.getCountryCode()), Strings.nullToEmpty(country))
                .compare(Strings.nullToEmpty(addressFormView.getAddressLine1()), Strings.nullToEmpty(address1))
                .compare(Strings.nullToEmpty(addressFormView.getAddressLine2()), Strings.nullToEmpty(address2))
                .compare(Strings.nullToEmpty(addressFormView.getCity()), Strings.nullToEmpty(city))
                .compare(Strings.nullToEmpty(addressFormView.getPostalCode()), Strings.nullToEmpty(zipCode))
                .compare(Strings.nullToEmpty(addressFormView.getStateOrProvince()), Strings.nullToEmpty(stateOrProvince))
                .result() != 0;
    }

}
