package com.evtetec.wdpro.httpclient.authentication;

import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;

import java.io.IOException;

/**
 * Loads the app's own data about the signed-in user, kept by the authentication manager.
 */
public interface UserDataProvider<T extends UserBaseProfile> {

    T provideUserData(UserBaseProfile baseProfile, String authToken) throws IOException;
}
