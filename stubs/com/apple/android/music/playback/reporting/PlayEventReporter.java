// Stand-in for the Apple MusicKit SDK's play-event reporter.
package com.apple.android.music.playback.reporting;

public interface PlayEventReporter {
}
