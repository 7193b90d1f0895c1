/*
 * JavaCPP function pointer that native renderer code calls with playback position updates; call
 * passes the time to an AudioRendererObserver. setObserverJNI holds the observer through a
 * WeakReference, and both methods lock on this, so replacing the observer cannot overlap a call.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.renderer.AudioRendererObserver;

import java.lang.ref.WeakReference;

import org.bytedeco.javacpp.FunctionPointer;
import org.bytedeco.javacpp.annotation.Cast;
import org.bytedeco.javacpp.annotation.Platform;

@Platform(
        include={"SVAudioRenderer.h", "SVAudioRendererImpl.h", "SVMediaRendererObserver.h", "SVAudioRendererObserver.h", "SVBuffer.h", "SVAudioSample.h"},
        link="androidappmusic"
)
public class SVPlaybackPositionCallback extends FunctionPointer {

    public SVPlaybackPositionCallback(){
        allocate();
    }

    // The time arrives as a native uint64_t in a Java long, so values above Long.MAX_VALUE would
    // appear negative.
    public void call(@Cast("uint64_t") long time){
        synchronized (this){
            if(this.observerJNI != null){
                AudioRendererObserver rendererObserver = observerJNI.get();
                if(rendererObserver != null) rendererObserver.onPlaybackPositionChanged(time);
            }
        }
    }

    // Weak, so the callback does not keep the observer alive. After it is collected, position
    // updates are dropped.
    public WeakReference<AudioRendererObserver> observerJNI = null;

    public void setObserverJNI(AudioRendererObserver observer){
        synchronized (this){
            observerJNI = new WeakReference<AudioRendererObserver>(observer);
        }
    }

    // Builds the native function pointer, called once from the constructor.
    private native void allocate();

}
