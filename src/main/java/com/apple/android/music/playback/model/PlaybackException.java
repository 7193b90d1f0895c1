package com.apple.android.music.playback.model;

/**
 * Represent exceptions related to playback.
 */
public class PlaybackException extends Exception {
    /**
     * Checked exception that carries only a message and no cause.
     */
    public PlaybackException(String msg) {
        super(msg);
    }
}
