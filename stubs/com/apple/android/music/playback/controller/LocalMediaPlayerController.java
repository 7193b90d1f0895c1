// Stand-in for the Apple MusicKit SDK's in-process player: there is no native renderer here, so it plays nothing.
package com.apple.android.music.playback.controller;

import android.content.Context;
import android.os.Handler;

class LocalMediaPlayerController implements MediaPlayerController {
    LocalMediaPlayerController(Context context, Handler eventHandler) {
    }
}
