/*
 * Runs the account registration screen: it builds the name, email, password, confirm, country and
 * birthday fields, an optional address form and a legal/marketing checkbox form, and hands the
 * entered data to the injected presenter. Every field built through getValidatedTextField lands in
 * fieldsToValidate, and any text change, validation error, address change or legal checkbox change
 * re-runs checkEnableButton, which enables the create button and sets its spoken description.
 * Choosing a country reloads the client configuration, and the presenter answers through the
 * RegistrationView callbacks below. The presenter is attached only between onResume and onPause.
 * Birthday, under-age flag and configuration go into the saved state and are restored in
 * onActivityCreated.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.IntegerRes
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtetec.wdpro.commons.Time
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.create_account.presentation.presenter.RegistrationPresenter
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.model.Country
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileBaseFragment
import com.evtetec.wdpro.profile_ui.ui.input.AccessibilityPasswordFieldDelegate
import com.evtetec.wdpro.profile_ui.ui.input.CountryPickerTextField
import com.evtetec.wdpro.profile_ui.ui.input.filter.TrimWhitespacesFilter
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior
import com.evtetec.wdpro.profile_ui.ui.views.AddressFormView
import com.evtetec.wdpro.profile_ui.ui.views.LegalMarketingFormView
import com.evtetec.wdpro.profile_ui.utils.afterTextChanged
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils
import com.evtetec.wdpro.service.model.Address
import com.evtetec.wdpro.service.model.ClientConfiguration
import com.evtetec.wdpro.service.model.MarketingPermission
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder
import com.evtetec.wdpro.support.dialog.Banner
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField
import com.evtetec.wdpro.support.input.ContentAwareTextField
import com.evtetec.wdpro.support.input.DatePickerTextField
import com.evtetec.wdpro.support.input.FloatLabelTextField
import com.evtetec.wdpro.support.input.PickerTextField
import com.evtetec.wdpro.support.input.validation.EmptyValidator
import com.evtetec.wdpro.support.input.validation.MaxDateValidator
import com.evtetec.wdpro.support.input.validation.RegExpValidator
import com.evtetec.wdpro.support.widget.Loader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the RegistrationView callbacks that the presenter uses to show errors, dialogs and
 * loaders and to enable or disable inputs.
 */
class RegistrationFragment : ProfileBaseFragment(), RegistrationView {

    /**
     * Injected in onAttach. It holds the birthday, the under-age flag and the client configuration
     * that this fragment saves and restores.
     */
    @Inject
    lateinit var presenter: RegistrationPresenter

    /**
     * Passed to the presenter with each picked birthday, and used to build the formatter for the
     * birthday's MaxDateValidator.
     */
    @Inject
    lateinit var time: Time

    private lateinit var firstNameTextField: FloatLabelTextField

    private lateinit var lastNameTextField: FloatLabelTextField

    private lateinit var usernameTextField: FloatLabelTextField

    private lateinit var clientConfigurationLoader: Loader

    /**
     * The host activity. onAttach throws a ClassCastException when the host does not implement
     * OnRegistrationListener, so this field is always set after attach.
     */
    private lateinit var registrationListener: OnRegistrationListener

    /**
     * Starts as SHOW_CA_LEGAL_MARKETING and is overwritten from the arguments in onCreate. When it
     * is false, state picks in the address form ask the presenter to update marketing visibility.
     */
    private var isShowCAMarketing: Boolean = true

    private lateinit var legalFormView: LegalMarketingFormView

    private lateinit var passwordTextField: ContentAwareTextField

    private var confirmTextField: ContentAwareTextField? = null

    private lateinit var countryTextField: CountryPickerTextField

    private lateinit var birthdayTextField: DatePickerTextField

    /**
     * Null when the inflated layout has no view tagged REGISTRATION_FORM_TAG. Its presence decides
     * which country field id is used and whether submitForm sends an address.
     */
    private var addressFormView: AddressFormView? = null

    private var activityContext: Context? = null

    /**
     * Each getValidatedTextField call appends here, and checkEnableButton walks the list. It is
     * cleared in onDestroyView so that a recreated view does not validate the old fields alongside
     * the new ones.
     */
    private val fieldsToValidate = mutableListOf<AbstractFloatLabelTextField>()

    /**
     * Set the first time the legal form reports its content description, so that the forced button
     * disable there happens only once.
     */
    private var formInitialized = false

    private lateinit var createAccountButton: AccessibilityStatefulBehavior

    /**
     * Validates every registered field, the address form and the legal checks, and collects an
     * accessibility message for each failure. The button is enabled only when nothing failed, and
     * the same result is returned so the click handler can decide whether to submit.
     */
    private fun checkEnableButton(): Boolean {
        var isFormValid = true

        val contentDescriptionBuilder = ContentDescriptionBuilder(context)
        for (field in fieldsToValidate) {

            // An empty field that does not allow emptiness counts as invalid on its own. Because
            // of the short-circuiting ||, validate() is then not called for that field.
            val isInvalid = !field.isEmptyAllowed && TextUtils.isEmpty(field.text)

            if (isInvalid || !field.validate()) {
                contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_alert_prefix)
                contentDescriptionBuilder.append(field.lastFiredErrorMessage)
            }
        }

        // Field validity is read from the builder: any field failure appended a prefix and a
        // message, so non-empty text means at least one field failed.
        if (contentDescriptionBuilder.toString().isNotEmpty()) {
            isFormValid = false
        }

        // Address and legal failures both clear isFormValid directly and add their own messages,
        // so they also feed the button description.
        addressFormView?.let {
            if (!it.isFormValid) {
                isFormValid = false
                contentDescriptionBuilder.append(it.contentDescriptionForErrorMessages)
            }
        }
        if (!legalFormView.isAllLegalChecked) {
            isFormValid = false
            contentDescriptionBuilder.append(legalFormView.contentDescriptionForMissingLegalChecked)
        }

        // Enabled state and spoken description are refreshed together on every check, for example
        // an empty required last name yields a disabled button whose description carries that
        // field's error.
        createAccountButton.setEnabled(isFormValid, contentDescriptionBuilder.toString())
        return isFormValid
    }

    /**
     * Must run after all fields have been registered, because fields added to fieldsToValidate
     * later would get no listeners. Each field re-checks the form after every text change and
     * whenever it fires a validation error.
     */
    private fun configureFieldsListeners() {
        fieldsToValidate.forEach { field ->

            field.editText.afterTextChanged { checkEnableButton() }

            field.setValidationFieldListener(object : AbstractFloatLabelTextField.ValidationFieldListener {
                override fun onValidationErrorFired() {
                    checkEnableButton()
                }
            })
        }
    }

    /**
     * Implemented by the host activity, which handles both successful registration and an
     * under-age user.
     */
    interface OnRegistrationListener {
        fun onRegistrationSuccessful()

        fun onUserUnderAge()
    }

    override fun showMarketing() {
        legalFormView.showMarketing()
    }

    override fun hideMarketing() {
        legalFormView.hideMarketing()
    }

    /**
     * Stores what onActivityCreated reads back: the birthday calendar, the client configuration
     * and the under-age flag, along with the sticky listener id and the child navigator state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("STICKY_LISTENER_ID", stickyListenerId)
        childNavigator.saveInstanceState(outState)

        // Guarded by isClientConfigurationInitialized, so a configuration that has not loaded yet
        // is saved as null.
        val clientConfiguration = if (presenter.isClientConfigurationInitialized()) presenter.clientConfiguration else null

        outState.putSerializable(BIRTH_DATE_KEY, presenter.birthdayCalendar)
        outState.putSerializable(CONFIGURATION_KEY, clientConfiguration)
        outState.putBoolean(UNDER_AGE_KEY, presenter.isUserUnderAge)
    }

    /**
     * Hands the picked year, month and day to the presenter along with time, then disables and
     * unfocuses the birthday field. DatePickerDialog reports the month zero-based. The field
     * becomes editable again through enableDateOfBirthday.
     */
    private fun createBirthdaySetListener(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _, year, month, day ->
            presenter.updateBirthday(year, month, day, time)
            birthdayTextField.isEnabled = false
            birthdayTextField.clearFocus()
        }
    }

    /**
     * Each new country selection covers the legal form with the loader and reloads the client
     * configuration for that country's code. The presenter later hides the loader through
     * onHideProgressLoader.
     */
    private fun createCountryListener(): PickerTextField.OnSelectionChangeListener<Country> {
        return PickerTextField.OnSelectionChangeListener { country ->
            showProgressLoader(legalFormView, clientConfigurationLoader)
            presenter.loadClientConfiguration(country.code)
        }
    }

    override fun onHideProgressLoader() {
        hideProgressLoader(legalFormView, clientConfigurationLoader)
    }

    override fun enableCreateAccountButton(enabled: Boolean) {
        createAccountButton.view.isEnabled = enabled
    }

    /**
     * After the base class enables the inputs, every DatePickerTextField is disabled again, so the
     * birthday stays locked until enableDateOfBirthday.
     */
    override fun enableInputFields() {
        super.enableInputFields()
        disableViews(DatePickerTextField::class.java)
    }

    /**
     * Renders the legal form for the country currently selected in the country field.
     */
    override fun setupLegalFormView(marketingFlags: Map<String, Boolean>, marketingPermissions: Map<String, MarketingPermission>) {
        legalFormView.renderForm((countryTextField.selectedEntry as Country).code, marketingFlags, marketingPermissions)
    }

    /**
     * Shows a one-time error on the email field, then asks its parent to bring the field into
     * view.
     */
    override fun showUserAlreadyTaken() {
        usernameTextField.showOneTimeError(getString(R.string.reg_email_already_exists))
        val parent = usernameTextField.parent
        parent.requestChildFocus(usernameTextField, usernameTextField)
    }

    override fun onHideProgress() {
        hideProgress()
    }

    override fun onRegistrationSuccessful() {
        registrationListener.onRegistrationSuccessful()
    }

    override fun showBannerError() {
        Banner.Builder(getString(R.string.banner_service_fail_no_retry_inconvenience), RegistrationFragment::class.java.simpleName, activity).show()
    }

    /**
     * The retry reads the country selected at the moment the user retries, so a country changed in
     * between is the one reloaded.
     */
    override fun showClientConfigurationError() {
        Banner.Builder(getString(R.string.banner_service_fail_no_retry_inconvenience), RegistrationFragment::class.java.simpleName, activity)
                .addListener(object : ErrorBannerFragment.ErrorBannerListener {
                    override fun onErrorBannerRetry(tag: String) {
                        val country = countryTextField.selectedEntry as Country
                        presenter.loadClientConfiguration(country.code)
                    }

                    override fun onErrorBannerDismiss(tag: String) {

                    }
                })
                .withRetry()
                .show()
    }

    /**
     * Injection happens first so that the presenter and time exist before any view code runs. The
     * application context must implement ProfileUIComponentProvider, or the cast fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ProfileUIComponentProvider)
                .profileUiComponent
                .inject(this)

        activityContext = context

        if (context is OnRegistrationListener) {
            registrationListener = context
        } else {
            throw ClassCastException(context.toString() + " must implement "
                    + OnRegistrationListener::class.java.name)
        }
    }

    /**
     * Uses the LEGAL_CA_MARKETING_FLAG_KEY argument when present; with no arguments or no key,
     * SHOW_CA_LEGAL_MARKETING applies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isShowCAMarketing = SHOW_CA_LEGAL_MARKETING

        if (arguments != null) {
            isShowCAMarketing = arguments!!.getBoolean(LEGAL_CA_MARKETING_FLAG_KEY, SHOW_CA_LEGAL_MARKETING)
        }
    }

    /**
     * Builds the button, looks up the address form, builds and registers every field, wires their
     * listeners and then starts the first configuration load for the default country.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_registration, container, false)

        createAccountButton = AccessibilityStatefulBehavior(
                rootView.findViewById<TextView>(R.id.btn_create_account),
                getString(R.string.reg_btn_create_account),
                getString(R.string.profile_accessibility_save_button_no_changes_short_message),
                getString(R.string.empty_string)
        )

        // Validation is re-run on click. An under-age user is handed to the listener without
        // submitting; otherwise progress is shown and the inputs and button are disabled before
        // submitting.
        createAccountButton.view.setOnClickListener {

            if (checkEnableButton()) {

                if (presenter.isUserUnderAge) {
                    registrationListener.onUserUnderAge()
                } else {
                    showProgress()
                    disableInputFields()
                    enableCreateAccountButton(false)
                    if (addressFormView != null) {
                        val address = addressFormView!!.address
                        submitForm(address)
                    } else {
                        submitForm()
                    }
                }
            }
        }

        // Looked up before the country field, because the presence of the address form picks the
        // country field id.
        addressFormView = getRegistrationAddressFormView(rootView)

        // The country field used depends on whether the layout has an address form
        countryTextField = getCountryField(if (addressFormView != null)
            R.id.txt_country
        else
            R.id.txt_country_no_address,
                rootView,
                addressFormView != null)

        birthdayTextField = getDatePickerField(R.id.txt_birthday, rootView)

        firstNameTextField = getNameField(R.id.txt_first_name,
                R.integer.max_length_firstname, rootView)

        lastNameTextField = getNameField(R.id.txt_last_name,
                R.integer.max_length_lastname, rootView)

        usernameTextField = getUserField(R.id.txt_username, rootView, R.string.regex_username)

        passwordTextField = getPasswordField(R.id.new_password, rootView)

        confirmTextField = getConfirmField(R.id.confirm_password, rootView, passwordTextField)

        legalFormView = getLegalFormView(R.id.legal_marketing_form, rootView)

        // Called after the last validated field has been created, so every field gets its
        // listeners.
        configureFieldsListeners()

        clientConfigurationLoader = rootView.findViewById(R.id.client_configuration_loader)

        // The loader stays visible until the presenter calls onHideProgressLoader after the
        // configuration request.
        showProgressLoader(legalFormView, clientConfigurationLoader)

        val countryCode = (countryTextField.selectedEntry as Country).code
        presenter.loadClientConfiguration(countryCode)

        presenter.trackState()

        // Gives the address form the initially selected country code.
        if (addressFormView != null) {

            addressFormView!!.setCountryField((countryTextField.selectedEntry as Country).code)
        }

        return rootView
    }

    /**
     * The birthday field is styled and shows invalid status only after focus leaves. Its text uses
     * the service date format, the picker opens at calendarOpeningDate, and dates after the moment
     * of creation fail validation.
     */
    private fun getDatePickerField(editTextId: Int, rootView: View): DatePickerTextField {
        with(getValidatedTextField(editTextId, rootView, false, true) as DatePickerTextField) {

            val dateFormat = getString(R.string.preferred_service_date_format)

            setFormat(dateFormat)

            setDefaultDate(calendarOpeningDate)

            val formatter = time.createFormatter(dateFormat)
            // The current time is taken once, when the field is built, so the maximum date is the
            // view creation time rather than the time of validation.
            addValidator(MaxDateValidator(Calendar.getInstance().time, formatter))

            addOnSetListener(createBirthdaySetListener())

            return this
        }
    }

    /**
     * Limits name length to the given integer resource and installs the name error messages
     * through ProfileUtils.
     */
    private fun getNameField(editTextId: Int, maxLengthId: Int, rootView: View): FloatLabelTextField {
        with(getValidatedTextField(editTextId, rootView, false, true) as FloatLabelTextField) {

            addFilter(InputFilter.LengthFilter(resources.getInteger(maxLengthId)))
            ProfileUtils.setMultipleErrorMessagesForName(this)

            return this
        }
    }

    /**
     * The email field shows invalid status while focused. It uses the email keyboard, checks the
     * text against the regex string resource, caps length and strips whitespace while typing.
     */
    private fun getUserField(editTextId: Int, rootView: View, emailPattern: Int): FloatLabelTextField {
        with(getValidatedTextField(editTextId, rootView, true, true) as FloatLabelTextField) {

            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            addValidator(RegExpValidator(getString(emailPattern)))

            addFilter(lengthFilter(R.integer.max_email_length))
            addFilter(TrimWhitespacesFilter())

            return this
        }
    }

    /**
     * Not styled and shows invalid status on focus. The accessibility delegate speaks the password
     * field with separate strings for its shown and hidden states.
     */
    private fun getPasswordField(editTextId: Int, rootView: View): ContentAwareTextField {
        with(getValidatedTextField(editTextId, rootView, true, false) as ContentAwareTextField) {

            addFilter(lengthFilter(R.integer.max_password_length))

            contentDescription = resources.getString(R.string.profile_accessibility_new_password,
                    resources.getString(R.string.profile_accessibility_hint_text_password))

            setAccessibilityDelegate(AccessibilityPasswordFieldDelegate(R.string.profile_accessibility_new_password,
                    R.string.profile_accessibility_new_password_hidden,
                    R.string.profile_accessibility_hint_text_password))

            return this
        }
    }

    private fun lengthFilter(@IntegerRes length: Int): InputFilter.LengthFilter {
        return InputFilter.LengthFilter(resources.getInteger(length))
    }

    /**
     * It is made VISIBLE only when an address form exists; otherwise the layout's own visibility
     * is kept. The clear button is turned off, and the field is validated as non-empty.
     */
    private fun getCountryField(editTextId: Int, rootView: View, isAddressEnabled: Boolean): CountryPickerTextField {
        with(getValidatedTextField(editTextId, rootView, true, false) as CountryPickerTextField) {

            if (isAddressEnabled) {
                visibility = View.VISIBLE
            }

            setClearButtonEnable(false)

            addValidator(EmptyValidator())

            addOnEntryChangeListener(createCountryListener())

            return this
        }
    }

    /**
     * Invalid status is hidden while the confirm field has focus and shown as soon as focus
     * leaves. Each change to the password re-displays the confirm field's status, but only once
     * something has been typed in the confirm field.
     */
    private fun getConfirmField(confirmId: Int, view: View, password: ContentAwareTextField): ContentAwareTextField {
        with(getValidatedTextField(confirmId, view, false, true) as ContentAwareTextField) {

            contentDescription = resources.getString(R.string.profile_accessibility_confirm_password,
                    resources.getString(R.string.profile_accessibility_hint_text_password))

            setAccessibilityDelegate(AccessibilityPasswordFieldDelegate(R.string.profile_accessibility_confirm_password,
                    R.string.profile_accessibility_confirm_password_hidden,
                    R.string.profile_accessibility_hint_text_password))

            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    setIsNotValidShownOnFocus(false)
                } else {
                    setIsNotValidShownOnFocus(true)
                    displayValidationStatus()
                }
            }
            password.editText.afterTextChanged {
                if (editText.text.toString().isNotEmpty()) {
                    displayValidationStatus()
                }
            }

            return this
        }
    }

    /**
     * Every legal checkbox change re-runs the form check, and clicks on legal links are reported
     * to the presenter for tracking.
     */
    private fun getLegalFormView(legalMarketingFormView: Int, rootView: View): LegalMarketingFormView {
        val legalFormView = rootView.findViewById<LegalMarketingFormView>(legalMarketingFormView)

        legalFormView.setLegalCheckBoxListener(object : LegalMarketingFormView.LegalCheckBoxListener {
            override fun onLegalCheckBoxChanged() {
                checkEnableButton()
            }
        })

        // The form is re-checked on each description update, but the first update also forces the
        // button off. Until then a check could enable it before the user has interacted with the
        // form.
        legalFormView.setLegalMarketingFormListener(object : LegalMarketingFormView.LegalMarketingFormListener {
            override fun onLegalCheckBoxContentDescriptionUpdated() {
                checkEnableButton()

                // The first time the form is rendered the button starts disabled
                if (!formInitialized) {
                    createAccountButton.setEnabled(false)
                    formInitialized = true
                }
            }
        })

        legalFormView.setLegalMarketingURLClickListener(object : LegalMarketingFormView.LegalMarketingURLClickListener {
            override fun onLegalMarketingURLClick(url: String) {
                presenter.trackLegalUrl(url)
            }
        })

        return legalFormView
    }

    /**
     * Returns null when no view carries REGISTRATION_FORM_TAG. Otherwise, address edits re-check
     * the form, address length is capped, and state picks update marketing visibility from the
     * billing input when CA marketing is not shown.
     */
    private fun getRegistrationAddressFormView(view: View): AddressFormView? {
        val addressView = view.findViewWithTag<AddressFormView>(REGISTRATION_FORM_TAG)
        addressView?.let {
            it.setAddressChangeListener(object : AddressFormView.AddressFormChangeListener {
                override fun onAddressChanged(isValid: Boolean) {
                    checkEnableButton()
                }
            })
            it.setAddressesMaxLength(resources.getInteger(R.integer.max_length_billing_address))
            it.setStateChangeListener(object : PickerTextField.OnSelectionChangeListener<Any> {
                override fun onSelectionChanged(selected: Any?) {
                    if (!isShowCAMarketing) {
                        val addressInput = it.getCurrentAddressInput("BILLING")
                        presenter.updateMarketingVisibility(addressInput)
                    }
                }
            })
        }
        return addressView
    }

    /**
     * Reads every field at submit time. address defaults to null for layouts without an address
     * form, and the first marketing checking is passed to createAccount separately from the full
     * set.
     */
    private fun submitForm(address: Address? = null) {
        val firstName = firstNameTextField.text
        val lastName = lastNameTextField.text
        val password = passwordTextField.text
        val countryCode = (countryTextField.selectedEntry as Country).code
        val email = usernameTextField.text
        val marketingCheckings = legalFormView.marketingCheckings

        val account = RegistrationPresenter.AccountForm(firstName, lastName, password, countryCode, email, marketingCheckings, address)
        presenter.createAccount(account, legalFormView.firstMarketingChecking)
    }

    /**
     * Builds a new Calendar on every read from the default date string resource. Locale.US keeps
     * the parse independent of the device locale.
     */
    private val calendarOpeningDate: Calendar
        get() {
            val calendar = Calendar.getInstance()
            val defaultDateString = getString(R.string.register_calendar_default_date)
            val dateFormat = SimpleDateFormat(getString(R.string.register_calendar_default_date_format), Locale.US)
            val defaultDate = ProfileUtils.parseDateFromString(defaultDateString, dateFormat)

            calendar.time = defaultDate

            return calendar
        }

    override fun getHeaderTitle(): Int {
        return R.string.reg_create_your_account_header
    }

    override fun getAnalyticsPageName(): String {
        return "tools/registration/createaccount"
    }

    /**
     * The dialog cannot be cancelled, so pressing OK, which reports success to the host, is the
     * only way to dismiss it.
     */
    override fun showAccountCreatedDialog() {
        val builder = AlertDialog.Builder(activity)
        with(builder) {
            setMessage(getString(R.string.reg_account_successfully_created))
            setTitle(getString(R.string.reg_account_successfully_created_title))
            setNeutralButton(getString(R.string.dialog_ok_button)) { _, _ ->
                registrationListener.onRegistrationSuccessful()
            }
            setCancelable(false)
            show()
        }
    }

    override fun showInvalidAddress() {
        addressFormView?.notValidUSAddress()
    }

    /**
     * The tag and the message come from the presenter, so different create-account failures can
     * raise separately tagged banners.
     */
    override fun showCreateAccountError(tag: String, messageId: Int) {
        val inconvenienceMessage = getString(messageId)
        Banner.Builder(inconvenienceMessage, tag, activity).withNetworkError().cancelable().setBannerType(Banner.BannerType.ERROR).show()
    }

    /**
     * The message is resolved once and used for the one-time field error and for tracking. The
     * field is then brought into view.
     */
    override fun showPasswordError(messageResourceId: Int) {
        val passwordErrorMessage = passwordTextField.resources.getString(messageResourceId)
        passwordTextField.showOneTimeError(passwordErrorMessage)
        passwordTextField.parent.requestChildFocus(passwordTextField, passwordTextField)
        presenter.trackPasswordError(passwordErrorMessage)
    }

    override fun enableInputs(enabled: Boolean) {
        if (enabled) {
            enableInputFields()
        } else {
            disableInputFields()
        }
    }

    override fun enableDateOfBirthday() {
        birthdayTextField.isEnabled = true
    }

    /**
     * An under-age result disables every input; otherwise the inputs are re-enabled, with the
     * birthday kept locked by enableInputFields.
     */
    override fun enableFieldsForDateOfBirthday(isUserUnderAge: Boolean) {
        if (isUserUnderAge) {
            disableInputFields()
        } else {
            enableInputFields()
        }
    }

    override fun requestfocusDateOfBirthday() {
        birthdayTextField.requestFocus()
    }

    /**
     * Runs after onCreateView and before onResume, so values restored into the presenter are
     * present when initializeView runs there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        accessibilityListener.announceScreenName(getString(headerTitle))

        savedInstanceState?.let {
            // The birthday calendar and the under-age flag are written back into the presenter
            // whenever a saved state exists.
            val calendar = savedInstanceState.getSerializable(BIRTH_DATE_KEY) as Calendar
            presenter.birthdayCalendar = calendar

            val isUnderAge = savedInstanceState.getBoolean(UNDER_AGE_KEY)
            presenter.isUserUnderAge = isUnderAge

            // The configuration is saved as null when it was not loaded yet
            val configuration = savedInstanceState.getSerializable(CONFIGURATION_KEY) as ClientConfiguration?

            configuration?.let { presenter.clientConfiguration = it }
        }
    }

    /**
     * Order matters: the presenter is initialized and attached before it renders into the view and
     * registers. onPause undoes registration and attachment, so presenter callbacks reach the view
     * only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        presenter.init()
        presenter.attachView(this)
        presenter.initializeView()
        presenter.register()
    }

    override fun onPause() {
        super.onPause()
        presenter.unregister()
        presenter.detachView()
    }

    /**
     * Drops the field list and the nullable view references so that the next onCreateView starts
     * from an empty registry.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fieldsToValidate.clear()
        addressFormView = null
        confirmTextField = null
    }

    /**
     * Finds the field, sets whether invalid status shows while focused, optionally applies the
     * shared style and registers it for validation. Each call adds one entry, so each id is
     * requested once per view creation.
     */
    private fun getValidatedTextField(fieldId: Int, view: View, notValidShownOnFocus: Boolean, styleApplied: Boolean ): AbstractFloatLabelTextField {
        val textField = view.findViewById<AbstractFloatLabelTextField>(fieldId)

        textField.setIsNotValidShownOnFocus(notValidShownOnFocus)
        if (styleApplied) {
            setFloatLabelTextFieldStyle(textField)
        }
        fieldsToValidate.add(textField)

        return textField
    }

    private fun setFloatLabelTextFieldStyle(floatLabelTextField: AbstractFloatLabelTextField) {
        floatLabelTextField.setEditTextStyle(R.style.Avenir_Roman_B2_D)
        floatLabelTextField.setLabelStyle(R.style.Avenir_Roman_C2_L)
    }

    /**
     * Holds the saved-state and argument keys, the tag that marks the address form, and the
     * factory methods.
     */
    companion object {

        const val BIRTH_DATE_KEY = "birth_date_key"

        const val CONFIGURATION_KEY = "client_configuration_key"

        const val UNDER_AGE_KEY = "user_under_age_key"

        const val MIN_AGE = 13

        const val HIDE_CA_LEGAL_MARKETING = false

        const val SHOW_CA_LEGAL_MARKETING = true

        const val LEGAL_CA_MARKETING_FLAG_KEY = "legal_marketing_key"

        const val REGISTRATION_FORM_TAG = "registrationAddressForm"

        /**
         * Java-callable default that shows CA marketing.
         */
        @JvmStatic
        fun newInstance(): RegistrationFragment {
            return newInstance(SHOW_CA_LEGAL_MARKETING)
        }

        /**
         * The flag goes into the fragment arguments so that it survives recreation; onCreate reads
         * it back.
         */
        fun newInstance(isShowCAMarketing: Boolean): RegistrationFragment {
            val fragment = RegistrationFragment()

            val args = Bundle()
            args.putBoolean(LEGAL_CA_MARKETING_FLAG_KEY, isShowCAMarketing)
            fragment.arguments = args
            return fragment
        }
    }
}
