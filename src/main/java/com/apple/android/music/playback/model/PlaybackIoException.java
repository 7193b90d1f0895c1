package com.apple.android.music.playback.model;

import java.io.IOException;

/**
 * IOException subtype with only the default constructor, so it carries no message.
 */
public class PlaybackIoException extends IOException {
}
