// Stand-in for the Apple MusicKit SDK's native SVError (a JavaCPP view of the C++ error the renderer reports).
package com.apple.android.music.renderer.javanative;

import org.bytedeco.javacpp.Pointer;
import org.bytedeco.javacpp.annotation.Platform;
import org.bytedeco.javacpp.annotation.StdString;

@Platform(include = {"SVError.h"}, link = "androidappmusic")
public class SVError extends Pointer {
    public native int errorCode();

    public native @StdString String errorDescription();

    public native int componentErrorCode();
}
