package app.arscene

import com.google.ar.core.AugmentedImage
import com.google.ar.core.Camera
import com.google.ar.core.Plane

/**
 * What an AR scene reports to the screen hosting it: render start, images registered or removed,
 * the camera, and the planes and augmented images it tracks.
 */
interface ArSceneCallbacks {
    fun onRenderStarted(requestId: String)
    fun onRenderFailed(requestId: String)
    fun onImageAdded(requestId: String)
    fun onImageError(requestId: String, message: String)
    fun onImageRemoved(requestId: String)
    fun onImageNotFound(requestId: String)
    fun onCameraUpdated(camera: Camera)
    fun onPlaneTracked(plane: Plane)
    fun onAugmentedImageFound(image: AugmentedImage)
    fun onAugmentedImageTracking(image: AugmentedImage)
}
