/*
 * Holds the result of one bulk sub-request: its final URL, status code, header map and a body that
 * wraps an untyped payload. The error and payload accessors unwrap the header map and body,
 * returning null when either is absent.
 */
package com.evtetec.wdpro.httpclient;

import java.util.Map;

public class BulkResponse {

  private static final String X_DISNEY_BULK_REQUEST_ERROR = "X-Disney-Bulk-Request-Error";
  private BulkResponseBody body;

  private Map<String, String> headers;

  private String finalUrl;

  private int responseCode;

  public String getFinalUrl() {
    return finalUrl;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public int getResponseCode() {
    return responseCode;
  }

  /**
   * Returns null both when there are no headers and when the error header is missing, so callers
   * cannot tell these cases apart.
   */
  public String getErrorMessage() {
    if (headers != null) {
      return headers.get(X_DISNEY_BULK_REQUEST_ERROR);
    }
    return null;
  }

  public Object getPayload() {
    if (body != null) {
      return body.response;
    }
    return null;
  }

  public static class BulkResponseBody {
    private Object response;

    public BulkResponseBody(Object response) {
      super();
      this.response = response;
    }
  }

}
