/*
 * Adds an API key header to outgoing requests and reacts to responses through the Interceptor
 * callbacks. intercept(Request) fetches the key from the AuthenticationManager and remembers the
 * request. intercept(Response) invalidates the key when a 400 response carries an API_KEY_INVALID
 * or RATE_LIMITED code, blocks retries on other 400 responses, and hands a 200 response's headers
 * to the manager. shouldRetryRequest reads the remembered request, so intercept(Request) must run
 * first.
 */
package com.evtetec.wdpro.httpclient;

import com.google.common.collect.Range;

import android.accounts.AuthenticatorException;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.httpclient.authentication.model.ApiKeyError;
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;

import java.util.List;

/**
 * This {@link Interceptor} adds the Api Key to requests and checks whether the API signalized that the key
 * previously sent by us was wrong or not valid, in which case the key is invalidated. </br> The constructor
 * parameter decides which header carries the Api Key.
 */
public class ApiKeyInterceptor implements Interceptor{

  private AuthenticationManager authManager;
  /**
   * Written by intercept(Request) and read by shouldRetryRequest; holds only the latest request.
   */
  private Request<?> request;
  
  private static final int MAX_AUTH_RETRIES = 1;
  private final boolean onlyApiKey;
  
  /**
   * Set on a 400 response without a key error; nothing in this class clears it, so this instance
   * allows no further retries afterwards.
   */
  private boolean stopRetry;
  private final ApiKeyPossibleError apiKeyInvalid = new ApiKeyPossibleError("API_KEY_INVALID");
  private final ApiKeyPossibleError rateLimited = new ApiKeyPossibleError("RATE_LIMITED");

  public ApiKeyInterceptor(AuthenticationManager authManager, final boolean onlyApiKey) {
    this.authManager = authManager;
    this.onlyApiKey = onlyApiKey;
  }
  
  /**
   * Check if key it is invalid
   *
   * @param response response fetched from API call
   */
  private boolean requiresNewApiKey(Response<?> response) {
    if (!(response.getPayload() instanceof ApiKeyError)){
      return false;
    }
    
    ApiKeyError apiKeyErrorData = ((ApiKeyError)response.getPayload());
    ServiceError serviceError = apiKeyErrorData.getApiKeyErrorData();
    // A missing error payload or error list counts as no key problem.
    if (serviceError == null || serviceError.getErrors() == null) {
      return false;
    } else {
      return searchApiKeyErrors(serviceError.getErrors());
    }
  }
  
  private boolean searchApiKeyErrors(final List<ServiceError.ErrorEntry> errorList){
    boolean containApiKeyError = false;
    for (ServiceError.ErrorEntry error : errorList){
      if (apiKeyInvalid.compareTo(error) == ApiKeyPossibleError.MATCH_API_KEY_ERROR ||
          rateLimited.compareTo(error) == ApiKeyPossibleError.MATCH_API_KEY_ERROR) {
        containApiKeyError = true;
        break;
      }
    }
    return containApiKeyError;
  }

  @Override
  public void intercept(final Request<?> request) throws InterceptException {
    this.request = request;
    try {
      String apiKeyToken = authManager.getAuthToken("com.evtetec.android.apikey", null, false);

      // With onlyApiKey true the key goes in Authorization, otherwise in x-authorization-gc.
      String headerName = (onlyApiKey) ? "Authorization" : "x-authorization-gc";
      request.putHeader(headerName, "APIKEY " + apiKeyToken);
      String profileEndpoint = "profile-service/v4/clients/";
      if(request.getUrl().getPath().contains(profileEndpoint)){
        request.putHeader("accept", "application/json;version=5");
      }

    } catch (AuthenticatorException e) {
      DLog.e(e, "AuthenticationFailure while fetching ApiKey token");
      throw new InterceptException(e);
    }
  }

  @Override
  public boolean interceptResponse(final int statusCode) {
      // Accepts statuses 200 through 399; 400 itself is excluded.
      return Range.closedOpen(200, 400).contains(statusCode);
  }

  @Override
  public boolean shouldRetryRequest() {
    // With MAX_AUTH_RETRIES at 1, a retry is allowed only while the request's retry count is 0.
    return !stopRetry && (request.getRetryCount() < MAX_AUTH_RETRIES);
  }

  @Override
  public void intercept(final Response<?> response) throws InterceptException {
    // Only 400 and 200 are handled; any other status leaves the key and retry state unchanged.
    if(response.getStatusCode() == 400){
      if (requiresNewApiKey(response)){
        authManager.invalidateAuthToken("com.evtetec.android.apikey");
      } else {
        stopRetry = true;
      }
    } else if (response.getStatusCode() == 200) {
      authManager.updateApiKeyToken(response.getHeaders());
    }
  }

  private static class ApiKeyPossibleError implements Comparable<ServiceError.ErrorEntry> {
    static int MATCH_API_KEY_ERROR = 0;
    static int NOT_MATCH_API_KEY_ERROR = 1;
    String codeError;

    public ApiKeyPossibleError(String code){
      this.codeError = code;
    }

    @Override
    public int compareTo(final ServiceError.ErrorEntry errorEntryToCompare){
      // Not an ordering: 0 means the entry's code equals this code exactly, and 1 means any other
      // code, including null.
      return codeError.equals(errorEntryToCompare.getCode()) ? MATCH_API_KEY_ERROR : NOT_MATCH_API_KEY_ERROR;
    }
  }
}
