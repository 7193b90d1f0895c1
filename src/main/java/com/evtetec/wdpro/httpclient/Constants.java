/*
 * Gathers shared string keys: account token type identifiers, the default account name and type,
 * and account data keys. Nested holders hold header names and a service path.
 */
package com.evtetec.wdpro.httpclient;

/**
 * Constants for specific needs of the API. Most of these are constants used on custom headers, paths and types.
 */
public final class Constants {

  /**
   * The private constructor means the class is never instantiated and serves only as a holder for
   * constants.
   */
  private Constants() {
  }

  public static final String GUEST_AUTH_TOKEN_TYPE = "com.evtetec.android.guest";
  public static final String GUEST_AUTH_REFRESH_TOKEN_TYPE = "com.evtetec.android.guest.refresh";
  public static final String JWT_TOKEN_TYPE = "com.evtetec.android.jwt";
  public static final String PUBLIC_AUTH_TOKEN_TYPE = "com.evtetec.android.public";
  public static final String API_KEY_TOKEN_TYPE = "com.evtetec.android.apikey";
  public static final String AUTH_TOKEN_TTL_SUFFIX = ".ttl";
  public static final String DEFAULT_DISNEY_ACCOUNT_NAME = "Disney Experience";
  public static final String DEFAULT_SSO_DISNEY_ACCOUNT_TYPE = "com.evtetec.account";
  public static final String JWT_PARAM = "generateJwt";
  public static final String APPLICATIONS_DATA = "com.evtetec.account.applications_data";
  public static final String USER = "com.evtetec.account.user";
  public static final String USER_SWID = "com.evtetec.account.user_swid";
  /**
   * Unlike the other account keys above, this one uses the "com.evtetec.wdpro.account" prefix.
   */
  public static final String USER_HASH = "com.evtetec.wdpro.account.user_hash";

  /**
   * Common custom headers, containing HEADER names.
   */
  class DisneyHeader {
    /**
     * The value is the standard accept header name in lower case, not a custom header name.
     */
    public static final String CUSTOM_CLIENT_PATH_HEADER = "accept";
    public static final String CUSTOM_API_KEY_HEADER = "x-authorization-gc";
  }

  /**
   * PATHs used on networking.
   */
  class DisneyPath {

    /**
     * The path is relative and ends in a slash, so a client identifier can be appended directly.
     */
    public static final String PROFILE_SERVICE_CLIENTS_PATH = "profile-service/v4/clients/";
  }
}
