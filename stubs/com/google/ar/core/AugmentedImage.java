// Stand-in for ARCore's AugmentedImage: an image of the database seen by the camera (none is seen without an AR camera).
package com.google.ar.core;

public class AugmentedImage implements Trackable {
    private final String name;
    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    AugmentedImage(String name, Pose centerPose, float extentX, float extentZ) {
        this.name = name;
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public String getName() {
        return name;
    }

    public Pose getCenterPose() {
        return centerPose;
    }

    public float getExtentX() {
        return extentX;
    }

    public float getExtentZ() {
        return extentZ;
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
