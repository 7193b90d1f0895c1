// Stand-in for Sceneform's ArSceneView: the camera surface of an AR session; without ARCore it has no session and no frames.
package com.google.ar.sceneform;

import android.content.Context;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame arFrame;
    private long lastFrameNanos;
    private final Runnable frameCallback = this::doFrame;

    public ArSceneView(Context context) {
        super(context);
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public Frame getArFrame() {
        return arFrame;
    }

    /** Starts drawing frames: one update per frame while a session exists. */
    public void resume() {
        if (session != null) {
            post(frameCallback);
        }
    }

    public void pause() {
        removeCallbacks(frameCallback);
        lastFrameNanos = 0;
    }

    private void doFrame() {
        if (session == null) {
            return;
        }
        long now = System.nanoTime();
        arFrame = session.update();
        scene.dispatchUpdate(new FrameTime(now, lastFrameNanos == 0 ? 0 : now - lastFrameNanos));
        lastFrameNanos = now;
        postDelayed(frameCallback, 33);
    }
}
