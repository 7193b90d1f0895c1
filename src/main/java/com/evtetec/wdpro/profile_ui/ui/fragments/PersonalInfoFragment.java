/*
 * Shows the user's name fields and a read-only birthdate, and lets the user change and save the
 * name. onCreateView builds every field and attaches one shared TextWatcher to each of them, so
 * any edit re-runs checkEnableButton. The title, suffix and middle-name views are only created
 * when ProfileUtils resolves their identifier, so those three fields may stay null and every later
 * use checks for that. The base class fetches the profile on resume; onFetchProfile forwards the
 * reply, populatePersonalInformation fills the fields, and the save button posts to
 * profileManager. onUpdateProfileEvent receives the result of that save from the bus.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.ui.views.AccessibilityStatefulBehavior;
import com.evtetec.wdpro.profile_ui.utils.FloatLabelCleanerDelegate;
import com.evtetec.wdpro.profile_ui.utils.ProfileUtils;
import com.evtetec.wdpro.service.model.PersonName;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.input.FloatLabelTextField;
import com.evtetec.wdpro.support.input.PickerTextField;
import com.evtetec.wdpro.support.input.validation.RegExpValidator;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;
import com.evtetec.wdpro.support.widget.Loader;
import com.squareup.otto.Subscribe;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen that shows the user's personal info with the ability to view/edit these fields: Name
 * {Title, First name, Middle name, Last name, Suffix}. The birthdate is shown read-only.
 */
public class PersonalInfoFragment extends ProfileBaseAuthenticatedFragment {

  /**
   * The host activity must implement this interface; onAttach(Activity) enforces it with a cast
   * and rethrows a ClassCastException with a clearer message if the cast fails.
   */
  public interface OnPersonalInfoListener {

    void onPersonalInfoUpdateSuccessful();
  }

  /**
   * Set in onAttach(Activity) and called only after a successful update in onUpdateProfileEvent.
   */
  public OnPersonalInfoListener mListener;
  public PickerTextField<String> suffixPicker;
  public FloatLabelTextField firstNameText;
  public FloatLabelTextField middleNameText;
  public FloatLabelTextField lastNameText;
  public FloatLabelTextField bDayText;
  public AccessibilityStatefulBehavior saveProfileButton;
  public Loader loader;
  /**
   * Holds first name, last name and, when present, middle name. The title and suffix pickers are
   * never validated, so they cannot keep the save button disabled.
   */
  public List<FloatLabelTextField> fieldsToValidate;
  public PickerTextField<String> titlePicker;

  /**
   * Supplies the service date formatter and builds the display formatter that
   * populatePersonalInformation uses for the birthdate.
   */
  @Inject
  public Time time;

  /**
   * 
   * @return personal info fragment
   */
  public static PersonalInfoFragment newInstance() {
    return new PersonalInfoFragment();
  }

  @Override
  public String getAnalyticsPageName() {
    return "tools/account/profile/editpersonalinfo";
  }

  @Override
  public int getHeaderTitle() {
    return R.string.profile_personal_info;
  }

  /**
   * Enable the fields for editing them.
   */
  @Override
  public void enableInputFields() {
    super.enableInputFields();
    // Runs after super so the birthdate stays read-only even when the other inputs are re-enabled,
    // for example after a failed save.
    bDayText.setEnabled(false);
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    accessibilityListener
        .announceScreenName(getString(R.string.profile_accessibility_name_and_birthday_screen_name));
  }

  @Override
  public void onAttach(Context context) {
    // getActivity().getApplication() must implement ProfileUIComponentProvider, otherwise the cast
    // throws. The time field is null until this inject call has run.
    super.onAttach(context);
    ((ProfileUIComponentProvider) getActivity().getApplication())
        .getProfileUiComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_profile_personal_info, container, false);

    // One watcher is shared by every editable field; only afterTextChanged does any work,
    // re-evaluating whether saving is allowed.
    TextWatcher textWatcher = new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        checkEnableButton();
      }
    };

    // Only when ProfileUtils.getResourceIdentifier returns a nonzero id for this name is the title
    // picker looked up and wired. Otherwise titlePicker stays null, and save and the change check
    // both treat the title as null.
    if (ProfileUtils.getResourceIdentifier("personalInfoTitle", getContext()) != 0) {
      titlePicker =
          (PickerTextField<String>) root.findViewById(R.id.personalInfoTitle);
      titlePicker.loadContent(getResources().getStringArray(R.array.titles),
          getResources().getStringArray(R.array.accessibility_titles), getResources()
              .getString(R.string.title_dialog_title), getActivity());
      titlePicker.getEditText().addTextChangedListener(textWatcher);
    }
    
    if (ProfileUtils.getResourceIdentifier("personalInfoSuffixText", getContext()) != 0) {
      suffixPicker =
          (PickerTextField<String>) root.findViewById(R.id.personalInfoSuffixText);
      suffixPicker.loadContent(getResources().getStringArray(R.array.suffix), getResources()
          .getStringArray(R.array.accessibility_suffix), getResources()
          .getString(R.string.suffix_dialog_title), getActivity());
      suffixPicker.getEditText().addTextChangedListener(textWatcher);
    }

    firstNameText = (FloatLabelTextField) root.findViewById(R.id.firstNameText);
    firstNameText
        .addFilter(new InputFilter.LengthFilter(getResources().getInteger(
            R.integer.max_length_firstname)));
    ProfileUtils.setMultipleErrorMessagesForName(firstNameText);
    // Errors for an invalid first name are not shown merely because the field gains focus.
    firstNameText.setIsNotValidShownOnFocus(false);
    
    if (ProfileUtils.getResourceIdentifier("personalInfoMiddleNameText", getContext()) != 0) {
      middleNameText =
          (FloatLabelTextField) root.findViewById(R.id.personalInfoMiddleNameText);
      // The middle name must match a regular expression but may be left empty. Suggestions are
      // switched off on its keyboard.
      middleNameText.addValidator(new RegExpValidator(getString(R.string.regex_middle_name)));
      middleNameText.addFilter(new InputFilter.LengthFilter(getResources().getInteger(
          R.integer.max_length_middlename)));
      middleNameText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      middleNameText.setEmptyAllowed(true);
      middleNameText.getEditText().addTextChangedListener(textWatcher);
    }

    lastNameText = (FloatLabelTextField) root.findViewById(R.id.lastNameText);
    lastNameText
        .addFilter(new InputFilter.LengthFilter(getResources().getInteger(
            R.integer.max_length_firstname)));
    ProfileUtils.setMultipleErrorMessagesForLastName(lastNameText);
    lastNameText.setIsNotValidShownOnFocus(false);
    bDayText = (FloatLabelTextField) root.findViewById(R.id.bDayText);

    // Built after the optional views, so a missing middle-name view is simply left out of
    // validation.
    fieldsToValidate = new ArrayList<>();
    fieldsToValidate.add(firstNameText);
    fieldsToValidate.add(lastNameText);
    if (middleNameText != null) {
      fieldsToValidate.add(middleNameText);
    }

    firstNameText.getEditText().addTextChangedListener(textWatcher);
    lastNameText.getEditText().addTextChangedListener(textWatcher);

    // The button wrapper takes a label plus accessibility texts, so a disabled state can be
    // announced with a reason.
    saveProfileButton =
        new AccessibilityStatefulBehavior((TextView) root.findViewById(R.id.saveProfileButton),
            getString(R.string.profile_save_button),
            getString(R.string.profile_accessibility_save_button_no_changes), getString(R.string.empty_string));
    saveProfileButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // State is checked again on click, so a press cannot submit unchanged or invalid data even
        // if the button state is stale.
        boolean canEnable = checkEnableButton();
        if (canEnable) {
          // loader is read when the click happens, and it is assigned further down in this method
          // before any click can occur.
          showProgressLoader(v, loader);
          disableInputFields();
          analyticsHelper.trackAction("EditPersonalInfo_Save",
              AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);

          // First and last names are trimmed before sending, while middle name, title and suffix
          // are sent as typed; any optional field without a view is sent as null.
          String firstName = firstNameText.getText().trim();
          String lastName = lastNameText.getText().trim();
          String middleName = middleNameText != null ? middleNameText.getText() : null;
          String title = titlePicker != null ? titlePicker.getText() : null;
          String suffix = suffixPicker != null ? suffixPicker.getText() : null;
          // The call returns before the update completes; the outcome arrives later as an
          // UpdateProfileEvent handled by onUpdateProfileEvent.
          profileManager.updateProfile(profile, authenticationManager.getUserSwid(), title,
              firstName, middleName, lastName, suffix);
        }
      }
    });

    loader = (Loader) root.findViewById(R.id.delivery_loader);

    TextView birthdayAssistanceMesage = (TextView) root.findViewById(R.id.birthday_assistance_msg);
    birthdayAssistanceMesage.setText(R.string.profile_birthday_assistance_msg);
    birthdayAssistanceMesage.setMovementMethod(LinkMovementMethod.getInstance());

    return root;
  }

  @Subscribe
  public void onFetchProfile(ProfileManager.ProfileDataEvent event) {
    // A failed fetch disables save first. processFetchProfileResponse then finishes the activity.
    if (!event.isSuccess()) {
      saveProfileButton.setEnabled(false);
    }
    processFetchProfileResponse(event);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Subscribe
  public void onUpdateProfileEvent(ProfileManager.UpdateProfileEvent event) {
    // The loader is hidden in both outcomes, so a failed update never leaves the spinner running.
    hideProgressLoader(saveProfileButton.getView(), loader);
    if (event.isSuccess()) {
      // The result is set on the activity before the listener is told, so the outcome is recorded
      // before the host reacts.
      getActivity().setResult(Activity.RESULT_OK);
      mListener.onPersonalInfoUpdateSuccessful();
    } else {
      enableInputFields();
      int textId = R.string.profile_update_failed;
      // Example: when the event reports isInvalidValueFilthy, the banner shows
      // banner_invalid_value_filthy instead of the generic profile_update_failed text.
      if (event.isInvalidValueFilthy()) {
        textId = R.string.banner_invalid_value_filthy;
      }

      String errorMessage = getString(textId);
      FragmentActivity activity = getActivity();

      new Banner.Builder(errorMessage, "ERROR_PROFILE_UPDATE", activity).cancelable().withAnalytics(
          analyticsHelper, Banner.BannerType.ERROR).show();
    }
  }

  @Override
  public void populatePersonalInformation() {
    // The birthdate is always disabled and drawn in the hint color. When the profile has no date
    // of birth, its text and description are left unset.
    bDayText.setEnabled(false);
    bDayText.getEditText().setTextColor(getResources().getColor(R.color.text_hint));
    if (!TextUtils.isEmpty(profile.getDateOfBirth())) {
      // The stored date is parsed with the service format and reformatted with the
      // preferred_service_date_format pattern for display.
      bDayText.setText(Time.formatDate(profile.getDateOfBirth(), time.getServiceDateFormatter(),
          time.createFormatter(getString(R.string.preferred_service_date_format))));
      bDayText.setContentDescription(getString(R.string.profile_accessibility_name_and_birthday_day_text, bDayText.getText()));
    }
    // Talkback skips the inner edit text and reads the content description set on the field
    // instead.
    bDayText.setEditTextImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    PersonName name = profile.getName();
    if (name != null) {

      // A picker is only set when a value is present. With no stored title or suffix, the picker
      // keeps whatever it already shows.
      if (titlePicker != null && name.getTitle().isPresent()) {
        titlePicker.setSelectedEntry(name.getTitle().get());
      }
      
      if (suffixPicker != null && name.getSuffix().isPresent()) {
        suffixPicker.setSelectedEntry(name.getSuffix().get());
      }
      
      // An absent name part becomes an empty string, matching how wasInformationChanged normalizes
      // stored values, so freshly populated fields count as unchanged.
      firstNameText.setText(Strings.nullToEmpty(name.getFirstName().orNull()));
      if (middleNameText != null)
        middleNameText.setText(Strings.nullToEmpty(name.getMiddleName().orNull()));
      lastNameText.setText(Strings.nullToEmpty(name.getLastName().orNull()));
    }

    // Cleaners are registered again on each populate because onPause clears them. The final
    // checkEnableButton sets the button state even when no setText actually fired the watcher.
    registerViewsToClean();
    checkEnableButton();
  }

  @Override
  public void registerViewsToClean() {
    ViewCleanerUtil.ViewCleaner cleaner = new ViewCleanerUtil.ViewCleaner<>(new FloatLabelCleanerDelegate());
    // All six views are added, including optional ones that may be null when their view was not
    // created.
    cleaner.addViewToClean(titlePicker).addViewToClean(firstNameText).addViewToClean(middleNameText)
        .addViewToClean(lastNameText).addViewToClean(suffixPicker).addViewToClean(bDayText);
    viewCleanerUtil.addViewCleaner(cleaner);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      mListener = (OnPersonalInfoListener) activity;
    } catch (final ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnPersonalInfoListener");
    }
  }

  /**
   * Returns true only if a profile is loaded, some name part differs from the stored one, and
   * every field in fieldsToValidate is valid. Example: changing the last name to a valid value
   * gives an empty invalid list, which returns true. Leaving the first name invalid returns false,
   * and its error is added to the button's spoken description.
   */
  private boolean checkEnableButton() {
    boolean result = false;
    if (profile != null) {
      if (wasInformationChanged()) {
        List<FloatLabelTextField> invalidFields =
            FluentIterable.from(fieldsToValidate).filter(new Predicate<FloatLabelTextField>() {

              @Override
              public boolean apply(FloatLabelTextField input) {
                return !input.isValid();
              }
            }).toList();
        
        result = invalidFields.isEmpty();
        
        // explicitly define invalid messages for talkback
        ContentDescriptionBuilder invalidMessage = new ContentDescriptionBuilder(getContext());
        // Each invalid field adds the alert prefix followed by that field's last error message, so
        // several errors are read one after another.
        for (FloatLabelTextField field : invalidFields) {
          invalidMessage.appendWithSeparator(R.string.accessibility_alert_prefix);
          invalidMessage.append(field.getLastFiredErrorMessage());
        }

        // The text built from the errors is passed together with the enabled state. The two
        // branches below disable the button without giving any reason.
        saveProfileButton.setEnabled(result, invalidMessage.toString());
        
      } else {
        saveProfileButton.setEnabled(false);
      }
    } else {
      saveProfileButton.setEnabled(false);
    }
    return result;
  }
 
  /**
   * Return if the information was changed from the new one vs the existing one. This is used to
   * enable/disable the save button, which will be enabled only if there are any modifications.
   */
  private boolean wasInformationChanged() {
    // Stored name parts are Optionals; absent ones become "" through orNull and nullToEmpty before
    // comparison.
    PersonName currentName = profile.getName();
    Optional<String> currentTitle = currentName.getTitle();
    Optional<String> currentSuffix = currentName.getSuffix();
    Optional<String> currentFirstName = currentName.getFirstName();
    Optional<String> currentMasterName = currentName.getMiddleName();
    Optional<String> currentLastName = currentName.getLastName();

    String newTitle = titlePicker == null ? null : titlePicker.getText();
    String newSuffix = suffixPicker == null ? null : suffixPicker.getText();
    String newMiddle = middleNameText == null ? null : middleNameText.getText();

    // ComparisonChain stops at the first pair that differs, and result() is nonzero exactly when
    // some pair differs. Example: an absent stored middle name with an empty field compares "" to
    // "", which counts as unchanged; typing "A" compares "A" to "", which is nonzero, so the
    // method returns true.
    return ComparisonChain.start()
        .compare(Strings.nullToEmpty(newTitle), Strings.nullToEmpty(currentTitle.orNull()))
        .compare(Strings.nullToEmpty(newSuffix), Strings.nullToEmpty(currentSuffix.orNull()))
        .compare(Strings.nullToEmpty(firstNameText.getText()), Strings.nullToEmpty(currentFirstName.orNull()))
        .compare(Strings.nullToEmpty(newMiddle), Strings.nullToEmpty(currentMasterName.orNull()))
        .compare(Strings.nullToEmpty(lastNameText.getText()), Strings.nullToEmpty(currentLastName.orNull())).result() != 0;
  }
}
