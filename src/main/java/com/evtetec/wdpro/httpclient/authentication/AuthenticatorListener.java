package com.evtetec.wdpro.httpclient.authentication;

import android.accounts.Account;

/**
 * Told when the user signs in or out.
 */
public interface AuthenticatorListener {

    void onCreateAccount(Account account);

    void showSignIn();
}
