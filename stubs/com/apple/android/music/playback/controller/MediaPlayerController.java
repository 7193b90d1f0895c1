// Stand-in for the Apple MusicKit SDK's player controller.
package com.apple.android.music.playback.controller;

public interface MediaPlayerController {
}
