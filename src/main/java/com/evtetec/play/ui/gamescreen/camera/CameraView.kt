/*
 * Shows an old Camera API preview on a SurfaceView and also holds a TextureView with helpers that
 * size its buffer and set its transform. startPreview sets the display orientation, picks a
 * preview size, chooses a focus mode and starts the preview. The stored camera and callback are
 * attached again whenever the surface is created or changes. The chosen previewSize drives
 * onMeasure, which centers the SurfaceView with side margins, and updateTextureTransform, which
 * scales and rotates the TextureView content. Both views come from the layout inflated in
 * onFinishInflate, so the lateinit fields can be used only after inflation.
 */
package com.evtetec.play.ui.gamescreen.camera

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import com.evtetec.play.R
import com.evtetec.play.core.logging.Logger
import java.io.IOException

@Suppress("DEPRECATION")
class CameraView: RelativeLayout, SurfaceHolder.Callback {
    lateinit var mainView: View
    lateinit var surfaceView: SurfaceView
    lateinit var textureView: TextureView

    /**
     * startPreview sets this. The surface callbacks use it to restart the preview on a new or
     * changed surface and do nothing while it is null.
     */
    var camera: Camera? = null
    var previewCallback: Camera.PreviewCallback? = null
    /**
     * This stays null until a size is chosen, and onMeasure and updateTextureTransform skip their
     * work while it is null.
     */
    private var previewSize: Size? = null

    constructor(context : Context) : super(context)

    constructor(context : Context, attributeSet : AttributeSet) : super(context, attributeSet)

    constructor(context : Context, attributeSet : AttributeSet, defStyleAttr : Int) : super(
        context, attributeSet, defStyleAttr)

    fun startPreview(camera : Camera, cameraInfo : Camera.CameraInfo, callback : Camera.PreviewCallback) {
        surfaceView.setVisibility(View.VISIBLE);
        val rotation = display.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        // Example: a back camera with orientation 90 on a display at ROTATION_90 gives (90 - 90 +
        // 360) % 360 = 0. A front camera with orientation 270 at ROTATION_0 gives 270, then (360 -
        // 270) % 360 = 90.
        var result : Int
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360
            result = (360 - result) % 360  // compensate the mirror
        } else {  // back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(result)

        var params = camera.parameters
        // The same angle is also set as the picture rotation, so captured images follow the
        // display orientation.
        params?.setRotation(result)
        camera.parameters = params

        val parameters = camera.getParameters();
        val sizes = (parameters?.getSupportedPreviewSizes() ?: emptyList<Camera.Size>()).map { Size(it.width, it.height) }
        // chooseOptimalSize reads measuredWidth and measuredHeight, so the result depends on the
        // view having been measured already.
        val optimalSize = chooseOptimalSize(sizes.toTypedArray());
        if (optimalSize != null) {
            val parameters = camera.getParameters();
            parameters?.setPreviewSize(optimalSize.width, optimalSize.height)
            camera.parameters = parameters
            previewSize = Size(optimalSize.width, optimalSize.height)
            // requestLayout makes onMeasure run again with the new previewSize, which refits the
            // SurfaceView margins.
            requestLayout()
        }
        setCameraFocusMode(camera)

        this@CameraView.camera = camera;
        camera?.run {
            try {
                setPreviewDisplay(surfaceView.getHolder());
                startPreview();
                setPreviewCallback(callback);
            } catch (ioe : IOException) {
                Logger.error(javaClass.simpleName, "Error setting camera preview: " + ioe.message);
            }
        }

        // Kept so that the surface callbacks can attach the same frame callback again after
        // restarting the preview.
        previewCallback = callback
    }

    /**
     * setPreviewDisplay can throw IOException, which passes to the caller. The camera's preview
     * itself is not stopped here.
     */
    @Throws(IOException::class)
    fun stopPreview() {
        camera?.apply {
            setPreviewCallback(null)
            setPreviewDisplay(null)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with this view as root adds the layout's views as its children.
        mainView = View.inflate(context, R.layout.camera_view_layout, this)
        textureView = mainView.findViewById(R.id.textureView) as TextureView
        surfaceView = mainView.findViewById(R.id.surfaceView) as SurfaceView
        // Registers this view for the surfaceCreated, surfaceChanged and surfaceDestroyed calls
        // below.
        surfaceView.holder.addCallback(this)
        surfaceView.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        previewSize?.let {previewSize ->
            val ratio = if (isRotated())
                previewSize.width.toFloat() / previewSize.height
            else
                previewSize.height.toFloat() / previewSize.width

            val height = measuredHeight
            val width = (height * ratio).toInt()
            // Example: a 1280x720 preview in portrait gives a ratio of 720/1280 = 0.5625. With a
            // measured height of 1920 the width is 1080, and a measured width of 1200 leaves 60
            // pixels of margin on each side. If the computed width is larger than the view, diff
            // and both margins are negative.
            val diff = (measuredWidth - width) / 2

            (surfaceView.layoutParams as LayoutParams).setMargins(diff, 0, diff, 0)
            // Assigning the params back makes the view pick up the changed margins.
            surfaceView.layoutParams = surfaceView.layoutParams
            mainView.requestLayout()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.run {
            try {
                setPreviewDisplay(holder)
                startPreview();
                setPreviewCallback(previewCallback);
            } catch (ioe : Exception) {
                Log.e(javaClass.simpleName, "Error setting camera preview: " + ioe.message);
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) { // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            // Stopping a preview that is not running can throw, so that error is ignored.
            camera?.stopPreview()
        } catch (e : Exception){ }

        // After any size or format change, the display, the preview and the frame callback are set
        // again in that order.
        camera?.run {
            try {
                setPreviewDisplay(holder)
                startPreview()
                setPreviewCallback(previewCallback)
            } catch (e : Exception) {
                Log.e(javaClass.simpleName, "Error starting camera preview: " + e.message);
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

    }

    // Picks the size whose scaled width is closest to the view width, penalising sizes that are too narrow or small
    private fun chooseOptimalSize(choices: Array<Size>) : Size? {
        // Returns null only for an empty array. On equal scores the earlier choice is kept,
        // because only a strictly smaller diff replaces it.
        if (choices.size == 0) return null
        var optimalSize = choices[0]

        var minDiff = Int.MAX_VALUE
        for (choice in choices) {
            var width = choice.width
            var height = choice.height
            if (isRotated()) {
                width = choice.height
                height = choice.width
            }
            // In portrait the sides are used as given, so width is the side laid along the view's
            // height. scaledWidth is the view width this size would need at the view's measured
            // height.
            val scaledWidth = (height.toFloat() / width * measuredHeight).toInt()
            // Example in portrait with a 1080x1920 view: 1920x1080 gives scaledWidth 1080 and diff
            // 0 + 0 + 1920*2/1920 = 2. 1280x720 also gives scaledWidth 1080, but because 1280 is
            // less than 1920 it scores 1920*10/1280 + 4096 = 4111, so 1920x1080 wins.
            val diff = Math.abs(scaledWidth - measuredWidth) +
                (if (scaledWidth < measuredWidth) measuredWidth / 36 else 0) +
                if (width >= measuredHeight)
                    width * 2 / measuredHeight
                else measuredHeight * 10 / width + 4096

            if (minDiff > diff) {
                optimalSize = choice
                minDiff = diff
            }
        }

        return optimalSize
    }

    /**
     * Makes the same choice as chooseOptimalSize but also stores previewSize and sets the
     * TextureView buffer size, with the sides swapped when the display is portrait. It does not
     * request a layout.
     */
    fun chooseAndApplySize( sizes: Array<Size>) : Size? {
        chooseOptimalSize(sizes)?.let {
            previewSize = it
            if (isRotated())
                // Before the TextureView has a SurfaceTexture, the buffer size is left unset.
                textureView.getSurfaceTexture()?.setDefaultBufferSize(it.width, it.height);
            else
                textureView.getSurfaceTexture()?.setDefaultBufferSize(it.height, it.width)
            return it
        }
        return null
    }

    private fun setCameraFocusMode(camera : Camera) {
        // Prefers continuous picture focus, then auto. With neither supported the current mode
        // stays, but the parameters are still written back.
        val cameraParams = camera.parameters
        val modes = cameraParams.supportedFocusModes
        if(modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else if(modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParams.focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }

        camera.parameters = cameraParams;
    }

    fun updateTextureTransform(width : Int, height : Int) {
        // Nothing happens until previewSize is set. The given width and height define the view
        // rectangle.
        previewSize?.let {previewSize ->
            val rotation = display.rotation

            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // The buffer rectangle uses the preview size swapped, height by width, and is centered
            // on the view before setRectToRect maps the view onto it.
            val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())

            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            var scale: Float
            if (isRotated()) {
                val orientation = if (rotation == Surface.ROTATION_90) -90f else 90f
                // Taking the larger of the two ratios fills the view on both axes and crops the
                // overflow. The content is then rotated by -90 degrees for ROTATION_90 and by 90
                // degrees for ROTATION_270.
                scale = Math.max(
                    height.toFloat() / previewSize.height,
                    width.toFloat() / previewSize.width
                )
                matrix.postScale(scale, scale, centerX, centerY)
                matrix.postRotate(orientation, centerX, centerY)
            } else {
                scale = Math.max(
                    height.toFloat() / previewSize.width,
                    width.toFloat() / previewSize.height
                )
                // ROTATION_180 turns the content upside down, while ROTATION_0 is only scaled.
                if (Surface.ROTATION_180 == rotation) matrix.postRotate(180f, centerX, centerY)
                matrix.postScale(scale, scale, centerX, centerY)
            }
            textureView.setTransform(matrix)
        }
    }

    /**
     * True for the two landscape rotations. chooseOptimalSize, chooseAndApplySize, onMeasure and
     * updateTextureTransform all swap width and height based on it.
     */
    private fun isRotated() = display.rotation == Surface.ROTATION_90 ||
            display.rotation == Surface.ROTATION_270
}
