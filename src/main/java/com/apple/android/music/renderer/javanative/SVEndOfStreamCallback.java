/*
 * JavaCPP function pointer that native renderer code invokes at end of stream; call forwards it to
 * an AudioRendererObserver's onEndOfStream. setObserverJNI holds the observer through a
 * WeakReference, and both methods lock on this, so replacing the observer cannot interleave with a
 * call.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.renderer.AudioRendererObserver;

import java.lang.ref.WeakReference;

import org.bytedeco.javacpp.FunctionPointer;
import org.bytedeco.javacpp.annotation.Platform;

@Platform(
        include={"SVAudioRenderer.h", "SVAudioRendererImpl.h", "SVMediaRendererObserver.h", "SVAudioRendererObserver.h", "SVBuffer.h", "SVAudioSample.h"},
        link="androidappmusic"
)
public class SVEndOfStreamCallback extends FunctionPointer {

    public SVEndOfStreamCallback(){
        allocate();
    }

    // Takes no arguments; with no observer set, or one already collected, it does nothing.
    public void call(){
        synchronized (this){
            if(this.observerJNI != null){
                AudioRendererObserver rendererObserver = observerJNI.get();
                if(rendererObserver != null) rendererObserver.onEndOfStream();
            }
        }
    }

    // Weak, so the renderer callback does not keep the observer from being collected.
    public WeakReference<AudioRendererObserver> observerJNI = null;

    public void setObserverJNI(AudioRendererObserver observer){
        synchronized (this){
            observerJNI = new WeakReference<AudioRendererObserver>(observer);
        }
    }

    // Builds the native function pointer, called once from the constructor.
    private native void allocate();

}
