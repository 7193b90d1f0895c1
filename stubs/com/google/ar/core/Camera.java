// Stand-in for ARCore's Camera of a frame: it stays at the world origin.
package com.google.ar.core;

public class Camera {
    private final Pose pose = Pose.IDENTITY;

    public Pose getPose() {
        return pose;
    }

    /** The world-to-camera matrix: the inverse of the pose, which is the identity at the origin. */
    public void getViewMatrix(float[] viewMatrix, int offset) {
        android.opengl.Matrix.setIdentityM(viewMatrix, offset);
    }

    /** A 60 degree square perspective between the near and far planes. */
    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        android.opengl.Matrix.perspectiveM(dest, offset, 60f, 1f, near, far);
    }

    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
