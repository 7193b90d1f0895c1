/*
 * Builds a media URL string from the environment, item id, request type, session values and a
 * stream flag.
 */
package com.apple.android.music.playback.url;

import com.apple.android.music.playback.environment.PlaybackEnvironment;

public interface MediaUrlBuilder {
    String buildUrl(PlaybackEnvironment environment, String adamId, String requestType, String apiKey, String userId, String sessionId, String deviceId, boolean stream);
}
