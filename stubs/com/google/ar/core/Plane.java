// Stand-in for ARCore's Plane (a detected surface); none is detected without an AR camera.
package com.google.ar.core;

public class Plane implements Trackable {
    @Override
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
