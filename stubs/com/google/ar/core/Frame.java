// Stand-in for ARCore's Frame: one camera frame and what changed in it.
package com.google.ar.core;

import java.util.Collection;
import java.util.Collections;

public class Frame {
    private final Camera camera = new Camera();

    public Camera getCamera() {
        return camera;
    }

    /** Nothing is tracked without an AR camera, so nothing changes. */
    public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> filterType) {
        return Collections.emptyList();
    }
}
