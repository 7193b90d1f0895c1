// Stand-in for Sceneform's FrameTime: time of the current frame and since the last one.
package com.google.ar.sceneform;

public class FrameTime {
    private final long startNanos;
    private final long deltaNanos;

    public FrameTime(long startNanos, long deltaNanos) {
        this.startNanos = startNanos;
        this.deltaNanos = deltaNanos;
    }

    public float getDeltaSeconds() {
        return deltaNanos / 1_000_000_000f;
    }

    public float getStartSeconds() {
        return startNanos / 1_000_000_000f;
    }
}
