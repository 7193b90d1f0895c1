/*
 * JavaCPP function pointer that native renderer code can invoke; call forwards the filled count to
 * an AudioRendererObserver. setObserverJNI stores the observer through a WeakReference. Both call
 * and the setter lock on this, so a call sees either the old reference or the new one.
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
public class SVBufferToBeFilledCallback extends FunctionPointer {

    public SVBufferToBeFilledCallback(){
        allocate();
    }

    // The count comes from a native int8_t, so it always lies within -128 to 127.
    public void call( @Cast("int8_t") int countFilled){
        synchronized (this){
            if(this.observerJNI != null){
                AudioRendererObserver rendererObserver = observerJNI.get();
                if(rendererObserver != null) rendererObserver.onBufferToBeFilled(countFilled);
            }
        }
    }

    // Weak, so this callback never keeps the observer alive. Once the observer is collected, or if
    // null was set, calls are dropped.
    public WeakReference<AudioRendererObserver> observerJNI = null;

    public void setObserverJNI(AudioRendererObserver observer){
        synchronized (this){
            observerJNI = new WeakReference<AudioRendererObserver>(observer);
        }
    }

    // Creates the native function pointer behind this object, called once from the constructor.
    private native void allocate();

}
