package com.apple.android.music.playback.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apple.android.music.playback.session.PlaybackSessionManager;
import com.apple.android.sdk.authentication.TokenProvider;

/**
 * Use this factory to create an instance of a {@link MediaPlayerController} that can be used subsequently play media
 */
public class MediaPlayerControllerFactory {
    /**
     * Creates a local (in process) implementation of {@link MediaPlayerController}
     *
     * @param context       a non null Context
     * @param tokenProvider a non null {@link TokenProvider} implementation
     * @return an instance of {@link MediaPlayerController}
     */
    public static MediaPlayerController createLocalController(Context context, TokenProvider tokenProvider) {
        // Defaults the event handler to the main looper, so events are delivered on the main
        // thread.
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }

        if (tokenProvider == null) {
            throw new NullPointerException("tokenProvider cannot be null");
        }

        return createLocalController(context, new Handler(Looper.getMainLooper()), tokenProvider);
    }

    /**
     * Creates a local (in process) implementation of {@link MediaPlayerController}
     *
     * @param context       a non null Context
     * @param eventHandler  a non null Handler that encapsulates the Looper.
     * @param tokenProvider a non null {@link TokenProvider} implementation that will be used to acquire dev and user tokens
     * @return an instance of {@link MediaPlayerController}
     */
    public static MediaPlayerController createLocalController(Context context, Handler eventHandler, TokenProvider tokenProvider) {
        // All arguments are checked before the session manager is touched, so a null argument
        // leaves its tokens unchanged.
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }

        if (eventHandler == null) {
            throw new NullPointerException("eventHandler cannot be null");
        }

        if (tokenProvider == null) {
            throw new NullPointerException("tokenProvider cannot be null");
        }

        // Tokens are read from the provider once, here, and set before the controller is built.
        // Later changes inside the provider are not picked up by this call, and a second call
        // overwrites the tokens set by the first.
        PlaybackSessionManager sessionManager = PlaybackSessionManager.getInstance(context);
        sessionManager.setDeveloperToken(tokenProvider.getDeveloperToken());
        sessionManager.setUserToken(tokenProvider.getUserToken());

        return new LocalMediaPlayerController(context, eventHandler);
    }
}
