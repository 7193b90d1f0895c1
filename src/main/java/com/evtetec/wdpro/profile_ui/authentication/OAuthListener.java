/*
 * Callbacks for login, SSO login, logout and logout from the current app.
 */
package com.evtetec.wdpro.profile_ui.authentication;

import com.evtetec.wdpro.httpclient.authentication.AuthenticatorListener;

public interface OAuthListener extends AuthenticatorListener {

    void onLogin();

    void onLoginSSO();

    void onLogout();

    void onLogoutFromCurrentApp();

}
