/*
 * Runs the camera through the camera2 API for the shared CameraManager base. open waits for the
 * TextureView surface if needed. openCamera then picks a device by facing, chooses a size and
 * opens it, and the device callback builds a preview session whose repeating request feeds the
 * TextureView. When isTorchOn is set at open time, previewSize is kept and the session also
 * streams JPEG frames to an ImageReader; onImageAvailable decodes these for frameReader and
 * colorListener. init builds a separate session for one still picture, and pause stops the
 * background thread and closes the device and reader.
 */
package com.evtetec.play.ui.gamescreen.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import com.evtetec.play.core.logging.Logger
import com.evtetec.play.ui.extensions.croppedBitmap
import com.evtetec.play.ui.gamescreen.model.dto.CameraPayload
import com.google.zxing.RGBLuminanceSource

class Camera2Manager(
    activity: Activity,
    colorListener: CameraManager.ColorListener,
    cameraListener: CameraManager.CameraListener
) : CameraManager(activity, colorListener, cameraListener), ImageReader.OnImageAvailableListener {

    private var textureView: TextureView? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewSurface: Surface? = null
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var backgroundThread: HandlerThread? = null
    /**
     * Created by openCamera and cleared by pause. Reader listeners and capture callbacks
     * registered while it is null run on the calling thread's looper.
     */
    private var backgroundHandler: Handler? = null
    /**
     * Set only in torch mode. When it is not null, the preview session also streams to an
     * ImageReader of this size.
     */
    private var previewSize: Size? = null
    private var imageReader: ImageReader? = null

    private val stateCallback: CameraDevice.StateCallback by lazy {
        object : CameraDevice.StateCallback() {
            override fun onOpened(cameraDevice: CameraDevice) {
                this@Camera2Manager.cameraDevice = cameraDevice
                // Reported as the old-API back end reports its opened camera.
                cameraListener.onStop()
                createCameraPreviewSession()
            }

            /**
             * The device is neither closed nor nulled here. Clearing isStarted blocks later
             * openCamera calls.
             */
            override fun onDisconnected(cameraDevice: CameraDevice) {
                cameraListener.onStart()
                isActive = false
                isStarted = false
            }

            /**
             * isActive is left true here, so openCamera does nothing until pause clears it.
             */
            override fun onError(cameraDevice: CameraDevice, error: Int) {
                cameraDevice.close()
                this@Camera2Manager.cameraDevice = null
            }
        }
    }

    private val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // Opening waits for this callback when open found the texture not yet available.
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * Used by the one session createCameraPreviewSession builds. Once configured, the session is
     * kept and the repeating preview starts.
     */
    val captureSessionStateCallback: CameraCaptureSession.StateCallback by lazy {
        object: CameraCaptureSession.StateCallback() {

            override fun onConfigured(session: CameraCaptureSession) {

                captureSession = session
                updatePreview()
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }
    }

    override fun open() {
        // In torch mode the TextureView found on an earlier open is kept rather than read again
        // from cameraView.
        if (!isTorchOn) {
            textureView = cameraView?.textureView
        }
        // With textureView null, null == false is false, so openCamera runs at once. Only a
        // texture that exists but is not yet available defers to the listener.
        if (textureView?.isAvailable == false) {
            textureView?.surfaceTextureListener = surfaceTextureListener
        } else {
            openCamera()
        }
    }

    override fun resume() {
        open()
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun openCamera() {
        if (isStarted) {
            // isActive is set before the device reports back, so repeated calls while an open is
            // pending don't open a second device.
            if (!isActive) {
                val cameraManager = cameraManager
                if (cameraManager == null) {
                    cameraListener.onCameraUnavailable()
                    return
                }
                try {
                    // Region 2 uses the front-facing camera, every other region the back-facing one.
                    val deviceCameraSide = if (regionY == CameraPayload.FRONT_CAMERA) {
                        CameraCharacteristics.LENS_FACING_FRONT
                    } else {
                        CameraCharacteristics.LENS_FACING_BACK
                    }

                    // Get the ID of the camera that is facing the desired direction.
                    val cameraId = cameraManager.cameraIdList.firstOrNull {
                        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == deviceCameraSide
                    } ?: cameraManager.cameraIdList.getOrNull(0)

                    // cameraId is null only when the device lists no cameras, since the search
                    // falls back to the first listed ID.
                    if (cameraId == null) {
                        Logger.error(javaClass, "Couldn't initialize the camera, no valid cameraId found")
                        cameraListener.onCameraUnavailable()
                        return
                    }

                    // Get the frame sizes the camera supports for a SurfaceTexture.
                    val cameraCharacteristics =
                            cameraManager.getCameraCharacteristics(cameraId)
                                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                    ?.getOutputSizes(SurfaceTexture::class.java)

                    if (cameraCharacteristics == null) {
                        Logger.error(javaClass, "Couldn't initialize the camera, error reading cameraCharacteristics or outputSizes")
                        cameraListener.onCameraUnavailable()
                        return
                    }

                    // cameraView chooses the size and applies it to itself. Without a cameraView,
                    // the first size the camera lists is used.
                    val optimalSizes = cameraView?.chooseAndApplySize(cameraCharacteristics) ?: cameraCharacteristics.firstOrNull()

                    textureView?.let {
                        cameraView?.updateTextureTransform(it.width, it.height)
                    }

                    // Only torch mode keeps a size, which later makes createCameraPreviewSession
                    // add an ImageReader.
                    if (isTorchOn) {
                        previewSize = optimalSizes
                    }
                    // With a null handler, stateCallback runs on the calling thread's looper. The
                    // background thread started next only carries the reader and capture
                    // callbacks.
                    cameraManager.openCamera(cameraId, stateCallback, null)
                    backgroundThread = HandlerThread("Camera Background")
                    backgroundThread?.let {
                        it.start()
                        backgroundHandler = Handler(it.looper)
                    }
                    isActive = true
                } catch (ce: Exception) {
                    cameraListener.onCameraUnavailable()
                }

            }
        }
    }

    @Synchronized
    override fun pause() {
        // quitSafely lets already queued messages finish, and join waits for the thread to end
        // before the device and reader are closed.
        backgroundThread?.quitSafely()
        backgroundThread?.join()
        backgroundThread = null
        backgroundHandler = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        isActive = false
        // captureSession and previewSurface are left untouched here; release clears the surface.
        cameraListener.onStart()
    }

    @Synchronized
    override fun init() {
        val previewSurface = previewSurface
        val cameraDevice = cameraDevice
        // A still capture needs both the preview surface and an open device. Otherwise onPictureTaken
        // gets an empty string and rotation 0.
        if (previewSurface == null || cameraDevice == null) {
            cameraListener.onPictureTaken("", 0)
            return
        }
        try {
            // The reader is sized from cameraView, or 640x480 without one, and holds a single
            // image.
            val reader = ImageReader.newInstance(cameraView?.width ?: 640, cameraView?.height ?: 480, ImageFormat.JPEG, 1)

            // Get surfaces from image reader and previewSurface to put into the capture session
            val surfaces = ArrayList<Surface>()
            surfaces.add(reader.surface)
            // Listing the preview surface lets this session keep the preview running after the
            // still capture.
            surfaces.add(previewSurface)

            // Build a still capture request from the cameraDevice and set the
            // target to be only the image reader surface
            val captureRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequest.addTarget(reader.surface)
            captureRequest.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)

            // Rotation is read when init runs, not when the image arrives.
            val rotation = activity?.windowManager?.defaultDisplay?.rotation ?: 0

            // Set the image listener that delivers the taken picture
            reader.setOnImageAvailableListener(ImageReader.OnImageAvailableListener { imageReader ->
                imageReader.acquireLatestImage()?.let { image ->
                    val buffer = image.planes.first().buffer
                    // A JPEG image has one plane, so its buffer holds the whole encoded picture.
                    // The image is closed before decoding, which frees the reader's single slot
                    // again.
                    val bytes = ByteArray(buffer.capacity())
                    buffer.get(bytes)
                    image.close()
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    cameraListener.onPictureTaken(croppedBitmap(bitmap), rotation)
                    bitmap.recycle()
                }
            }, backgroundHandler)

            // Create a captureCallback which will give updates of the capture session progress
            val captureCallBack =
                    object: CameraCaptureSession.CaptureCallback() {

                        override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
                            cameraListener.onCameraUnavailable()
                        }
                    }

            // Create captureSessionCallBack
            val captureSessionCallback = object: CameraCaptureSession.StateCallback() {

                override fun onConfigured(session: CameraCaptureSession) {

                    captureSession = session
                    session.capture(captureRequest.build(), captureCallBack, null)
                    // This session replaced the preview's, so the preview surface it holds streams again.
                    val previewRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    previewRequest.addTarget(previewSurface)
                    session.setRepeatingRequest(previewRequest.build(), null, backgroundHandler)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {}

            }

            // Create the captureSession
            cameraDevice.createCaptureSession(surfaces, captureSessionCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            cameraListener.onCameraUnavailable()
        }
    }

    override fun onImageAvailable(reader: ImageReader) {
        // Called for each JPEG frame of the torch-mode reader. acquireLatestImage drops any older
        // queued frames.
        val nextImage = reader.acquireLatestImage()
        nextImage?.let {
            val buffer = it.planes.first().buffer
            val dataLength = buffer.capacity()
            val data = ByteArray(dataLength)
            buffer.get(data)
            it.close()
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            // The ARGB pixels feed the luminance source; a 640x480 frame fills 307200 ints.
            frameReader?.invoke(IntArray(bitmap.width * bitmap.height).let { pixels ->
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            })
            // The same bitmap is then cropped to cameraRegion for the color average and recycled
            // afterwards.
            colorListener.onColorAveraged(croppedBitmap(bitmap, cameraRegion))
            bitmap.recycle()
        }
    }

    /**
     * Starts the repeating preview request on the current capture session.
     */
    private fun updatePreview() {
        // Nothing starts when createCameraPreviewSession had no device to build the builder from.
        // The request streams to every target added there.
        previewRequestBuilder?.let {
            it.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            captureSession?.setRepeatingRequest(it.build(), null, backgroundHandler)
        }
    }

    @Synchronized
    override fun release() {
        // A second release, or one before start, does nothing.
        if (!isStarted) {
            return
        }
        pause()
        isStarted = false
        previewSurface?.release()
        previewSurface = null
        // With cameraView gone, a later open outside torch mode finds no TextureView.
        cameraView = null
        isTorchOn = false
    }

    /**
     * Creates a new [CameraCaptureSession] for camera preview.
     */
    private fun createCameraPreviewSession() {
        // With neither a surface nor a size there is nothing to stream to, so onCameraUnavailable is
        // reported.
        if (textureView == null && previewSize == null) {
            cameraListener.onCameraUnavailable()
        } else {
            // The builder is null when no device is stored, and every later addTarget is then
            // skipped.
            previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)

            textureView?.let { textureView ->
                previewSurface = Surface(textureView.surfaceTexture)
                previewSurface?.let {
                    previewRequestBuilder?.addTarget(it)
                    // In torch mode the reader's session below carries this surface too, as a new
                    // session would close this one.
                    if (previewSize == null) try {
                        cameraDevice?.createCaptureSession(listOf(it), captureSessionStateCallback, null)
                    } catch (ce: Exception) {
                        cameraListener.onCameraUnavailable()
                    }
                }
            }
            // In torch mode the builder also targets the reader surface, so each preview frame is
            // encoded to JPEG for onImageAvailable. With textureView null, the session holds only
            // the reader surface.
            previewSize?.let { previewSize ->
                imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.JPEG, 1)
                imageReader?.setOnImageAvailableListener(this@Camera2Manager, backgroundHandler)
                imageReader?.surface?.let { surface ->
                    previewRequestBuilder?.addTarget(surface)
                    try {
                        cameraDevice?.createCaptureSession(listOfNotNull(textureView?.let { previewSurface }, surface), captureSessionStateCallback, null)
                    } catch (ce: Exception) {
                        cameraListener.onCameraUnavailable()
                    }
                }
            }
        }
    }
}
