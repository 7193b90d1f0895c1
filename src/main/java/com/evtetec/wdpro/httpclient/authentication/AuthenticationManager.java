package com.evtetec.wdpro.httpclient.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.wdpro.httpclient.Constants;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.Headers;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.Response;
import com.evtetec.wdpro.httpclient.authentication.model.AccessTokenStatus;
import com.evtetec.wdpro.httpclient.authentication.model.DisneyApplication;
import com.evtetec.wdpro.httpclient.authentication.model.DisneyApplications;
import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;
import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;
import com.evtetec.wdpro.service.model.ProfileResponse;
import com.google.common.base.Optional;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs the guest in and out and keeps the tokens of this app's client id: the public (client)
 * token, the API key, and the guest's access, refresh and JWT tokens, each until it expires.
 * Tokens come from the authorization service ({@link AuthEnvironment#getAuthzServiceUrl()});
 * the user's own data comes from the {@link UserDataProvider} after sign-in. The guest's refresh
 * token is kept as the password of the shared system account (named by the e-mail signed in with),
 * which the apps of the account sign in from (single sign-on) and the account authenticator serves.
 */
@Singleton
public class AuthenticationManager {

    static final String PREFERENCES = "com.evtetec.wdpro.httpclient.authentication";
    private static final String USER_EMAIL = "com.evtetec.account.user_email";
    private static final String USER_CLASS = "com.evtetec.account.user_class";
    private static final String INFORMATION_REQUIRED = "com.evtetec.account.information_required";
    private static final String API_KEY_HEADER = "api-key";

    private final Context context;
    private final AuthEnvironment environment;
    private final AuthConfig config;
    private final HttpApiClient httpApiClient;
    private final UserDataProvider<? extends UserBaseProfile> userDataProvider;
    private final SharedPreferences preferences;
    private final AccountManager accountManager;
    private final Gson gson = new Gson();

    @Inject
    public AuthenticationManager(Context context, AuthEnvironment environment, AuthConfig config, HttpApiClient httpApiClient,
                                 UserDataProvider<? extends UserBaseProfile> userDataProvider) {
        this.context = context.getApplicationContext();
        this.environment = environment;
        this.config = config;
        this.httpApiClient = httpApiClient;
        this.userDataProvider = userDataProvider;
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.accountManager = AccountManager.get(this.context);
    }

    /** The shared account of the signed-in guest, null when none is kept on the device. */
    private Account account() {
        Account[] accounts = accountManager.getAccountsByType(Constants.DEFAULT_SSO_DISNEY_ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /** Keeps the account of the e-mail signed in with, in place of another one. */
    private void keepAccount(String name) {
        Account account = account();
        if (account != null && !account.name.equals(name)) {
            accountManager.removeAccountExplicitly(account);
            account = null;
        }
        if (account == null) {
            accountManager.addAccountExplicitly(new Account(name, Constants.DEFAULT_SSO_DISNEY_ACCOUNT_TYPE), null, null);
        }
    }

    private String clientId() {
        return environment.getAuthzClientId();
    }

    private static String key(String clientId, String tokenType) {
        return tokenType + ":" + clientId;
    }

    /** The stored token of the type, while it has not expired. */
    public Optional<String> peekAuthToken(String clientId, String tokenType) {
        if (Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE.equals(tokenType)) {
            Account account = account();
            return Optional.fromNullable(account == null ? null : accountManager.getPassword(account));
        }
        String key = key(clientId, tokenType);
        long expiry = preferences.getLong(key + Constants.AUTH_TOKEN_TTL_SUFFIX, Long.MAX_VALUE);
        if (expiry <= System.currentTimeMillis()) {
            return Optional.absent();
        }
        return Optional.fromNullable(preferences.getString(key, null));
    }

    private void storeToken(String clientId, String tokenType, String token, long expiresInSeconds) {
        String key = key(clientId, tokenType);
        SharedPreferences.Editor editor = preferences.edit().putString(key, token);
        if (expiresInSeconds > 0) {
            editor.putLong(key + Constants.AUTH_TOKEN_TTL_SUFFIX, System.currentTimeMillis() + expiresInSeconds * 1000);
        } else {
            editor.remove(key + Constants.AUTH_TOKEN_TTL_SUFFIX);
        }
        editor.apply();
    }

    private void removeToken(String clientId, String tokenType) {
        if (Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE.equals(tokenType) && account() != null) {
            accountManager.clearPassword(account());
        }
        String key = key(clientId, tokenType);
        preferences.edit().remove(key).remove(key + Constants.AUTH_TOKEN_TTL_SUFFIX).apply();
    }

    /**
     * A token of the type for this app: the stored one, else a new one from the service (guest
     * tokens by the refresh token). Fails when none can be had, e.g. the guest is signed out.
     */
    public String getAuthToken(String tokenType, String swid, boolean notifyAuthFailure) throws AuthenticatorException {
        String clientId = clientId();
        Optional<String> token = peekAuthToken(clientId, tokenType);
        if (token.isPresent()) {
            return token.get();
        }
        try {
            if (Constants.PUBLIC_AUTH_TOKEN_TYPE.equals(tokenType)) {
                return getPublicToken(clientId);
            } else if (tokenType.contains(Constants.API_KEY_TOKEN_TYPE)) {
                return getApiKeyToken(clientId);
            } else if (tokenType.contains(Constants.GUEST_AUTH_TOKEN_TYPE)) {
                Optional<String> refreshToken = peekAuthToken(clientId, Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE);
                if (refreshToken.isPresent()) {
                    return refreshGuestToken(clientId, refreshToken.get());
                }
            }
        } catch (IOException | JSONException e) {
            throw new AuthenticatorException(e);
        }
        throw new AuthenticatorException("No " + tokenType + " token: the guest is not signed in");
    }

    /** The app's public token, by the client credentials of its client id. */
    public String getPublicToken(String clientId) throws IOException, JSONException {
        JSONObject json = postToken(form("grant_type", "client_credentials", "client_id", clientId)).getPayload();
        String token = json.getString("access_token");
        storeToken(clientId, Constants.PUBLIC_AUTH_TOKEN_TYPE, token, json.optLong("expires_in"));
        return token;
    }

    /** A new API key for the client id, sent back in the api-key header. */
    public String getApiKeyToken(String clientId) throws IOException, JSONException {
        Response<JSONObject> response = httpApiClient.post(environment.getAuthzServiceUrl(), JSONObject.class)
                .appendEncodedPath("api-key").withParam("client_id", clientId)
                .withResponseDecoder(new Decoder.JSONObjectDecoder()).acceptsJson().execute();
        String apiKey = headerValue(response.getHeaders(), API_KEY_HEADER);
        if (apiKey == null) {
            throw new JSONException("No api-key header in the answer");
        }
        storeToken(clientId, Constants.API_KEY_TOKEN_TYPE, apiKey, 0);
        return apiKey;
    }

    /** Keeps a renewed API key that a response carries in its api-key header. */
    public void updateApiKeyToken(Map<String, List<String>> headers) {
        String apiKey = headerValue(headers, API_KEY_HEADER);
        if (apiKey != null) {
            storeToken(clientId(), Constants.API_KEY_TOKEN_TYPE, apiKey, 0);
        }
    }

    private static String headerValue(Map<String, List<String>> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                if (name.equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                    return header.getValue().get(0);
                }
            }
        }
        return null;
    }

    /** A new guest access token for the refresh token; the refresh token is renewed as well. */
    public String refreshGuestToken(String clientId, String refreshToken) throws IOException, AuthenticatorException, JSONException {
        LoginResponse response = toLoginResponse(postToken(form("grant_type", "refresh_token", "client_id", clientId,
                "refresh_token", refreshToken)).getPayload());
        if (!response.isAuthenticated()) {
            throw new AuthenticatorException("The refresh token was refused");
        }
        storeTokens(clientId, response);
        return response.getAccessToken();
    }

    /** Signs in with the user's credentials; when that succeeds the user's data is loaded and kept. */
    public LoginResponse login(String username, String password) throws IOException, JSONException, AuthenticatorException {
        LoginResponse response = toLoginResponse(postToken(form("grant_type", "password", "client_id", clientId(),
                "username", username, "password", password)).getPayload());
        if (response.isAuthenticated()) {
            preferences.edit().putString(USER_EMAIL, username).apply();
            keepAccount(username);
            storeCredentials(response);
        }
        return response;
    }

    /** Signs in with the shared account's refresh token, as its e-mail; the user's data is loaded and kept. */
    public LoginResponse loginWithRefreshToken() throws IOException, JSONException, AuthenticatorException {
        LoginResponse response = loginWithRefreshToken(clientId());
        if (response != null && response.isAuthenticated()) {
            preferences.edit().putString(USER_EMAIL, account().name).apply();
            storeCredentials(response);
        }
        return response;
    }

    /** Signs in again with the stored refresh token (e.g. shared by single sign-on); null without one. */
    public LoginResponse loginWithRefreshToken(String clientId) throws IOException, JSONException {
        Optional<String> refreshToken = peekAuthToken(clientId, Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE);
        if (!refreshToken.isPresent()) {
            return null;
        }
        LoginResponse response = toLoginResponse(postToken(form("grant_type", "refresh_token", "client_id", clientId,
                "refresh_token", refreshToken.get())).getPayload());
        if (response.isAuthenticated()) {
            storeTokens(clientId, response);
        }
        return response;
    }

    /** Keeps the tokens and swid of a sign-in or registration, and loads the user's data for the guest's profile. */
    public void storeCredentials(LoginResponse response) throws AuthenticatorException, JSONException {
        storeTokens(clientId(), response);
        preferences.edit().putBoolean(INFORMATION_REQUIRED, response.areMandatoryFieldsMissing()).apply();
        try {
            ProfileResponse profile = httpApiClient.get(environment.getProfileServiceBaseUrl(), ProfileResponse.class)
                    .withHeader(Headers.AUTHORIZATION, "BEARER " + response.getAccessToken()).appendEncodedPath("v4/clients")
                    .appendPath(clientId()).appendEncodedPath("guests").appendPath(response.getSwid()).appendEncodedPath("profile")
                    .acceptsJson().withResponseDecoder(new Decoder.GsonDecoder()).execute().getPayload();
            refreshUserData(profile.toUserBaseProfile());
        } catch (IOException e) {
            throw new AuthenticatorException(e);
        }
    }

    private void storeTokens(String clientId, LoginResponse response) {
        storeToken(clientId, Constants.GUEST_AUTH_TOKEN_TYPE, response.getAccessToken(), response.getExpiresIn());
        if (response.getRefreshToken() != null) {
            if (account() == null) {
                keepAccount(Constants.DEFAULT_DISNEY_ACCOUNT_NAME);
            }
            accountManager.setPassword(account(), response.getRefreshToken());
        }
        if (response.getSwid() != null) {
            preferences.edit().putString(Constants.USER_SWID, response.getSwid()).apply();
        }
    }

    private LoginResponse toLoginResponse(JSONObject json) {
        return gson.fromJson(json.toString(), LoginResponse.class);
    }

    private Response<JSONObject> postToken(String form) throws IOException {
        return httpApiClient.post(environment.getAuthzServiceUrl(), JSONObject.class).appendEncodedPath("token")
                .withHeader(Headers.CONTENT_TYPE, Headers.CONTENT_TYPE_APPLICATION_URLENCODED).withBody(form)
                .withResponseDecoder(new Decoder.JSONObjectDecoder()).acceptsJson().execute();
    }

    private static String form(String... namesAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
        }
        return form.toString();
    }

    /** What the service tells about the access token (validity and high trust left). */
    public AccessTokenStatus getAccessTokenStatus(String accessToken) throws IOException {
        return httpApiClient.get(environment.getAuthzServiceUrl(), AccessTokenStatus.class).appendEncodedPath("validate")
                .withHeader(Headers.AUTHORIZATION, "BEARER " + accessToken).acceptsJson().execute().getPayload();
    }

    public String getJwtToken() throws AuthenticatorException {
        return getAuthToken(Constants.JWT_TOKEN_TYPE, getUserSwid(), false);
    }

    public void invalidateAuthToken(String tokenType) {
        removeToken(clientId(), tokenType);
    }

    /** Drops the guest's tokens of the client id: the guest has to sign in again. */
    public void invalidateTokens(String clientId) {
        removeToken(clientId, Constants.GUEST_AUTH_TOKEN_TYPE);
        removeToken(clientId, Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE);
        removeToken(clientId, Constants.JWT_TOKEN_TYPE);
    }

    /** Signs the guest out of every app of the shared account, which goes, and forgets the user. */
    public void logout() {
        if (account() != null) {
            accountManager.removeAccountExplicitly(account());
        }
        logoutCurrentApp();
    }

    /** Signs the guest out of this app only; the shared account stays for the next (single) sign-on. */
    public void logoutCurrentApp() {
        removeToken(clientId(), Constants.GUEST_AUTH_TOKEN_TYPE);
        removeToken(clientId(), Constants.JWT_TOKEN_TYPE);
        preferences.edit().remove(Constants.USER_SWID).remove(Constants.USER).remove(USER_CLASS)
                .remove(INFORMATION_REQUIRED).apply();
    }

    public boolean isUserAuthenticated() {
        return getUserSwid() != null && peekAuthToken(clientId(), Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE).isPresent();
    }

    public String getUserSwid() {
        return preferences.getString(Constants.USER_SWID, null);
    }

    public String getUserEmail() {
        return preferences.getString(USER_EMAIL, null);
    }

    public boolean isSSOEnabled() {
        return config.isSSOEnabled();
    }

    /** Single sign-on is on and a shared refresh token waits while this app is signed out. */
    public boolean isSSOAuthenticationRequired() {
        return isSSOEnabled() && getUserSwid() == null
                && peekAuthToken(clientId(), Constants.GUEST_AUTH_REFRESH_TOKEN_TYPE).isPresent();
    }

    /** True after a sign-in that reported mandatory details missing, until the registration is finished. */
    public boolean isInformationRequired() {
        return preferences.getBoolean(INFORMATION_REQUIRED, false);
    }

    public void finishIncrementalRegistration() {
        preferences.edit().putBoolean(INFORMATION_REQUIRED, false).apply();
    }

    /** Token requests wait on no sign-in here, so there is nothing to drop. */
    public void removePendingRequests() {
    }

    /** The apps signed in with this account on the device: this app while the guest is signed in. */
    public DisneyApplications getDisneyApplications() {
        return isUserAuthenticated()
                ? new DisneyApplications(Collections.singletonList(new DisneyApplication(context.getPackageName()))) : null;
    }

    /** The user's data as the {@link UserDataProvider} gave it; null when signed out. */
    public Object getUserData() {
        String type = preferences.getString(USER_CLASS, null);
        String json = preferences.getString(Constants.USER, null);
        if (type == null || json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, Class.forName(type));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void updateUserData(Object userData) throws JSONException, IOException {
        preferences.edit().putString(USER_CLASS, userData.getClass().getName())
                .putString(Constants.USER, gson.toJson(userData)).apply();
    }

    /** Loads the user's data anew for the profile, with the guest's token, and keeps it. */
    public void refreshUserData(UserBaseProfile baseProfile) throws IOException, AuthenticatorException {
        String token = getAuthToken(Constants.GUEST_AUTH_TOKEN_TYPE, baseProfile.getSwid(), false);
        UserBaseProfile userData = userDataProvider.provideUserData(baseProfile, token);
        preferences.edit().putString(USER_CLASS, userData.getClass().getName())
                .putString(Constants.USER, gson.toJson(userData)).apply();
    }
}
