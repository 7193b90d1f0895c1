/*
 * Opens the default camera and starts its preview on a surface, then releases the camera on stop.
 * Start and stop share the camera field under the instance lock, so a second start while the
 * preview runs returns at once.
 */
package app.play.ui.ml.vision.camera;

import android.hardware.Camera;
import android.util.Size;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device camera feeding a preview surface; previewSize is known once it has started.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public Size previewSize;

    private Camera camera;

    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        camera = Camera.open();
        // Camera.open returns null on a device with no back-facing camera.
        if (camera == null) {
            throw new IOException("Could not open the camera");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // previewSize is null when the camera parameters report no preview size.
        previewSize = size == null ? null : new Size(size.width, size.height);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
    }
}
