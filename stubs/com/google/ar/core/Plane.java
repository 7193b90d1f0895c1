// Stand-in for ARCore's Plane (a detected surface); none is detected without an AR camera.
package com.google.ar.core;

public class Plane implements Trackable {

    public enum Type { HORIZONTAL_UPWARD_FACING, HORIZONTAL_DOWNWARD_FACING, VERTICAL }

    private final Type type;
    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;

    Plane(Type type, Pose centerPose, float extentX, float extentZ) {
        this.type = type;
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Type getType() {
        return type;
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
        // This stub always returns STOPPED, whereas ARCore reports TRACKING, PAUSED or STOPPED as
        // the plane's tracking changes.
        return TrackingState.STOPPED;
    }
}
