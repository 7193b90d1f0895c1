/*
 * Builds a UserMinimumProfile for a signed-in guest from a base profile and an auth token.
 * provideUserData first fetches the guest's compact profile, sending the token as a bearer header
 * and adding the one-view environment header only when the environment supplies one. It then
 * fetches an avatar by character value, but only if the compact profile has none. The result takes
 * xid and title from the compact profile; names, suffix, adult flag and character value from the
 * base profile; and the avatar from whichever source produced it.
 */
package com.evtetec.wdpro.service.authentication;

import com.evtetec.wdpro.commons.i18n.DisneyLocale;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.authentication.UserDataProvider;
import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;
import com.evtetec.wdpro.service.business.APIConstants;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.CompactProfile;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.evtetec.wdpro.service.model.UserMinimumProfile;

import com.google.common.base.Strings;

import java.io.IOException;

import javax.inject.Inject;

public class UserMinimumProfileProvider implements UserDataProvider<UserMinimumProfile> {

  /**
   * Includes the trailing space, so a token "abc" yields the header value "BEARER abc".
   */
  public static final String BEARER = "BEARER ";

  public ProfileEnvironment environment;
  public HttpApiClient httpClient;
  public DisneyLocale disneyLocale;

  /**
   * Fails fast with a message-less NullPointerException, checking environment, then client, then
   * locale, so an instance never holds a null dependency.
   */
  @Inject
  public UserMinimumProfileProvider(HttpApiClient httpClient, ProfileEnvironment environment,
                                    DisneyLocale disneyLocale) {
    if (environment == null) {
      throw new NullPointerException();
    }
    this.environment = environment;
    if (httpClient == null) {
      throw new NullPointerException();
    }
    this.httpClient = httpClient;

    if (disneyLocale == null) {
      throw new NullPointerException();
    }
    this.disneyLocale = disneyLocale;
  }

  @Override
  public UserMinimumProfile provideUserData(UserBaseProfile baseProfile, String authToken) throws IOException {
    // Builds GET {profile service base}/v4/guests/{swid}/compact-profile?site={site}; the swid
    // goes through appendPath while the fixed segments use appendEncodedPath.
    HttpApiClient.RequestBuilder<CompactProfile> request = httpClient
        .get(environment.getProfileServiceBaseUrl(), CompactProfile.class)
        .withHeader("Authorization", BEARER + authToken)
        .appendEncodedPath("v4/guests")
        .appendPath(baseProfile.getSwid())
        .appendEncodedPath("compact-profile")
        .withParam("site", environment.getSite());
    String oneViewEnv = environment.getOneViewEnv();
    if (oneViewEnv != null) {
      request.withHeader(APIConstants.Header.ONE_VIEW_ENV, oneViewEnv);
    }
    CompactProfile profile = request
        .acceptsJson()
        .setJsonContentType().withResponseDecoder(new Decoder.GsonDecoder()).execute()
        .getPayload();

    Avatar emredAvatar = profile.getAvatar();
    // The second request is made only when the compact profile has no avatar and Strings.isNullOrEmpty returns false
    // for the character value. Otherwise the avatar stays as the compact profile gave it, possibly
    // null.
    if (emredAvatar == null && !Strings.isNullOrEmpty(baseProfile.getCharacterVal())) {
      // Example: with character value "42" and locale region R, this requests {service
      // base}/facility-service/avatars/42?region=R with the same bearer token, and its decoded
      // payload replaces the null avatar.
      HttpApiClient.RequestBuilder<Avatar> requestAvatar = httpClient.get(environment.getServiceBaseUrl(),
          Avatar.class).withHeader("Authorization", BEARER + authToken)
          .appendEncodedPath("facility-service/avatars")
          .appendEncodedPath(baseProfile.getCharacterVal())
          .withParam(APIConstants.UrlParams.REGION, disneyLocale.getRegion());
      emredAvatar = requestAvatar.acceptsJson().withResponseDecoder(new Decoder.GsonDecoder()).execute()
          .getPayload();
    }
    // Title is null when the compact profile has no prefix object; otherwise it is whatever
    // getPrefix returns, which may itself be null.
    String prefix = profile.getProfilePrefix() != null ? profile.getProfilePrefix().getPrefix() : null;
    return new UserMinimumProfile.Builder()
        .xid(profile.getXid())
        .title(prefix)
        .firstName(baseProfile.getFirstName())
        .middleName(baseProfile.getMiddleName())
        .lastName(baseProfile.getLastName())
        .suffix(baseProfile.getSuffix())
        .adult(baseProfile.isAdult())
        .characterVal(baseProfile.getCharacterVal())
        .avatar(emredAvatar)
        .build();
  }
}
