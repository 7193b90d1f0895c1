/*
 * Checks that the entered text equals another field's current text, for example a confirmation
 * input checked against its original.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import android.text.TextUtils;

import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.input.validation.AbstractValidator;

import java.util.Locale;

/**
 * Class for verifying that the entered value of a {@code TextField} matches the displayed value of
 * another {@code TextField}.
 */
public class FieldMatchValidator extends AbstractValidator {

  public static final String ASTERISK_REGEX = "\\*";

  public AbstractFloatLabelTextField field;

  public FieldMatchValidator(AbstractFloatLabelTextField field) {
    // Asterisks are removed from the other field's label to build the message, so a label "Email*"
    // yields "Must match Email".
    super(String.format(Locale.US, "Must match %s", field.getLabel().replaceAll(ASTERISK_REGEX, "")));
    this.field = field;
  }

  @Override
  public boolean validate(String entered) {
    String displayed = field.getText();
    // Reads the other field at validation time, not at construction. TextUtils.equals is
    // case-sensitive and treats two nulls as equal.
    return TextUtils.equals(displayed, entered);
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Takes the message as given and assigns no field.
   */
  public FieldMatchValidator(String errorMessage) {
    super(errorMessage);
  }
}
