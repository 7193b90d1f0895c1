// Stand-in for the Apple MusicKit SDK's PlayerMediaItem: one playable item.
package com.apple.android.music.playback.model;

public interface PlayerMediaItem {
}
