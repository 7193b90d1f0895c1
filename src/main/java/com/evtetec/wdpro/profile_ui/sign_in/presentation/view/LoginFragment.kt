/*
 * Runs the sign-in screen: it collects a user name and password, checks them, and hands a UserForm
 * to the injected LoginPresenter, which answers through the inner ScreenView. The fragment itself
 * handles the lifecycle, and the host activity must implement OnLoginListener so that navigation
 * and finishing can be forwarded to it. Text watchers and the fingerprint checkbox call
 * validateForm again, and that call rebuilds userFormData whenever both fields pass. A fingerprint
 * path can hide the password views, open the fingerprint dialog, and log in from the dialog's
 * result event. The presenter is attached in onResume and detached in onPause, so its calls into
 * ScreenView only happen while the fragment is resumed.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility
import com.evtetec.wdpro.dlog.DLog
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.mvp.BaseErrorModel
import com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter.LoginPresenter
import com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter.LoginPresenter.StoredAccount
import com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter.LoginPresenter.UserForm
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintDialogFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintFirstUseDialogFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileBaseFragment
import com.evtetec.wdpro.profile_ui.ui.validation.EmptyWhiteSpacesValidator
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.profile_ui.utils.ProfileUIViewUtils
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder
import com.evtetec.wdpro.support.accessibility.DisneyCheckBox
import com.evtetec.wdpro.support.dialog.Banner
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField
import com.evtetec.wdpro.support.input.AutoCompleteFloatLabelTextField
import com.evtetec.wdpro.support.input.FloatLabelTextField
import com.evtetec.wdpro.support.input.validation.EmptyValidator
import com.evtetec.wdpro.support.util.AccessibilityUtil
import com.evtetec.wdpro.support.util.KeyboardUtil
import com.evtetec.wdpro.support.views.DebouncedOnClickListener
import com.squareup.otto.Subscribe

import com.google.common.base.Strings

import java.util.ArrayList

import javax.inject.Inject

/**
 * Holds the presenter, the shared field list and the fingerprint flag; the inner ScreenView
 * reaches them through this@LoginFragment.
 */
class LoginFragment : ProfileBaseFragment() {

    //region Listener interfaces
    interface FingerprintListener {
        /**
         * The oldPassword argument comes from the current password field text, so it may be empty.
         */
        fun navigateToFirstUseFingerprintDialog(loginRequisites: LoginRequisites?, oldPassword: String?)
        fun navigateToFingerprintLegal()
        fun navigateToFingerprintDialog()
    }

    /**
     * onAttach casts the host activity to this interface and throws ClassCastException when the
     * activity does not implement it.
     */
    interface OnLoginListener : FingerprintListener {
        fun finishActivity(withResultOk: Boolean)
        fun navigateToAccountLocked(email: String)
        fun navigateToAccountSecurityLocked(userOrEmail: String)
        fun navigateToRegistration(requisites: LoginRequisites, oldPassword: String)
        fun navigateToForgotPassword(email: String)
        fun navigateToUserUnderMinAgeLogin()
    }
    //endregion

    inner class ScreenView() : LoginView {
        //region UI properties (views)
        lateinit var userTextField: AutoCompleteFloatLabelTextField
        lateinit var passTextField: FloatLabelTextField
        lateinit var loginButton: AccessibilityStatefulBehavior
        lateinit var errorMessageView: TextView
        lateinit var forgotPasswordLabel: TextView
        lateinit var showPasswordCheckBox: DisneyCheckBox
        //Biometrics auth related views
        lateinit var enableFingerprintAuth: DisneyCheckBox
        lateinit var fingerprintDisclaimer: TextView
        /**
         * Holds -1 until the global layout listener sees a positive measured height, so
         * animateExpand receives -1 if the checkbox is ticked before the first measurement.
         */
        var fingerprintDisclaimerHeight = -1
        //endregion

        lateinit var userFormData: UserForm

        /**
         * One lazily created watcher is added to both fields, so an edit in either field runs
         * validation on both and updates the button state and its accessibility description.
         */
        private val inputTextWatcher: TextWatcher by lazy {
            object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable) {
                    val contentDescriptionBuilder = ContentDescriptionBuilder(context)

                    val isFormValid = validateForm(fieldsToValidate, contentDescriptionBuilder)

                    loginButton.setEnabled(isFormValid, contentDescriptionBuilder.toString())
                }
            }
        }

        //Gets executed when the layout finished measuring UI view dimensions.
        //It stores the measured disclaimer height, sets the initial visibility of the disclaimer
        //and removes the listener from the view tree observer.
        private val fingerprintDisclaimerLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener stays registered while the measured height is 0 and removes itself on
            // the first pass that sees a positive height, so the height is stored only once.
            override fun onGlobalLayout() {
                val measuredHeight = fingerprintDisclaimer.measuredHeight
                DLog.d("onGlobalLayout Fingerprint disclaimer height: $measuredHeight")
                if (measuredHeight > 0) {
                    fingerprintDisclaimer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    fingerprintDisclaimerHeight = measuredHeight

                    // show views is fingerprint preference is set to true
                    val shouldShowDisclaimer = enableFingerprintAuth.isChecked && enableFingerprintAuth.visibility == View.VISIBLE
                    fingerprintDisclaimer.visibility = if (shouldShowDisclaimer) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        /**
         * userFormData is lateinit and is set only by a successful validateForm or by the
         * fingerprint result handler, so reading userForm before either has run throws.
         */
        override val userForm get() = userFormData

        /**
         * Queries AccountManager again on every read rather than caching the result.
         */
        override val storedAccounts get() = getStoredAccountsFromAccountManager()

        override val usernameRegex get() = getString(R.string.regex_username)

        /**
         * Locks the user field, greys its text and moves focus to the password field, except when
         * a screen reader is active.
         */
        override fun disableEmailField() {
            userTextField.isEnabled = false
            userTextField.setClearButtonEnable(false)

            context?.let {
                userTextField.editText.setTextColor(ContextCompat.getColor(it, R.color.text_gray))
            }

            val accessibilityUtil = AccessibilityUtil.getInstance(this@LoginFragment.context)
            if (!accessibilityUtil.isVoiceOverEnabled) {
                passTextField.editText.requestFocus()
            }
        }

        override fun fillUpUserFieldWithAutoCompleteOptions(accountNames: List<String>) {
            userTextField.setAutoCompleteOptions(accountNames)
        }

        override fun renderError(throwable: Throwable) {
            Banner.Builder(getString(R.string.banner_service_fail_no_retry_inconvenience), ScreenView::class.java.simpleName, activity)
                    .withNetworkError().show()
        }

        override fun renderLoading() {
            errorMessageView.visibility = View.GONE
            this@LoginFragment.showProgress()
            setUIEnabled(false)
        }

        override fun hideLoading() {
            this@LoginFragment.hideProgress()
            setUIEnabled(true)
        }

        /**
         * Retry and cancel are added only when the error model asks for them, and the banner is
         * shown after both checks.
         */
        override fun render(errorModel: BaseErrorModel, errorBannerListener: ErrorBannerFragment.ErrorBannerListener?) {
            val banner = Banner.Builder(errorModel.message, "ERROR_SIGN_IN", activity)
                    .setBannerType(Banner.BannerType.ERROR)
                    .withNetworkError()
                    .setHierarchy(Banner.Hierarchy.SERVICE_ERROR)

            if (errorModel.enableRetry()) {
               banner.withRetry()
            }

            if (errorModel.isCancelable) {
                banner.cancelable()
            }
            banner.show()
        }

        override fun renderWrongCredentialsError(throwable: Throwable) {
            // Wraps the throwable with the generic sign-in error text and goes through the same
            // render path, with no banner listener.
            render(BaseErrorModel(throwable, null, getString(R.string.error_sign_in), false, true), null)
        }

        override fun navigateToAccountSecurityLocked(userOrEmail: String) {
            this@LoginFragment.onLoginListener.navigateToAccountSecurityLocked(userOrEmail)
        }

        override fun navigateToAccountLocked(userOrEmail: String) {
            this@LoginFragment.onLoginListener.navigateToAccountLocked(userOrEmail)
        }

        override fun navigateToRegistration(requisites: LoginRequisites) {
            this@LoginFragment.onLoginListener.navigateToRegistration(requisites, passTextField.text)
        }

        override fun showFingerprintFirstUseDialog(loginRequisites: LoginRequisites?) {
            onLoginListener.navigateToFirstUseFingerprintDialog(loginRequisites, passTextField.text)
        }

        override fun updateFingerprintViews(enrolled: Boolean) {
            // Animates only when the state changes: if enrolled is true and the checkbox is
            // already VISIBLE, nothing animates, but the password views and the button state are
            // still recomputed.
            if (enrolled != (enableFingerprintAuth.visibility == View.VISIBLE)) {
                if (enrolled) {
                    ProfileUIViewUtils.animateExpand(enableFingerprintAuth)
                } else {
                    ProfileUIViewUtils.animateCollapse(enableFingerprintAuth, View.GONE)
                }
            }

            updatePassFieldsForFingerprint()
            updateLoginButtonState()
        }

        override fun setUserFieldText(userFieldText: String?) {
            userTextField.editText.setText(userFieldText)
        }

        override fun clearPasswordField() {
            passTextField.setText("")
        }

        override fun close() {
            onLoginListener.finishActivity(false)
        }

        override fun closeWithResultOk () {
            onLoginListener.finishActivity(true)
        }

        override fun navigateToForgotPassword(email: String) {
            onLoginListener.navigateToForgotPassword(email)
        }

        /**
         * Toggles only the two text fields, the login button and the forgot-password label.
         */
        fun setUIEnabled(enabled: Boolean) {
            userTextField.isEnabled = enabled
            passTextField.isEnabled = enabled
            loginButton.setEnabled(enabled)
            forgotPasswordLabel.isEnabled = enabled
        }

        override fun movePasswordFieldCursorToTheEnd() {
            passTextField.editText.setSelection(passTextField.editText.length())
        }

        override fun maskPasswordField() {
            passTextField.editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        override fun makePasswordFieldVisible() {
            passTextField.editText.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        /**
         * This is a strict equality test, so it holds only after makePasswordFieldVisible, which
         * sets exactly this value; the masked value set at start and by maskPasswordField also
         * includes TYPE_CLASS_TEXT and therefore compares unequal.
         */
        override val isPasswordVisible: Boolean get() {
            return passTextField.editText.inputType ==
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        override fun navigateToUserUnderMinAgeLogin() {
            onLoginListener.navigateToUserUnderMinAgeLogin()
        }

        override fun navigateToFingerprintLegal() {
            onLoginListener.navigateToFingerprintLegal()
        }

        override fun setFlag(key: String, value: String) {
            context?.let { SharedPreferenceUtility.putString(it, key, value) }
        }

        override fun setFlag(key: String, value: Boolean) {
            activity?.let { SharedPreferenceUtility.putBoolean(it, key, value) }
        }

        /**
         * Falls back to false when the fragment has no arguments or the key is absent.
         */
        override val isEmailFieldFlagDisabled get() = arguments?.getBoolean(EMAIL_FIELD_DISABLED, false) ?: false

        /**
         * Must run after userTextField, passTextField and showPasswordCheckBox are bound, because
         * it reads their text and sets their visibility; initView calls it last for that reason.
         */
        private fun initFingerprintViews(parent: View) {
            val fingerprintPreferredOn = presenter.isFingerprintPreference()
            val fingerprintEnrolled = presenter.isFingerprintEnrolled()
            val presenter = this@LoginFragment.presenter
            // The automatic-dialog decision also takes fingerprintDialogAlreadyShown into account,
            // so after a dialog result the password views are no longer hidden by this check.
            val shouldShowFingerPrintDialog = presenter.shouldShowFingerprintDialogAutomatically(userTextField.text, passTextField.text,
                    fingerprintDialogAlreadyShown)

            enableFingerprintAuth = parent.findViewById(R.id.chk_box_enable_fingerprint_auth)
            // show the fingerprint option only if sensor exists & enrolled
            enableFingerprintAuth.visibility = if (fingerprintEnrolled) View.VISIBLE else View.GONE
            enableFingerprintAuth.isChecked = fingerprintPreferredOn
            enableFingerprintAuth.setOnCheckedChangeListener(FingerprintFeatureCheckChangeListener())

            fingerprintDisclaimer = parent.findViewById(R.id.enable_fingerprint_disclaimer)
            presenter.applyDisclaimerClickableSpan(fingerprintDisclaimer)
            // INVISIBLE rather than GONE keeps the disclaimer in the layout pass so that it gets a
            // measured height; the layout listener then switches it to GONE when it should not
            // show.
            fingerprintDisclaimer.visibility = if (fingerprintPreferredOn && fingerprintEnrolled) View.VISIBLE else View.INVISIBLE
            fingerprintDisclaimer.viewTreeObserver.addOnGlobalLayoutListener(fingerprintDisclaimerLayoutListener)
            // Forces a layout pass so that the global layout listener fires and can record the
            // height.
            fingerprintDisclaimer.requestLayout()

            //hide the password views when the fingerprint dialog is shown automatically
            passTextField.visibility = if (shouldShowFingerPrintDialog) View.GONE else View.VISIBLE
            showPasswordCheckBox.visibility = if (shouldShowFingerPrintDialog) View.GONE else View.VISIBLE
        }

        fun requestFocusPassTextField() {
            //there is no sense to request the focus on the pass text field when screen reader is enable
            val accessibilityUtil = AccessibilityUtil.getInstance(activity)
            if (!accessibilityUtil.isVoiceOverEnabled) {
                passTextField.editText.requestFocus()
            }
        }

        /**
         * Recomputes from the current field values whether the password views should be hidden and
         * whether an empty password is acceptable.
         */
        private fun updatePassFieldsForFingerprint() {
            val presenter = this@LoginFragment.presenter
            val hidingViews = presenter.shouldHidePasswordViews(userTextField.text, passTextField.text,
                    fingerprintDialogAlreadyShown)
            val showFingerPrintDialog = presenter.shouldShowFingerprintDialogOnClick(userTextField.text, passTextField.text)

            // Views count as hidden when their visibility is anything but VISIBLE, so visibility
            // is written only when the presenter's answer differs from the current state.
            if (hidingViews != (passTextField.visibility != View.VISIBLE)) { // change state
                if (hidingViews) {
                    showPasswordCheckBox.visibility = View.GONE
                    passTextField.visibility = View.GONE
                } else {
                    showPasswordCheckBox.visibility = View.VISIBLE
                    passTextField.visibility = View.VISIBLE
                }
            }

            // an empty password is allowed when the fingerprint dialog is shown on click
            passTextField.setEmptyAllowed(showFingerPrintDialog)
            // Validation runs again so that the new empty-allowed setting changes the field's
            // error state at once.
            passTextField.validate()
        }

        //Animate the fingerprint disclaimer and update the validation/login button state
        private inner class FingerprintFeatureCheckChangeListener : CompoundButton.OnCheckedChangeListener {
            /**
             * Saves the preference through the presenter, animates the disclaimer to the stored
             * height or collapses it, and then refreshes the password views and the login button.
             */
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                // The listener is detached before the state is flipped back; otherwise setting
                // isChecked would call this method again on the still-disabled button and flip the
                // state back and forth.
                if (!compoundButton.isEnabled) { //revert the change while the checkbox is disabled
                    compoundButton.setOnCheckedChangeListener(null)
                    compoundButton.isChecked = !isChecked
                    compoundButton.setOnCheckedChangeListener(this)
                    return
                }
                presenter.setFingerprintPreference(isChecked)

                if (isChecked) {
                    ProfileUIViewUtils.animateExpand(fingerprintDisclaimer, fingerprintDisclaimerHeight)
                } else {
                    ProfileUIViewUtils.animateCollapse(fingerprintDisclaimer, View.GONE)
                }

                updatePassFieldsForFingerprint()
                updateLoginButtonState()
            }
        }

        /**
         * The button is active if the form passes or if a click would open the fingerprint dialog;
         * for example, an empty password with fingerprint-on-click still enables it.
         */
        private fun updateLoginButtonState() {
            val contentDescriptionBuilder = ContentDescriptionBuilder(context)
            val isFormValidated = validateForm(fieldsToValidate, contentDescriptionBuilder)

            val presenter = this@LoginFragment.presenter
            val isLoginButtonActive = isFormValidated ||
                    presenter.shouldShowFingerprintDialogOnClick(userTextField.text, passTextField.text)
            loginButton.setEnabled(isLoginButtonActive, contentDescriptionBuilder.toString())
        }

        /**
         * Inflates the layout, binds the views, wires up validation, the listeners and
         * accessibility text, and finally sets up the fingerprint views.
         */
        fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_login, container, false)
            loginButton = AccessibilityStatefulBehavior(view.findViewById(R.id.btn_login),
                    getString(R.string.heading_sign_in),
                    getString(R.string.profile_accessibility_save_button_no_changes),
                    getString(R.string.empty_string))
            errorMessageView = view.findViewById(R.id.txt_error_message)
            forgotPasswordLabel = view.findViewById(R.id.lbl_forgot_password)
            userTextField = view.findViewById(R.id.txt_username)
            passTextField = view.findViewById(R.id.txt_password)

            // The list order, user first and then password, is the order in which validateForm
            // appends error messages to an accessibility description.
            fieldsToValidate = ArrayList<AbstractFloatLabelTextField>(2).apply {
                add(userTextField)
                add(passTextField)
            }

            userTextField.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // This value stays in effect: a text class with suggestions turned off and the email
            // variation.
            userTextField.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            userTextField.addValidator(EmptyWhiteSpacesValidator())
            passTextField.addValidator(EmptyValidator())
            // Enter or Done submits only when both fields pass validation, and the event is
            // consumed either way.
            passTextField.editText.setOnEditorActionListener { textView, i, keyEvent ->
                when {
                    // && binds tighter than ||, so the condition is (Enter key event) or (IME
                    // action Done).
                    keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE -> {
                        if(validateForm(fieldsToValidate)) {
                            presenter.login(screenView.userFormData)
                        }
                        true
                    }
                    else -> false
                }
            }

            // The password starts masked, with the same value that maskPasswordField uses, so
            // isPasswordVisible is false at first.
            passTextField.editText.inputType = (InputType.TYPE_CLASS_TEXT
                    or InputType.TYPE_TEXT_VARIATION_PASSWORD)

            // The debounced listener receives MINIMUM_TIME_ALLOWED_BETWEEN_CLICKS, which is 600
            // ms.
            loginButton.setOnClickListener(object : DebouncedOnClickListener(MINIMUM_TIME_ALLOWED_BETWEEN_CLICKS) {
                override fun onDebouncedClick(clickedView: View) {
                    // The fingerprint check comes before form validation, so a click can open the
                    // dialog even when the password would fail EmptyValidator. The check reads
                    // the current field values.
                    if (presenter.shouldShowFingerprintDialogOnClick(userTextField.text,
                                    passTextField.text)) {
                        onLoginListener.navigateToFingerprintDialog()
                    } else if (validateForm(fieldsToValidate)) {
                        presenter.login(screenView.userFormData)
                    }
                }
            })

            userTextField.editText.addTextChangedListener(inputTextWatcher)
            passTextField.editText.addTextChangedListener(inputTextWatcher)
            passTextField.setClearButtonEnable(true)

            forgotPasswordLabel.setOnClickListener(object : DebouncedOnClickListener(MINIMUM_TIME_ALLOWED_BETWEEN_CLICKS) {
                override fun onDebouncedClick(v: View) {
                    forgotPasswordClicked()
                }
            })

            // Builds the spoken label from the forgot-password text followed by a separator and
            // the button suffix.
            val contentDescriptionBuilder = ContentDescriptionBuilder(context)
            contentDescriptionBuilder.append(R.string.forgot_pass)
            contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_button_suffix)
            forgotPasswordLabel.contentDescription = contentDescriptionBuilder.toString()

            showPasswordCheckBox = view.findViewById(R.id.chk_box_show_password)

            // Only the checked state is passed on; the presenter decides whether to mask the field
            // or show the text.
            showPasswordCheckBox.setOnCheckedChangeListener { button, b ->
                presenter.showPasswordChecked(b)
            }

            // Runs last because it reads the field text and sets the visibility of the password
            // field and the checkbox bound above.
            initFingerprintViews(view)

            return view
        }
    }

    /**
     * JvmOverloads gives Java callers an overload without the builder; a null builder skips the
     * accessibility text but still validates.
     */
    @JvmOverloads
    fun validateForm(fieldsToValidate: List<AbstractFloatLabelTextField>,
                     contentDescriptionBuilder: ContentDescriptionBuilder? = null): Boolean {
        var valid = true

        // The loop does not stop at the first failure, so every field runs validate() and has its
        // error collected; with both fields empty, two alert entries are appended and false is
        // returned.
        for (abstractFloatLabelTextField in fieldsToValidate) {
            if (!abstractFloatLabelTextField.validate()) {
                contentDescriptionBuilder?.let {
                    contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_alert_prefix)
                    contentDescriptionBuilder.append(abstractFloatLabelTextField.errorMessage)
                }

                valid = false
            }
        }

        // userFormData is rebuilt only on success, so a failed check leaves the previous form
        // untouched.
        if (valid) {
            val userFieldText = screenView.userTextField.text
            val passFieldText = screenView.passTextField.text
            // The third argument is 0 here, while the fingerprint result path passes 2.
            screenView.userFormData = UserForm(userFieldText, passFieldText, 0)
        }

        return valid
    }

    fun forgotPasswordClicked() {
        presenter.onForgotPasswordClicked(screenView.userTextField.text)
    }

    /**
     * Returns the literal "ignore" as the page name.
     */
    override fun getAnalyticsPageName(): String? {
        return "ignore"
    }

    /**
     * Injected in onCreate, which runs before onCreateView, where the presenter is first used.
     */
    @Inject lateinit var presenter : LoginPresenter

    /**
     * Assigned in initView; it is lateinit, so validateForm must not run before the view exists.
     */
    lateinit var fieldsToValidate: MutableList<AbstractFloatLabelTextField>
    lateinit var screenView: ScreenView
    /**
     * Assigned in onCreateView only when an activity is present, while onPause and onResume use it
     * unconditionally.
     */
    private lateinit var keyboardUtil: KeyboardUtil
    private lateinit var onLoginListener: OnLoginListener
    //This flag is used to avoid showing the fingerprint dialog automatically every time the focus changes between fragments.
    //When the flag is set to true, it will prevent that the dialog is shown in the onStart method because was already displayed.
    var fingerprintDialogAlreadyShown = false

    override fun getHeaderTitle() = R.string.screen_title_sign_in

    /**
     * Builds a new ScreenView on each view creation, so the presenter is attached to the latest
     * instance in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        screenView = ScreenView()
        var view = screenView.initView(inflater, container, savedInstanceState)

        activity?.let {
            keyboardUtil = KeyboardUtil(it, null, object : KeyboardUtil.OnKeyboardVisibilityChangedListener {
                override fun onKeyboardVisibilityChanged(visible: Boolean) {
                    if (!visible) {
                        // When the keyboard hides, focus is cleared from whatever view in the
                        // activity holds it.
                        it.currentFocus?.clearFocus()
                    }
                }
            })
        }

        return view
    }

    /**
     * Returns an empty set when the fragment is not attached to an activity.
     */
    fun getStoredAccountsFromAccountManager() : Set<StoredAccount> {
        val result = mutableSetOf<StoredAccount>()

        val appCompatActivity: FragmentActivity? = activity

        appCompatActivity?.let {
            val accountManager = AccountManager.get(it)
            val accountsFromAccountManager = accountManager.accounts
            for (account in accountsFromAccountManager) {
                result.add(transformToStoredAccount(account))
            }
        }

        return result
    }

    /**
     * The anonymous object does not override equals, so each account gives a distinct set element,
     * even when two accounts share a name.
     */
    private fun transformToStoredAccount(account: Account): StoredAccount = object : StoredAccount {
        override fun getName() = account.name
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Announces the screen name for accessibility once the activity has been created.
        accessibilityListener.announceScreenName(getString(R.string.profile_accessibility_sign_in_screen_name))
    }

    companion object {
        /**
         * Debounce interval in milliseconds, shared by the login button and the forgot-password
         * label.
         */
        const val MINIMUM_TIME_ALLOWED_BETWEEN_CLICKS = 600L

        //region Arguments constants
        const val EMAIL_FIELD_DISABLED = "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment.disableEmailField"
        //endregion

        @JvmStatic
        @JvmOverloads
        fun newInstance(emailFieldDisabled: Boolean = false): LoginFragment {
            // Puts the flag into the arguments bundle, where isEmailFieldFlagDisabled reads it
            // back.
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean(EMAIL_FIELD_DISABLED, emailFieldDisabled)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A context that is not an Activity skips the assignment and leaves onLoginListener
     * uninitialized.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                onLoginListener = context as OnLoginListener
            } catch (e: ClassCastException) {
                throw ClassCastException("activity must implement LoginFragment.OnLoginListener")
            }
        }
    }

    /**
     * The application must implement ProfileUIComponentProvider; the cast throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((activity?.application) as ProfileUIComponentProvider).profileUiComponent.inject(this)
    }

    /**
     * Undoes onResume in reverse order: the bus registration is removed before the view is
     * detached, and keyboard tracking is stopped last.
     */
    override fun onPause() {
        super.onPause()
        presenter.unregister()
        presenter.detachView()
        keyboardUtil.unregister()
    }

    /**
     * The view is attached before register and init, so any callback that init triggers already
     * has a ScreenView to render into.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(screenView)
        presenter.register()
        presenter.init()
        keyboardUtil.register()
    }

    /**
     * In the Fragment lifecycle onStart runs before onResume, so this check happens before the
     * presenter is attached to the view in this cycle.
     */
    override fun onStart() {
        super.onStart()
        val showFingerprintDialog = presenter.shouldShowFingerprintDialogAutomatically(screenView.userTextField.text,
                screenView.passTextField.text, fingerprintDialogAlreadyShown)
        DLog.d("LoginFragment onStart, should show fingerprint dialog? $showFingerprintDialog")

        if (showFingerprintDialog) {
            onLoginListener.navigateToFingerprintDialog()
        }
    }

    /**
     * Handles the fingerprint dialog's result; it marks the dialog as shown, then either logs in
     * or restores the editable form.
     */
    @Subscribe
    fun onFingerprintDialogResultEvent(fingerprintResultEvent: FingerprintDialogFragment.FingerprintDialogResultEvent) {
        DLog.d("Fingerprint verified: ${fingerprintResultEvent.isFingerprintVerified}")
        fingerprintDialogAlreadyShown = true

        // An unverified result always gives an empty password here, which sends control to the
        // else branch.
        val password: String = if (fingerprintResultEvent.isFingerprintVerified) fingerprintResultEvent.password else ""

        // a verified fingerprint logs in unless both the fingerprint password and the typed password are empty
        if (fingerprintResultEvent.isFingerprintVerified && !(Strings.isNullOrEmpty(password) && Strings.isNullOrEmpty(screenView.passTextField.text))) {
            // The fingerprint password wins when present; if it is empty, the typed text is used,
            // so a verified result with an empty stored password and typed "abc" logs in with
            // "abc".
            screenView.userFormData = UserForm(screenView.userTextField.text,
                    if (Strings.isNullOrEmpty(password)) screenView.passTextField.text else password, 2)
            presenter.login(screenView.userFormData)
        } else {
            // Fallback for a failed verification, or when both passwords are empty: controls are
            // re-enabled, the fingerprint views are refreshed, and the password field gets focus.
            screenView.let {
                it.setUIEnabled(true)
                it.updateFingerprintViews(presenter.isFingerprintEnrolled())
                it.requestFocusPassTextField()
            }
        }
    }

    /**
     * After the first-use fingerprint dialog closes, the screen either goes to registration with
     * the event's requisites and old password or finishes with a success result.
     */
    @Subscribe
    fun onFingerprintFirstUseEvent(fingerprintDialogFirstUseEvent: FingerprintFirstUseDialogFragment.FingerprintFirstUseEvent) {
        DLog.d("Fingerprint first use dialog dismissed. Inc reg needed: " + fingerprintDialogFirstUseEvent.isIncrementalRegistrationRequired)

        if (fingerprintDialogFirstUseEvent.isIncrementalRegistrationRequired) {
            onLoginListener.navigateToRegistration(fingerprintDialogFirstUseEvent.loginRequisites, fingerprintDialogFirstUseEvent.oldPassword)
        } else {
            onLoginListener.finishActivity(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
