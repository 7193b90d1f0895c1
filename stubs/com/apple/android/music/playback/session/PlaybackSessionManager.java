// Stand-in for the Apple MusicKit SDK's session manager: holds the developer and user tokens for playback.
package com.apple.android.music.playback.session;

import android.content.Context;

public class PlaybackSessionManager {
    private static PlaybackSessionManager instance;

    private String developerToken;
    private String userToken;

    public static synchronized PlaybackSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlaybackSessionManager();
        }
        return instance;
    }

    public synchronized void setDeveloperToken(String developerToken) {
        this.developerToken = developerToken;
    }

    public synchronized void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public synchronized String getDeveloperToken() {
        return developerToken;
    }

    public synchronized String getUserToken() {
        return userToken;
    }
}
