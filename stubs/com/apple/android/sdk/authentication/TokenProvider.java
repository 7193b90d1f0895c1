// Stand-in for the Apple MusicKit SDK's TokenProvider: the app hands the SDK its developer and user tokens.
package com.apple.android.sdk.authentication;

public interface TokenProvider {
    String getDeveloperToken();

    String getUserToken();
}
