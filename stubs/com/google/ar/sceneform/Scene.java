// Stand-in for Sceneform's Scene: keeps the per-frame update listeners.
package com.google.ar.sceneform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene {

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final List<OnUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public void addOnUpdateListener(OnUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        listeners.remove(listener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : listeners) {
            listener.onUpdate(frameTime);
        }
    }
}
