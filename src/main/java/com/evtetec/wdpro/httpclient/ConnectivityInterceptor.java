/*
 * Stops requests before they are sent when the device has no active network, by throwing
 * NoConnectionException from the request hook. It leaves responses alone: the response hook is
 * empty, interceptResponse returns false for every status code, and shouldRetryRequest always
 * returns false.
 */
package com.evtetec.wdpro.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;

/**
 * Interceptor for checking online/offline connectivity.
 */
public class ConnectivityInterceptor implements Interceptor {

  public static class NoConnectionException extends InterceptException {
    private static final long serialVersionUID = 1L;
  }

  private final Context context;

  @Inject
  public ConnectivityInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public void intercept(Request<?> request) throws InterceptException {
    if (!isOnline()) {
      throw new NoConnectionException();
    }
  }

  @Override
  public boolean shouldRetryRequest() {
    return false;
  }

  @Override
  public void intercept(Response<?> response) throws InterceptException {

  }

  /**
   * Any non-null active network info counts as online. It does not check whether that network is
   * actually connected, so a network that is still connecting passes.
   */
  public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null;
  }

  @Override
  public boolean interceptResponse(int statusCode) {
    return false;
  }

}
