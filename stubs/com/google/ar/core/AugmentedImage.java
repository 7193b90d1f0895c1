// Stand-in for ARCore's AugmentedImage: an image of the database seen by the camera (none is seen without an AR camera).
package com.google.ar.core;

public class AugmentedImage implements Trackable {
    private final String name;

    AugmentedImage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
