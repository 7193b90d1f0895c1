// Stand-in for Sceneform's BaseArFragment: hosts an ArSceneView and creates the AR session on resume when ARCore is available (it is not on this machine).
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Config;
import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;

public abstract class BaseArFragment extends Fragment implements Scene.OnUpdateListener {

    private ArSceneView arSceneView;
    private PlaneDiscoveryController planeDiscoveryController;
    private boolean canRequestDangerousPermissions = true;

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    public Boolean getCanRequestDangerousPermissions() {
        return canRequestDangerousPermissions;
    }

    protected final void setCanRequestDangerousPermissions(Boolean canRequest) {
        canRequestDangerousPermissions = canRequest;
    }

    protected abstract Config getSessionConfiguration(Session session);

    /**
     * Does nothing in this stub, unlike Sceneform, whose version asks for the camera permission.
     */
    protected void requestDangerousPermissions() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        arSceneView = new ArSceneView(inflater.getContext());
        frameLayout.addView(arSceneView);
        // No instruction view is passed, so show and hide change nothing here; Sceneform hands in
        // its hand-motion hint view.
        planeDiscoveryController = new PlaneDiscoveryController(null);
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (arSceneView != null && arSceneView.getSession() == null
                && ArCoreApk.getInstance().checkAvailability(requireContext()) == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            if (canRequestDangerousPermissions) {
                requestDangerousPermissions();
            }
            Session session = new Session(requireContext());
            session.configure(getSessionConfiguration(session));
            arSceneView.setupSession(session);
        }
    }

    /**
     * Empty here; Sceneform's version hides the plane discovery hint once a plane is tracked.
     */
    @Override
    public void onUpdate(FrameTime frameTime) {
    }
}
