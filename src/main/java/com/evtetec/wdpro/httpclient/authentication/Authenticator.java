/*
 * Answers AccountManager calls, but only getAuthToken does real work; the other callbacks return
 * null or false, or throw. getAuthToken first checks the token type and requires a client id in
 * the options. It then asks authManager for a cached token, and otherwise fetches one by type: a
 * public token, an apiKey token, or a guest token renewed through a refresh call or an SSO login.
 * Tokens are wrapped by returnAuthTokenBundle. Any path that leaves no bundle ends with a bundle
 * holding a null KEY_INTENT entry.
 */
package com.evtetec.wdpro.httpclient.authentication;

import com.google.common.base.Optional;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.UnSuccessStatusException;
import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;

/**
 * This is the Authentication controller implementation used by AccountManager.
 */
class Authenticator extends AbstractAccountAuthenticator {

  /**
   * Single source of tokens and of the refresh, login and invalidate calls; it is set once in the
   * constructor.
   */
  private AuthenticationManager authManager;

  /**
   * Constructor
   * @param context The context
   * @param authManager An instance of the AuthenticationManager used by the application
   * 
   */
  public Authenticator(final Context context, final AuthenticationManager authManager) {
    super(context);
    Objects.requireNonNull(context);
    Objects.requireNonNull(authManager);
    this.authManager = authManager;
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                           String[] requiredFeatures, Bundle options) {
    DLog.i("addAccount()");
    return null;
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
    DLog.i("confirmCredentials()");
    return null;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    DLog.i("editProperties()");
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account,
                             final String authTokenType, final Bundle options)
      throws NetworkErrorException {

    DLog.d("Authenticator getAuthToken");

    Bundle returnBundle = null;

    Objects.requireNonNull(authTokenType);
    // The public type must match exactly, while the other types only need to contain their prefix,
    // so "com.evtetec.android.guest.refresh" also passes. An unknown type returns an error-message
    // bundle without touching authManager.
    if (!(authTokenType.equals("com.evtetec.android.public")) &&
        !authTokenType.contains("com.evtetec.android.guest") &&
        !authTokenType.contains("com.evtetec.android.apikey") &&
        !authTokenType.contains("com.evtetec.android.jwt")) {
      returnBundle = new Bundle();
      returnBundle.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
      return returnBundle;
    }

    // A null options bundle or one without KEY_CLIENT_ID skips all token work and yields the
    // "client id is null" error bundle.
    if (options != null && options.containsKey("KEY_CLIENT_ID")) {
      String clientId = options.getString("KEY_CLIENT_ID");
      DLog.d("Authenticator Bundle Client id: " + clientId);
      // A cached token is returned before any network call, whatever the token type.
      Optional<String> oToken = authManager.peekAuthToken(clientId, authTokenType);
      if (oToken.isPresent()) {
        returnBundle = returnAuthTokenBundle(oToken.get(), account, authTokenType);
      } else if (authTokenType.equals("com.evtetec.android.public")) {
        // Need to call the public service
        try {
          // On IOException or JSONException returnBundle stays null, so the method ends with the
          // null-intent bundle below instead of throwing.
          returnBundle = returnAuthTokenBundle(authManager.getPublicToken(clientId), account, authTokenType);
        } catch (IOException e) {
          DLog.e(e, "Error during public authentication.");
        } catch (JSONException e) {
          DLog.e(e, "Error while parsing public authentication response.");
        }
      } else if (authTokenType.contains("com.evtetec.android.apikey")) {
        // Need to call the apiKey service
        try {
          returnBundle = returnAuthTokenBundle(authManager.getApiKeyToken(clientId), account, authTokenType);
        } catch (IOException e) {
          DLog.e(e, "Error during apiKey authentication.");
        } catch (JSONException e) {
          DLog.e(e, "Error while parsing apiKey authentication response.");
        }
      } else if (authTokenType.contains("com.evtetec.android.guest")) {
        // This is some sort of guest auth token, now we check to see if we can grab the refresh
        // token and call refresh token
        Optional<String> oRefreshToken = authManager.peekAuthToken(clientId, "com.evtetec.android.guest.refresh");
        // The refresh token is stored under the fixed type "com.evtetec.android.guest.refresh" for
        // the same client id.
        if (oRefreshToken.isPresent()) {
          // We have a refresh token, will try to refresh
          DLog.d("Authenticator getAuthToken, refresh token present, attempt to refresh");
          try {
            // Without SSO, the stored refresh token is passed to refreshGuestToken. With SSO,
            // loginWithRefreshToken receives only the client id.
            if(!authManager.isSSOEnabled()){
              returnBundle = returnAuthTokenBundle(authManager.refreshGuestToken(clientId, oRefreshToken.get()),
                  account, authTokenType);
            }
            else{
              LoginResponse loginResponse = authManager.loginWithRefreshToken(clientId);
              if(loginResponse != null && loginResponse.isAuthenticated()){
                returnBundle = returnAuthTokenBundle(loginResponse.getAccessToken(), account, authTokenType);
              }
              else{
                // A null or unauthenticated login response clears the tokens and leaves
                // returnBundle null.
                DLog.d("Refresh Token by SSO has failed, so we should invalidate the tokens");
                authManager.invalidateTokens(clientId);
              }
            }
          } catch (UnSuccessStatusException e) {
            // A 400 status is taken as a rejected refresh: the tokens are cleared and the
            // null-intent bundle is returned. Any other status is rethrown as
            // NetworkErrorException.
            if (e.getStatusCode() == 400) {
              // Invalidate the tokens and fall through to returning an intent
              authManager.invalidateTokens(clientId);
            } else {
              throw new NetworkErrorException(e);
            }
          } catch (IOException | AuthenticatorException | JSONException e) {
            DLog.e(e, "Error while handling refreshToken");
            throw new NetworkErrorException(e);
          }

        } else {
          // With no refresh token nothing can be renewed, so the tokens for this client are
          // cleared and the null-intent bundle follows.
          DLog.d("Authenticator getAuthToken, refresh token NOT present, will set AccountManager.KEY_INTENT to Bundle");
          // We do not have a refresh token, so we will have to return an intent
          authManager.invalidateTokens(clientId);
        }

      }

    } else {
      DLog.d("Authenticator Bundle is null");
      returnBundle = new Bundle();
      returnBundle.putString(AccountManager.KEY_ERROR_MESSAGE, "client id is null");

    }

    // This also covers a jwt type with no cached token, since none of the fetch branches match it.
    if (returnBundle == null) {
      returnBundle = new Bundle();
      returnBundle.putParcelable(AccountManager.KEY_INTENT, null);
    }
    return returnBundle;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType) {
    DLog.i("getAuthTokenLabel()");
    return null;
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,  String[] features) {
    DLog.v("hasFeatures()");
    Bundle result = new Bundle();
    // Reports that no feature is supported, whatever was asked for.
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
    return result;
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                  Bundle options) {
    DLog.v("updateCredentials()");
    return null;
  }

  /**
   * KEY_ACCOUNT_TYPE carries authTokenType, not account.type. The account must be non-null, or
   * reading account.name throws NullPointerException.
   */
  private Bundle returnAuthTokenBundle(String token, Account account, String authTokenType) {
    final Bundle result = new Bundle();
    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
    result.putString(AccountManager.KEY_ACCOUNT_TYPE, authTokenType);
    result.putString(AccountManager.KEY_AUTHTOKEN, token);
    return result;
  }
}
