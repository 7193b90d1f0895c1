/*
 * Shared error vocabulary for the user client. The string constants are input names that can
 * appear in error lists, and the nested checked exceptions are what the client methods declare.
 * Two exceptions carry a list of input names and answer questions by testing membership in it.
 * CredentialsException is the superclass of eleven more specific credential errors, so a single
 * catch handles them all. Nested classes in an interface are implicitly static and public, so they
 * are created without any enclosing instance.
 */
package com.evtetec.wdpro.service.business;

import java.util.List;

public interface UserErrorHandler {
  public static final String INPUT_PROFILE_ERROR = "profile.email";
  public static final String INPUT_PROFILE_LAST_NAME = "profile.lastName";
  public static final String INPUT_SHIPPING_ADDRESS_ERROR = "profile.addresses.type.SHIPPING";
  public static final String INPUT_BILLING_ADDRESS_ERROR = "profile.addresses.type.BILLING";
  public static final String INPUT_MARKETING_FAMILY_SITES_ERROR = "WDIGFamilySites";
  public static final String INPUT_LEGAL_ERROR_DLR = "DLR-NGE-TOU";
  public static final String INPUT_LEGAL_ERROR_WDW = "WDW-NGE-TOU";

  // Kid account errors

  public class IncrementalRegistrationKidException extends Exception {

    public static final long serialVersionUID = 1L;
    public final List<String> inputNames;

    /**
     * The caller's list reference is kept as is, so later changes to that list show through, and a
     * null list is allowed.
     */
    public IncrementalRegistrationKidException(List<String> in) {
      inputNames = in;
    }

    /**
     * True only when the list is non-null and holds the billing, email, last-name and family-sites
     * names, plus at least one of the two legal names. For example, [profile.email,
     * profile.lastName, profile.addresses.type.BILLING, WDIGFamilySites, WDW-NGE-TOU] gives true,
     * while the same list without profile.lastName gives false.
     */
    public boolean isIncrementalRegistrationUpdateKidError() {
      return (inputNames != null && inputNames.contains(INPUT_BILLING_ADDRESS_ERROR)
          && inputNames.contains(INPUT_PROFILE_ERROR) && inputNames.contains(INPUT_PROFILE_LAST_NAME)
          && inputNames.contains(INPUT_MARKETING_FAMILY_SITES_ERROR)
          && (inputNames.contains(INPUT_LEGAL_ERROR_DLR) || inputNames.contains(INPUT_LEGAL_ERROR_WDW)));
    }
  }

  // Address errors
  public class InvalidAddressException extends Exception {
    public static final long serialVersionUID = 1L;
    public final List<String> inputNames;

    public InvalidAddressException(List<String> in) {
      inputNames = in;
    }

    /**
     * These literals equal INPUT_BILLING_ADDRESS_ERROR and INPUT_SHIPPING_ADDRESS_ERROR, and a
     * null list yields false rather than an exception.
     */
    public boolean isBillingAddressError() {
      if (inputNames != null) {
        return inputNames.contains("profile.addresses.type.BILLING");
      }
      return false;
    }

    public boolean isShippingAddressError() {
      if (inputNames != null) {
        return inputNames.contains("profile.addresses.type.SHIPPING");
      }
      return false;
    }
  }

  /**
   * Carries no message or field list; only its type signals the error.
   */
  public class InvalidValueFilthyException extends Exception {

  }

  // Subscription error
  public class SubscriptionFailException extends Exception {
  }

  public class PinCodeExpireException extends Exception {
  }

  public class InvalidRedeemTokenException extends Exception {
  }

  /**
   * The default exception to represent any error related to the credentials service result.
   */
  class CredentialsException extends Exception {
  }

  /**
   * Every class from here down extends CredentialsException, so catching CredentialsException also
   * catches these.
   */
  class WrongUserCredentialsException extends CredentialsException {
  }

  class InvalidEmailException extends CredentialsException {
  }

  class UserAlreadyExistException extends CredentialsException {
  }

  class InvalidPasswordException extends CredentialsException {
  }

  class InvalidPasswordLikePhoneNumberException extends CredentialsException {
  }

  class InvalidOldPasswordException extends CredentialsException {
  }

  class InvalidPasswordUsingProfileInformationException extends CredentialsException {
  }

  class InvalidPasswordMissingExpectedCharsException extends CredentialsException {
  }

  class InvalidPasswordTooCommonsException extends CredentialsException {
  }

  class InvalidPasswordSizeException extends CredentialsException {
  }

  class PasswordSameAsOtherFieldsException extends CredentialsException {
  }
}
