/*
 * Collects a username, email or phone number and, when the layout has one, a birthdate, then asks
 * the profile manager to start a password reset and reacts to the result event it receives through
 * its @Subscribe handler. newInstance puts the user and an optional locked flag into the
 * arguments, and onCreateView reads them back, wires up the fields, and enables the reset button
 * only while validation passes. When the result comes back, the handler checks whether the entered
 * text contains "@": if so it shows a confirmation dialog for the email flow, otherwise it hands
 * off to the host activity for the phone flow. The host activity must implement
 * OnForgotPasswordListener, because onAttach throws otherwise.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.wdpro.commons.di.CommonsComponent;
import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileComponent;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.input.filter.TrimWhitespacesFilter;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.DatePickerTextField;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.EmptyValidator;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.util.CallDialogUtil;
import com.evtetec.wdpro.support.views.DebouncedOnClickListener;
import com.squareup.otto.Subscribe;

import com.google.common.base.Strings;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * This is the Forgot Password Fragment.
 */
public class ForgotPasswordFragment extends ProfileBaseFragment {

  /**
   * Argument key for the prefilled identifier; onCreateView reads the locked flag only when this
   * key is present.
   */
  public static final String USER = "user";
  public static final String ACCOUNT_LOCKED = "account_locked";

  public FloatLabelTextField emailTextField;

  public DatePickerTextField datePickerTextField;

  public Button resetViaEmailButton;

  /**
   * Birthdate picked in the optional date field, or null if none was picked; it is sent both with
   * the reset request and to the phone-flow callback.
   */
  public Date birthdate;

  /**
   * Host activity callback, set in onAttach and cleared in onDetach; both success paths call it.
   */
  public OnForgotPasswordListener mListener;

  /**
   * Set from the arguments in onCreateView; it chooses the title text, header, analytics page and
   * category, and whether the identifier field is read-only.
   */
  public boolean isAccountLocked;

  /**
   * Stores the picked day with hour and minute set to zero. Calendar months start at zero, so
   * picking 5 March 1990 arrives as year 1990, monthOfYear 2, dayOfMonth 5.
   */
  private DatePickerDialog.OnDateSetListener createBirthdaySetListener() {
    return new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

        Calendar selectedDate = Calendar.getInstance();
        // time is 0:0 am
        selectedDate.set(year, monthOfYear, dayOfMonth, 0, 0);

        birthdate = selectedDate.getTime();

        // Only the identifier's validators decide here; the required-date check in
        // validatorWatcher runs on text changes, not on date picks.
        resetViaEmailButton.setEnabled(emailTextField.validate());
      }
    };
  }

  /**
   * Use this factory method to create a new instance of this fragment using the
   * provided parameters.
   *
   * @param user User email or username or phone number
   * @return A new instance of fragment ForgotPasswordFragment.
   */
  public static ForgotPasswordFragment newInstance(final String user) {
    final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
    final Bundle args = new Bundle();
    args.putCharSequence(USER, user);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Unlike the one-argument factory, this one also stores ACCOUNT_LOCKED; without that key
   * onCreateView keeps isAccountLocked false.
   */
  public static ForgotPasswordFragment newInstance(final String user, final boolean isAccountLocked) {
    final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
    final Bundle args = new Bundle();
    args.putCharSequence(USER, user);
    args.putBoolean(ACCOUNT_LOCKED, isAccountLocked);
    fragment.setArguments(args);
    return fragment;
  }

  public ForgotPasswordFragment() {
    // Required empty public constructor
  }

  /**
   * Throws ClassCastException if the given component is not a ProfileComponent.
   */
  public void injectFragment(final CommonsComponent commonsComponent) {
    ((ProfileComponent) commonsComponent).inject(this);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The header title depends on isAccountLocked, which onCreateView has already set by the time
    // onActivityCreated runs.
    accessibilityListener.announceScreenName(getString(getHeaderTitle()).concat(
        getString(R.string.accessibility_screen)));
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity has to implement the callback interface, so this cast fails fast at
      // attach time instead of at the first reset result.
      mListener = (OnForgotPasswordListener) activity;

    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnForgotPasswordListener");
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {

    // With the empty default, the prefill step near the end of this method is skipped when no user
    // was passed.
    String user = "";

    // Reset every time the view is created, so a missing ACCOUNT_LOCKED key always means not
    // locked.
    isAccountLocked = false;

    if (getArguments() != null && getArguments().containsKey(USER)) {
      // The "" default keeps toString from running on null when the key is present but has no
      // value.
      user = getArguments().getCharSequence(USER, "").toString();

      if (getArguments().containsKey(ACCOUNT_LOCKED)) {
        isAccountLocked = getArguments().getBoolean(ACCOUNT_LOCKED);
      }
    }

    final View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

    final TextView title = (TextView) view.findViewById(R.id.txt_title);

    if (isAccountLocked) {
      title.setText(getString(R.string.tried_login_many_times));
    }

    final TextView assistanceMessageText = (TextView) view.findViewById(R.id.txt_assistance_msg);

    final CharSequence contentDescription = ProfileUtils.createContentDescriptionAddingLinkTextToURLs(getContext(),
        assistanceMessageText);
    assistanceMessageText.setContentDescription(contentDescription);

    assistanceMessageText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the assistance text opens a call dialog for the support number from resources,
        // labelled with the call string, a space and the number.
        CharSequence assistancePhoneNumber = getText(R.string.account_id_assistance_phone_number);
        String assistancePhoneNumberString = assistancePhoneNumber.toString();
        String osChooser = getString(R.string.profile_call) + " " + assistancePhoneNumberString;
        CallDialogUtil.showCallDialog(getActivity(), null, assistancePhoneNumberString, osChooser);
      }
    });

    resetViaEmailButton = (Button) view.findViewById(R.id.btn_reset_email);
    // Starts disabled; only the text watcher, the date listener and the result handler enable it
    // again.
    resetViaEmailButton.setEnabled(false);
    resetViaEmailButton.setOnClickListener(new DebouncedOnClickListener(1500L) {
      @Override
      public void onDebouncedClick(final View v) {
        // Validation runs again on click because the button can be enabled before the regex
        // validator has been added.
        if (emailTextField.validate()) {
          showProgress();
          // The entered text is saved to shared preferences before the request starts, so it is
          // there while the result is pending.
          SharedPreferenceUtility.putString(getActivity(),
              "RESET_PASSWORD_SELECTED_EMAIL", emailTextField.getText());
          // Stays disabled until onResetViaPasswordEvent re-enables it, so only one request can be
          // in flight from this button.
          resetViaEmailButton.setEnabled(false);
          String language =   getString(R.string.reset_password_email_language);
          String languageCode =   getString(R.string.reset_password_email_language_code);
          profileManager.resetPasswordViaEmail(emailTextField.getText(), birthdate, language, languageCode);

          // track event
          Map.Entry<String, String> entry = (isAccountLocked) ? AnalyticsConstants.PASSWORD_LOCKOUT_LINK_CATEGORY_CONTEXT_ENTRY
                            : AnalyticsConstants.ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY;

          // The action name depends on whether the layout has a birthday field, and the category
          // entry depends on the locked state.
          analyticsHelper.trackAction((datePickerTextField != null) ? "ResetPasswordSubmit"
              : "ResetThroughEmail", entry);
        }
      }
    });

    // Found by tag and may be null when the layout has no such view; every later use checks for
    // null first.
    datePickerTextField = (DatePickerTextField) view.findViewWithTag("forgetpasswordbirthday");

    if (datePickerTextField != null) {
      datePickerTextField.setFormat(getString(R.string.preferred_service_date_format));
      datePickerTextField.addOnSetListener(createBirthdaySetListener());
    }

    emailTextField = (FloatLabelTextField) view.findViewById(R.id.txt_username);

    emailTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

    // The watcher is added before setText below, so a prefilled user goes through the watcher,
    // which adds the regex validator and updates the button.
    emailTextField.getEditText().addTextChangedListener(validatorWatcher());

    // Whitespace is trimmed as the user types, and EmptyValidator rejects an empty identifier.
    emailTextField.addFilter(new TrimWhitespacesFilter());
    emailTextField.addValidator(new EmptyValidator());

    if (!Strings.isNullOrEmpty(user)) {
      emailTextField.getEditText().setText(user);

      if (isAccountLocked) {
        // In the locked case the prefilled identifier becomes read-only: no input type, not
        // focusable or clickable, and gray text.
        emailTextField.getEditText().setInputType(InputType.TYPE_NULL);
        emailTextField.getEditText().setTextAppearance(R.style.Text_Body_Gray);

        emailTextField.setFocusable(false);
        emailTextField.getEditText().setFocusable(false);
        emailTextField.setClickable(false);
      }
    }

    return view;
  }

  /**
   * The RegExpValidator is added to the field the first time text is about to change and only once
   * per watcher, because emailValidator stays set afterwards. After each change, the button is
   * enabled only if the field validates and, when a date field exists that does not allow empty
   * input, that field has text. For example, a valid identifier with an empty required date keeps
   * the button disabled.
   */
  private TextWatcher validatorWatcher() {
    return new TextWatcher() {
      public RegExpValidator emailValidator;

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        if (emailValidator == null) {
          emailValidator = new RegExpValidator(getString(R.string.regex_username));
          emailTextField.addValidator(emailValidator);
        }
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

      }

      @Override
      public void afterTextChanged(final Editable s) {

        boolean positiveButtonEnabled = emailTextField.validate();

        if ((datePickerTextField != null && !datePickerTextField.isEmptyAllowed()) && TextUtils.isEmpty(datePickerTextField.getText())) {
          positiveButtonEnabled = false;
        }

        resetViaEmailButton.setEnabled(positiveButtonEnabled);
      }
    };
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public int getHeaderTitle() {
    // The locked state shows the "need help signing in" heading instead of the forgot-password
    // heading.
    return isAccountLocked ? R.string.need_help_signing_in : R.string.heading_forgot_password;
  }

  @Override
  public String getAnalyticsPageName() {
    return isAccountLocked ? "tools/signin/passwordlockout"
                                                           : "tools/forgotpassword";
  }

  /**
   * The branch is chosen from the current field text, not from the event. Text containing "@" is
   * treated as email and shows the dialog; anything else, such as digits only, goes to the phone
   * flow.
   */
  @Subscribe
  public void onResetViaPasswordEvent(final ProfileManager.ResetPasswordEvent event) {
    hideProgress();

    if (event.isSuccess()) {
      if (emailTextField.getText().contains("@")) {
        resetViaEmailSucceed();
      } else {
        resetViaMobilePhoneSucceed();
      }
    } else {

      String errorMsg = null;

      // Invalid email is checked first, then wrong credentials; any other failure uses the generic
      // verify-failed message.
      if (event.isInvalidEmail()) {
        errorMsg = getString(R.string.password_recovery_invalid_email_error);
      } else if (event.isWrongUserCredentials()) {
        errorMsg = getString(R.string.password_recovery_email_failed);
      } else {
        errorMsg = getString(R.string.pin_code_info_verify_failed);
      }

      // If the chosen message has a %s placeholder, the entered text is placed into it.
      errorMsg = String.format(errorMsg, emailTextField.getText());

      final FragmentActivity activity = getActivity();
      new Banner.Builder(errorMsg, "ERROR_FORGOT_PASSWORD_EMAIL", activity).withNetworkError().cancelable()
          .withAnalytics(analyticsHelper, Banner.BannerType.ERROR).modal().show();
    }

    // Runs after both success and failure, so the user can retry.
    resetViaEmailButton.setEnabled(true);
  }

  private void resetViaEmailSucceed() {
    String message = String.format(getString(R.string.password_recovery_email_sent), emailTextField.getText());

    // The dialog is not cancelable, so only its OK button closes it, and that button also notifies
    // the listener.
    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(message).setTitle(
        getString(R.string.password_recovery_email_sent_title)).setNeutralButton(R.string.dialog_ok_button,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int id) {
            dialog.cancel();
            mListener.onResetViaEmail();
          }
        }).setCancelable(false).show();

    // The message view exists only after show(), which is why it is looked up here.
    TextView portraitViewMessage = (TextView) dialog.findViewById(android.R.id.message);
    portraitViewMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

    // Tracking Page
    analyticsHelper.trackStateWithSTEM("tools/forgotpassword/email/success",
        ForgotPasswordFragment.class.getSimpleName(), analyticsHelper.getDefaultContext());
  }

  private void resetViaMobilePhoneSucceed() {
     // The entered text is passed on as the phone number, together with the birthdate, which may
     // be null.
     mListener.onResetViaMobilePhone(emailTextField.getText(), birthdate);
  }

  /**
   * This interface must be implemented by activities that contain this fragment
   * to allow an interaction in this fragment to be communicated to the activity
   * and potentially other fragments contained in that activity.
   *
   * See the Android Training lesson <a href=
   * "http://developer.android.com/training/basics/fragments/communicating.html"
   * >Communicating with Other Fragments</a> for more information.
   */
  public interface OnForgotPasswordListener {
    /**
     * Called after the email-sent dialog is dismissed.
     */
    public void onResetViaEmail();

    /**
     * Called with the entered identifier and the selected birthdate after a successful reset
     * request for text without "@".
     */
    public void onResetViaMobilePhone(String phoneNumber, Date birhtdate);
  }
}
