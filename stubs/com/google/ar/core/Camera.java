// Stand-in for ARCore's Camera of a frame.
package com.google.ar.core;

public class Camera {
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
