package com.evtetec.wdpro.httpclient.authentication;

import com.google.common.base.Preconditions;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtetec.wdpro.dlog.DLog;

/**
 * This service is the entry point for the authentication service when the {@code AccountManager} on the user's device
 * asks for authentication. It hands out the binder of an {@link Authenticator} backed by the
 * {@code AuthenticationManager} supplied by the subclass.
 * <p>
 * In your subclass you will need to set your {@code AuthenticationService} as the {@link Service} for an
 * authentication Intent in your application's Manifest file:
 * 
 *         <!-- Need to map for the authentication -->
 *         <service android:name="com.evtetec.MyAuthenticationService">
 *             <intent-filter>
 *                 <action android:name="android.accounts.AccountAuthenticator" />
 *             </intent-filter>
 * 
 *             <meta-data android:name="android.accounts.AccountAuthenticator" android:resource="@xml/authenticator" />
 *         </service>
 */
public abstract class AuthenticationService extends Service {

  /**
   * Built once in onCreate; every bind of this service instance hands out this same authenticator.
   */
  private Authenticator mAuthenticator;

  /**
   * Final, so subclasses cannot return another binder. It relies on onCreate having set
   * mAuthenticator, since Android runs onCreate before any bind.
   */
  @Override
  public final IBinder onBind(Intent intent) {
    DLog.v("getBinder()...  returning the AccountAuthenticator binder for intent " + intent);
    // returns the binder for the com.android.accounts.IAccountAuthenticator
    return this.mAuthenticator.getIBinder();
  }

  @Override
  public void onCreate() {
    DLog.v("Android MDX Authentication Service started.");

    // Called once per service creation. A null result fails here rather than later inside
    // Authenticator.
    AuthenticationManager authenticationManager = getAuthenticationManager();
    Preconditions.checkNotNull(authenticationManager,
        "The overrided abstract method getAuthenticationManager is returning null");

    this.mAuthenticator = new Authenticator(getApplicationContext(), authenticationManager);
  }

  @Override
  public void onDestroy() {
    DLog.v("Android MDX Authentication Service stopped.");
  }

  /**
   * This method is used to access the instance of Authentication manager being created for the application.
   * 
   * @return instance of AuthenticationManager being used for the application.
   */
  public abstract AuthenticationManager getAuthenticationManager();

}
