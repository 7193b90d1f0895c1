/*
 * Runs the camera through the legacy android.hardware.Camera API for the shared CameraManager
 * base. open releases any earlier camera, picks one by facing and starts the preview through
 * cameraView. It also registers this object for preview frames. Each frame goes to frameReader as
 * a luminance source and, while isTorchOn is set, also becomes a cropped bitmap for colorListener.
 * init asks for a still picture, whose JPEG comes back through onPictureTaken, so it only acts
 * once open has stored a camera. pause and release tear the camera down.
 */
package com.evtetec.play.ui.gamescreen.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import com.evtetec.play.core.logging.Logger
import com.evtetec.play.ui.extensions.croppedBitmap
import com.evtetec.play.ui.gamescreen.model.dto.CameraPayload
import com.google.zxing.PlanarYUVLuminanceSource
import java.io.ByteArrayOutputStream

class Camera1Manager(
    activity: Activity,
    colorListener: CameraManager.ColorListener,
    cameraListener: CameraManager.CameraListener
) : CameraManager(activity, colorListener, cameraListener), Camera.PictureCallback, Camera.PreviewCallback {
    private var camera: Camera? = null

    override fun init() {
        // With camera null, as before open or after pause, no picture is requested and no callback
        // follows.
        camera?.takePicture(null, null, this)
    }

    override fun pause() {
        // The frame callback is dropped before the preview stops and the camera is released.
        // camera is nulled so a later init or pause skips the old instance.
        try {
            camera?.setPreviewCallback(null)
            camera?.stopPreview()
            camera?.release()
            camera = null
            cameraView?.stopPreview()
        } catch (e: Exception) { } // Errors while releasing the camera are ignored.
        isActive = false
        // onStart is reported on every pause, even when no camera was open.
        cameraListener.onStart()
    }

    override fun resume() {
        open()
    }

    override fun open() {
        if (isStarted) {
            if (!isActive) {
                // Any camera still held is released before another is opened, so at most one
                // instance is kept.
                pause()
                // Region 2 uses the front-facing camera, every other region the back-facing one.
                val deviceCameraSide = regionY == CameraPayload.FRONT_CAMERA
                try {
                    val info = Camera.CameraInfo()
                    // Camera indices are searched for the wanted facing, and index 0 is opened
                    // when none matches. For example, a front request on a device with only back
                    // cameras opens index 0.
                    val openedCamera = Camera.open((0 until Camera.getNumberOfCameras()).firstOrNull {
                        Camera.getCameraInfo(it, info)
                        info.facing == if (deviceCameraSide) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
                    } ?: 0)
                    camera = openedCamera
                    if (openedCamera == null) {
                        Logger.error(javaClass.simpleName, "Couldn't initialize the camera")
                        cameraListener.onCameraUnavailable()
                        return
                    }
                    // The NV21 preview format is set only when regionX is not null.
                    if (regionX != null) {
                        openedCamera.parameters = openedCamera.parameters.apply { previewFormat = ImageFormat.NV21 }
                    }
                    cameraView?.startPreview(openedCamera, info, this)
                    // isActive stays false when anything above fails, so a later open tries again.
                    isActive = true
                    cameraListener.onStop()
                } catch (e: Exception) {
                    cameraListener.onCameraUnavailable()
                }
            }
        }
    }

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        // Display rotation falls back to 0 when no activity, window manager or display is
        // reachable.
        val rotation = activity?.windowManager?.defaultDisplay?.rotation ?: 0
        if (data != null) {
            val orgBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val matrix = Matrix()
            // The decoded JPEG is turned a quarter turn counterclockwise before cropping, so a
            // 4000x3000 picture becomes 3000x4000.
            matrix.postRotate(-90f)
            val rotatedBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmap.width, orgBitmap.height, matrix, true)
            orgBitmap.recycle()
            cameraListener.onPictureTaken(croppedBitmap(rotatedBitmap), rotation)
            rotatedBitmap.recycle()
        }
    }

    /**
     * Synchronized on this manager, so only one frame is processed at a time.
     */
    @Synchronized
    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        // An NV21 frame starts with its luminance plane.
        frameReader?.let { reader -> data?.let { camera.parameters.previewSize.run { reader(PlanarYUVLuminanceSource(it, width, height, 0, 0, width, height, false)) } } }
        if (isTorchOn) {
            if (data != null) {
                val previewSize = camera.parameters.previewSize
                val yuvImage = android.graphics.YuvImage(data, android.graphics.ImageFormat.NV21, previewSize.width, previewSize.height, null)
                val outStream = ByteArrayOutputStream()
                // The frame is re-encoded as JPEG at quality 80 so that BitmapFactory can decode
                // it into a bitmap.
                yuvImage.compressToJpeg(Rect(0, 0, previewSize.width, previewSize.height), 80, outStream)
                val bytes = outStream.toByteArray()
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                colorListener.onColorAveraged(croppedBitmap(bitmap, cameraRegion))
                bitmap.recycle()
            }
        }
    }

    override fun release() {
        pause()
        // Clearing isStarted makes later open calls return at once until isStarted is set again.
        isTorchOn = false
        isStarted = false
    }
}
