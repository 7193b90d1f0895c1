/*
 * JavaCPP function pointer for native renderer errors; call reads code, description and component
 * code from the native SVError and passes them to an AudioRendererObserver. setObserverJNI holds
 * the observer through a WeakReference, and both methods lock on this, so a call sees either the
 * old observer or the new one.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.renderer.AudioRendererObserver;

import java.lang.ref.WeakReference;

import org.bytedeco.javacpp.FunctionPointer;
import org.bytedeco.javacpp.annotation.ByRef;
import org.bytedeco.javacpp.annotation.Const;
import org.bytedeco.javacpp.annotation.Platform;

@Platform(
        include={"SVMediaRendererObserver.h", "SVAudioRendererObserver.h"},
        link="androidappmusic"
)
public class SVErrorCallback extends FunctionPointer {

    public SVErrorCallback(){
        allocate();
    }

    // The SVError comes by const reference, and all three values are read before call returns.
    public void call(@ByRef @Const SVError error){
        synchronized (this){
            if(this.observerJNI != null){
                AudioRendererObserver rendererObserver = observerJNI.get();
                if(rendererObserver != null) rendererObserver.onError(error.errorCode(), error.errorDescription(), error.componentErrorCode());
            }
        }
    }

    // Weak, so a dropped observer is not kept alive. Setting null makes get() return null, and
    // errors are then ignored.
    public WeakReference<AudioRendererObserver> observerJNI = null;

    public void setObserverJNI(AudioRendererObserver observer){
        synchronized (this){
            observerJNI = new WeakReference<AudioRendererObserver>(observer);
        }
    }

    // Builds the native function pointer, called once from the constructor.
    private native void allocate();

}
