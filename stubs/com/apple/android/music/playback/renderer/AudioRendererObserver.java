// Stand-in for the Apple MusicKit SDK's audio renderer observer: what the native renderer reports back.
package com.apple.android.music.playback.renderer;

public interface AudioRendererObserver {
    void onBufferToBeFilled(int countFilled);

    void onEndOfStream();

    void onPlaybackPositionChanged(long time);

    void onError(int errorCode, String errorDescription, int componentErrorCode);
}
