/*
 * Lets the user type the code sent to a phone number, verify it through the profile manager, and
 * send the result to the host activity. newInstance stores the phone number and birthdate in the
 * arguments; onCreateView reads them back, builds the views, and posts a main-thread Handler task
 * that makes the resend link clickable after pin_code_interval seconds. Resend repeats the reset
 * request and posts the same delayed task again, and Continue calls verifyCode. onVerifyPinCode
 * receives the result event and either calls OnResetPasswordViaPinCodeListener or shows an error
 * banner. onDestroyView removes pending Handler tasks.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.service.model.VerifyCodeResponse;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.squareup.otto.Subscribe;

import com.google.common.base.Strings;

import java.util.Date;

/**
 * Forgot Password PinCode Fragment
 */
public class ForgotPasswordPinCodeFragment extends ProfileBaseFragment {

  public OnResetPasswordViaPinCodeListener mListener;
  public TextView txtResendPinCode;
  public TextView txtTitle;
  public FloatLabelTextField txtEntercode;
  public Button btnVerifyPinCode;
  /**
   * Argument keys; BIRTHDATE is read only when PHONENUMBER is present.
   */
  public static final String PHONENUMBER = "phoneNumber"; 
  public static final String BIRTHDATE = "birthdate";
  public String phoneNumber;
  public Date birthday;
  /**
   * Created in onCreateView on the main looper; the resend click and onDestroyView both use it.
   */
  public Handler handler;
  /**
   * Set to true only when the result event reports an expired code; until then it stays null.
   */
  public Boolean isPinCodeExpired;

  /**
   * Use this factory method to create a new instance of this fragment using the
   * provided parameters.
   *
   * @param phoneNumber
   *          phone number
   * @return A new instance of fragment ForgotPasswordPinCodeFragment.
   */
  public static ForgotPasswordPinCodeFragment newInstance(String phoneNumber, Date birthdate) {
    ForgotPasswordPinCodeFragment fragment = new ForgotPasswordPinCodeFragment();
    Bundle args = new Bundle();
    args.putCharSequence(PHONENUMBER, phoneNumber);
    // The Date is stored as a Serializable and cast back in onCreateView.
    args.putSerializable(BIRTHDATE, birthdate);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getHeaderTitle() {
    return R.string.heading_enter_code;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      mListener = (OnResetPasswordViaPinCodeListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
                                       + " must implement OnResetPasswordViaPinCodeListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (getArguments() != null && getArguments().containsKey(PHONENUMBER)) {
      phoneNumber = getArguments().getCharSequence(PHONENUMBER).toString();
      if (getArguments().containsKey(BIRTHDATE)){
        birthday = (Date) getArguments().getSerializable(BIRTHDATE);
      }
    }

    View view = inflater.inflate(R.layout.fragment_forgot_password_pin_code,container,false);

    // Title
    txtTitle = (TextView) view.findViewById(R.id.txt_title);
    // The expiry time integer resource is formatted into the title string.
    String title = String.format(getString(R.string.pin_code_title),getResources().getInteger(R.integer.pin_code_expire_time));
    txtTitle.setText(title);

    txtEntercode = (FloatLabelTextField) view.findViewById(R.id.txt_enter_code);
    txtEntercode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    txtEntercode.getEditText().addTextChangedListener(new InputChangeListener());

    // Resend pin code
    txtResendPinCode = (TextView) view.findViewById(R.id.txt_resend_pin_code);
    txtResendPinCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        analyticsHelper.trackAction("SMSSendNewPin", AnalyticsConstants.ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY);
        String language =   getString(R.string.reset_password_email_language);
        String languageCode =   getString(R.string.reset_password_email_language_code);
        profileManager.resetPasswordViaEmail(phoneNumber, birthday, language, languageCode);
        // The resend link is disabled right after a resend and comes back when refreshUI runs.
        enterCodeSetting(false);
        // The resource value is in seconds and is turned into milliseconds; for example, a value
        // of 30 gives a delay of 30000 ms.
        handler.postDelayed(new refreshUI(), 1000 * getResources().getInteger(R.integer.pin_code_interval));
      }
    });
    // Continue
    btnVerifyPinCode = (Button) view.findViewById(R.id.btn_verify_pin_code);
    btnVerifyPinCode.setEnabled(false);
    btnVerifyPinCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showProgress();
        // Inputs stay disabled until onVerifyPinCode calls enableInputFields for any outcome.
        disableInputFields();
        analyticsHelper.trackAction("SMSEnterCodeContinue", AnalyticsConstants.ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY);
        profileManager.verifyCode(phoneNumber, txtEntercode.getText(), birthday);
      }
    });

    // The resend link starts disabled until the first delayed refreshUI runs.
    enterCodeSetting(false);

    // Because it uses the main looper, refreshUI runs on the UI thread where it may change views.
    handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new refreshUI(), 1000 * getResources().getInteger(R.integer.pin_code_interval));
    return view;
  }

  @Override public void onDestroyView() {
    // A null token removes every pending refreshUI, so none runs after the views are gone.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  /**
   * Clickability is always set; the color changes only while the fragment is added, because
   * getResources needs an attached fragment.
   */
  private void enterCodeSetting(boolean isResend) {
    txtResendPinCode.setClickable(isResend);

    if (isAdded()) {
      txtResendPinCode.setTextColor(
          isResend ? getResources().getColor(R.color.disney_blue) : getResources().getColor(R.color.dark_blue));
    }
  }

  /**
   * The success path passes the response's getSwid value and the typed code to the listener. The
   * expired and other failure paths show different banners, and input is re-enabled in every case.
   */
  @Subscribe
  public void onVerifyPinCode(ProfileManager.VerifyCodeEvent event) {
    hideProgress();
    if (event.isSuccess()) {
      VerifyCodeResponse response = event.getPayload();
      mListener.onResetPassword(response.getSwid(), txtEntercode.getText());
    } else if(event.isPinCodeExpired()){
      isPinCodeExpired = true;
      String errorMsg = getString(R.string.pin_code_expire);
      final FragmentActivity activity = getActivity();
      new Banner.Builder(errorMsg, "ERROR_PIN_CODE_EXPIRE", activity).withNetworkError().cancelable()
          .withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
    }
    else {
      String errorMsg = getString(R.string.pin_code_info_verify_failed);
      final FragmentActivity activity = getActivity();
      new Banner.Builder(errorMsg, "ERROR_SERVICE_UNAVAILABLE", activity).withNetworkError().cancelable()
          .withAnalytics(analyticsHelper, Banner.BannerType.ERROR).show();
    }
    enableInputFields();
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   * <p/>
   * See the Android Training lesson <a href=
   * "http://developer.android.com/training/basics/fragments/communicating.html"
   * >Communicating with Other Fragments</a> for more information.
   */
  public interface OnResetPasswordViaPinCodeListener {
    public void onResetPassword(String swidText, String pinCode);
  }

  /**
   * Analytics page name reported for this screen.
   */
  @Override public String getAnalyticsPageName() {
    return "tools/forgotpassword/sms/success";
  }

  /**
   * Text change listener
   */

  private class InputChangeListener implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The Continue button is enabled exactly when the code field is non-empty.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      if (!Strings.isNullOrEmpty(txtEntercode.getText())) {
        btnVerifyPinCode.setEnabled(true);
      } else {
        btnVerifyPinCode.setEnabled(false);
      }
    }

    @Override public void afterTextChanged(Editable s) {

    }
  }
  /**
   * Delayed task posted on the handler that makes the resend link clickable again.
   */
  public class refreshUI implements Runnable{
    @Override public void run() {
      enterCodeSetting(true);
    }
  }
}
