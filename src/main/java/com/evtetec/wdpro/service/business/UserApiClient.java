package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;
import com.evtetec.wdpro.midichlorian.CacheContextModifier;
import com.evtetec.wdpro.midichlorian.annotations.Async;
import com.evtetec.wdpro.midichlorian.annotations.CacheEvict;
import com.evtetec.wdpro.midichlorian.annotations.Cacheable;
import com.evtetec.wdpro.service.model.Address;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.ClientConfiguration;
import com.evtetec.wdpro.service.model.CompactProfile;
import com.evtetec.wdpro.service.model.GuestAffiliations;
import com.evtetec.wdpro.service.model.LegalDocuments;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.NameParts;
import com.evtetec.wdpro.service.model.Phone;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileGuestBody;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.evtetec.wdpro.service.model.RedeemResponse;
import com.evtetec.wdpro.service.model.Subscription;
import com.evtetec.wdpro.service.model.UserIdentification;
import com.evtetec.wdpro.service.model.VerifyCodeResponse;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * Use the User API client to fetch data from the user service.
 */
public interface UserApiClient extends CacheContextModifier<UserApiClient>, UserErrorHandler {

  /**
   * JWT claim names for getJWT. Each constant carries the claim name used on the wire.
   */
  public enum JwtClaim {

    SWID("swid"),
    ACCESS_TOKEN("access_token"),
    EMAIL("email");

    /**
     * The field is public and not final. Reassigning it changes getValue and toString for every
     * use of that constant.
     */
    public String value;

    JwtClaim(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Returns the claim name rather than the enum name, so string building gives "access_token",
     * not "ACCESS_TOKEN".
     */
    @Override
    public String toString() {
      return getValue();
    }
  }

  /**
   * Get profile data, including identifications and contact information.
   */
  @Cacheable
  Profile getProfile(String swid) throws IOException;

  /**
   * Get profile data, but only including id information.
   */
  @Cacheable
  UserIdentification getUserIds(String swid) throws IOException;

  /**
   * Get avatars (profile images) associated with the member.
   */
  @Cacheable
  List<Avatar> getAllAvatars(String swid) throws IOException;

  /**
   * 
   * @deprecated use {@link #getAllAvatars(String)}
   */
  @Deprecated
  @Cacheable
  List<Avatar> getAllAvatars() throws IOException;

  /**
   * Update user avatar
   */
  @CacheEvict
  void updateAvatar(String swid, String mapKey) throws JSONException, IOException;

  /**
   * Get compact user profile
   */
  @Cacheable
  CompactProfile getCompactProfile(final String swid) throws IOException;


  /**
   * Update all profile information
   */
  @CacheEvict
  ProfileResponse updateProfile(String accessToken, ProfileGuestBody body) throws IOException, InvalidAddressException,
                                                                                  InvalidValueFilthyException, UserAlreadyExistException, IncrementalRegistrationKidException;

  /**
   * Update subscriptions information
   */
  @CacheEvict
  ProfileResponse updateSubscriptions(String accessToken, List<Subscription> subscriptions) throws IOException;

  /**
   * Change a user's login password
   */
  void changePassword(String swid, String oldPassword, String newPassword) throws IOException,
                                                                                  CredentialsException;

  /**
   * Sends the forgot password email to the user.
   * 
   * @throws CredentialsException
   *           is thrown if an error with the email happens.
   */
  void sendForgotPasswordEmail(String email, Date dateRequest, String language, String country) throws IOException,
                                                                                                        CredentialsException;

  /**
   * reset user's password
   */
  void resetPassword(String email, String pincode, String password, String language, String country)
      throws IOException, PinCodeExpireException, InvalidValueFilthyException, CredentialsException;

  /**
   * Request Bam profile responsible for managing provided swid
   */
  @Cacheable
  List<ManagedGuestAffiliation> getManagedGuestsAffiliations(String swid, String applicableAudienceCode)
      throws IOException;

  /**
   * Requests from profile service membership information associated to the provided swid
   */
  @Cacheable
  Affiliations getAffiliations(String swid, String applicableAudienceCode) throws IOException;

  /**
   * Requests from profile service membership information associated to the provided access token
   */
  @Cacheable
  Affiliations getAffiliations(String accessToken) throws IOException;

  /**
   * Requests from profile service membership information associated to the provided access token
   */
  @Cacheable
  EnumSet<Affiliations.Affiliation.AffiliationType> getAffiliationsSummaryCompact(String accessToken) throws IOException;

  /**
   * Complete all guest info lookup Bam profile and Guest id's associated with the swid
   */
  @Cacheable
  GuestAffiliations getGuestAffiliations(String swid, String applicableAudienceCode) throws IOException;

  /**
   * Validate fields regarding data from Country resources from Profile
   */
  void validateFields(String email, String password, String firstName, String lastName) throws IOException;

  /**
   * Create user account
   */
  LoginResponse createNewAccount(String email, String password, String firstName, Calendar birthDate, String country,
                                 String postalCode, Map<String, Boolean> options, List<String> tous, List<Address> addresses,
                                 List<Phone> phones) throws IOException, InvalidAddressException,
                                                            InvalidValueFilthyException, CredentialsException;

  /**
   * Same as the overload above, but without the phones argument.
   */
  LoginResponse createNewAccount(String email, String password, String firstName, Calendar birthDate, String country,
                                 String postalCode, Map<String, Boolean> options, List<String> tous, List<Address> addresses)
      throws IOException, InvalidAddressException, InvalidValueFilthyException, CredentialsException;

  /**
   * Same as the overload above, but without the addresses and phones arguments.
   */
  LoginResponse createNewAccount(String email, String password, String firstName, Calendar birthDate, String country,
                                 String postalCode, Map<String, Boolean> options, List<String> tous)
      throws IOException, InvalidAddressException, InvalidValueFilthyException, CredentialsException;

  /**
   * Failures with the email's credentials are reported as CredentialsException, separately from
   * IOException.
   */
  boolean checkIfEmailIsRegistered(String email) throws IOException, CredentialsException;

  /**
   * This has been deprecated.
   */
  @Deprecated
  Map<String, String> requisiteCheck(String email) throws IOException;

  /**
   * An expired pin or deeplink is reported as PinCodeExpireException.
   */
  VerifyCodeResponse verifyCode(String email, String deeplink, Date deeplinkTimestamp) throws IOException,
                                                                                              PinCodeExpireException;

  /**
   * A pin that cannot be redeemed is reported as InvalidRedeemTokenException.
   */
  RedeemResponse redeemCode(String pin) throws IOException, InvalidRedeemTokenException;

  /**
   * Marked for eviction rather than caching, unlike the other lookups. Each requested claim
   * contributes its claim name.
   */
  @CacheEvict
  String getJWT(String swid, JwtClaim[] claims) throws IOException;

  /**
   * This util returns the current client config
   * 
   * @return ClientConfiguration contains all configuration for a client.
   */
  @Cacheable
  ClientConfiguration getClientConfiguration(String swid) throws IOException;

  /**
   * This util returns the current name parts config
   * 
   * @return NameParts contains name parts configuration.
   */
  @Cacheable
  NameParts getNameParts() throws IOException;

  /**
   * This service will check the email and then associate the passed password to it.
   * 
   * @throws com.evtetec.wdpro.service.business.UserErrorHandler.CredentialsException
   *           if any input fails classic business BAM credentials service validation.
   */
  void updatePassword(String email, String oldPassword, String newPassword) throws IOException,
                                                                                  InvalidValueFilthyException, CredentialsException;

  /**
   * Gets the legal documents associated with a user
   * @return LegalDocuments
   */
  @Async
  Future<LegalDocuments> getLegalDocumentsStatus(String swid, String applicableAudienceCode);

}
