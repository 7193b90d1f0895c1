package app.arimage

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Plane
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.ux.ArFragment
import com.evtetec.play.ui.util.AssetUtil
import app.ar.ArImage
import app.result.ErrorReporter
import app.util2.bitmapToBase64
import app.util2.getStringArgument
import app.arscene.ArSceneCallbacks
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader

class ArImageFragment : ArFragment() {

    private var sceneListener: ArSceneCallbacks? = null
    private var pixelCallback: PixelCallback? = null
    private var resumeCallback: ResumeCallback? = null

    private var pixelThread: HandlerThread? = null
    private var pixelHandler: Handler? = null

    private val requestId by lazy { getStringArgument("requestId") }
    private val imageNames = ArrayList<String>()
    private val arImages = ArrayList<ArImage>()

    interface PixelCallback {
        /**
         * Called when a bitmap is successfully created
         */
        fun onBitmapReady(requestId: String, base64: String, rotation: Int)

        /**
         * Called when an error occurs during bitmap creation
         */
        fun onBitmapError(requestId: String, message: String)
    }

    interface ResumeCallback {
        /**
         * Called when the fragment is resumed
         */
        fun onResumed()
    }

    /**
     * Load the image names from a text file
     * Each line is expected to start with the name of an image,
     * followed by '|'-separated fields. The name is compared against
     * the names of the augmented images that are added
     */
    private fun loadImageNames(buffered: BufferedReader) {
        // split always returns at least one element, so every line adds an entry. An empty line
        // adds "", and repeated names are added again.
        buffered.use { reader ->
            reader.lineSequence().forEach { line ->
                line.split("|").firstOrNull()?.let { name -> imageNames.add(name) }
            }
        }
    }

    /**
     * Load the augmented image database from a file or an asset, along with
     * the text file of image names. Falls back to an empty database if it
     * cannot be loaded, and places the database in the session config
     */
    private fun loadAugmentedImageDatabase(
        session: Session,
        config: Config,
        dbAssetPath: String?,
        txtAssetPath: String?
    ) {
        val context = context ?: return
        var exception: Exception? = null
        var database: AugmentedImageDatabase? = null
        if (dbAssetPath != null && txtAssetPath != null) {
            var file: File? = null
            try {
                // A plain asset path parses to the same string, so File(path) usually does not
                // exist and the asset branch is used. A null path makes File(null) throw, which
                // leaves file null.
                val path = Uri.parse(dbAssetPath).path
                file = File(path)
            } catch (e: Exception) {
                // Parsing file exception
            }
            try {
                database = if (file?.exists() == true) {
                    FileInputStream(file).use { stream -> AugmentedImageDatabase.deserialize(session, stream) }
                } else {
                    val dbInputStream = AssetUtil.openAssetStream(context.resources, dbAssetPath)
                    dbInputStream.use { stream ->
                        AugmentedImageDatabase.deserialize(session, stream)
                    }
                }
            } catch (e: Exception) {
                // database stays null here, so the empty database below is used instead.
                exception = e
            }

            // If for any reason we threw an error with the db, entirely skip loading
            // the textual file
            if (exception == null) {
                try {
                    // Reset so that a failed parse of the text path cannot fall back to the
                    // database file from the step above.
                    file = null
                    try {
                        val path = Uri.parse(txtAssetPath).path
                        file = File(path)
                    } catch (e: Exception) {
                        // Parsing file exception
                    }
                    if (file?.exists() == true) {
                        BufferedReader(FileReader(file)).use(::loadImageNames)
                    } else {
                        AssetUtil.openAssetStream(
                            context.resources,
                            txtAssetPath
                        ).bufferedReader().use(::loadImageNames)
                    }
                } catch (e: Exception) {
                    exception = e
                }
            }

            // One report covers either failure. If only the text file failed, the deserialized
            // database is still installed, but imageNames may be empty or partial.
            if (exception != null) {
                ErrorReporter.reportWithTag(
                    ArImageFragment::class.java,
                    "Unable to load database: ${exception.localizedMessage}"
                )
            }
        }
        // Also reached when either path is null, so the config always gets a database.
        if (database == null) {
            database = AugmentedImageDatabase(session)
        }
        // This only changes the config object. The caller must pass it to session.configure for it
        // to take effect.
        config.augmentedImageDatabase = database
    }

    /**
     * Attempt to grab the current frame of the scene view as a bitmap
     */
    fun captureBitmap(requestId: String) {
        // With no handler, for example while paused, the request is dropped and no callback fires.
        val handler = pixelHandler ?: return
        // The rotation is read when the request is made and reported with the result, not applied
        // to the pixels.
        val displayRotation = activity?.windowManager?.defaultDisplay?.rotation ?: 0
        val size = Point()
        (activity?.windowManager?.defaultDisplay ?: return).getSize(size)
        try {
            val matrix = Matrix()
            if (activity?.requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                matrix.postRotate(270f)
            }
            // The target is sized to the display size from getSize, so the copy is scaled to fit
            // it.
            val bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
            PixelCopy.request(
                arSceneView,
                bitmap,
                { copyResult: Int ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        // With the 270 degree rotation, width and height swap. For example, a
                        // 1080x1920 copy becomes 1920x1080.
                        val finalBitmap =
                            Bitmap.createBitmap(
                                bitmap, 0, 0, size.x, size.y, matrix, false
                            )
                        pixelCallback?.onBitmapReady(
                            requestId,
                            bitmapToBase64(finalBitmap),
                            displayRotation
                        )
                    } else {
                        pixelCallback?.onBitmapError(
                            requestId,
                            "Unable to convert image to bitmap"
                        )
                    }
                }, handler
            )
        } catch (e: Exception) {
            ErrorReporter.reportWithTag(
                ArImageFragment::class.java,
                "Exception: ${e.localizedMessage}"
            )
            pixelCallback?.onBitmapError(requestId, "Unable to convert image to bitmap")
        }
    }

    /**
     * Configure the current session with the provider configuration info
     */
    fun configureSession(databaseAsset: String?, imageTextAsset: String?, enableAR: Boolean) {
        val session = arSceneView.session
        val config = arSceneView.session?.config
        // This is applied even when the session or config is missing.
        arSceneView.planeRenderer.isEnabled = enableAR
        try {
            if (session != null && config != null && activity != null) {
                loadAugmentedImageDatabase(session, config, databaseAsset, imageTextAsset)
                session.configure(config)
                session.update()
                requestId?.let { sceneListener?.onRenderStarted(it) }
            } else {
                requestId?.let { sceneListener?.onRenderFailed(it) }
            }
        } catch (e: Exception) {
            ErrorReporter.reportWithTag(
                ArImageFragment::class.java,
                "Unable to render frame",
                e
            )
            requestId?.let { sceneListener?.onRenderFailed(it) }
        }

        // requestId has already been read above and stays cached in this instance. A fragment
        // restored from these arguments reads null and sends no render callbacks.
        arguments?.remove("requestId")

        // Initialize the thread and handler for pixel copies
        pixelThread?.quitSafely()
        pixelThread = HandlerThread("pixelHandler").apply { start() }
        // captureBitmap returns early while this handler is null.
        pixelHandler = pixelThread?.looper?.let { Handler(it) }

        arSceneView.scene.addOnUpdateListener(this)
    }

    override fun getSessionConfiguration(session: Session): Config {
        val config = Config(session)
        config.focusMode = Config.FocusMode.AUTO
        // Set the update mode to the latest camera image
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        return config
    }

    /**
     * Add an augmented image
     */
    fun addAugmentedImage(requestId: String, arImage: ArImage) {
        // If the name of the image is found in the loaded names map. We can
        // assume that it has been loaded into the image database and is ready
        // to process as an augmented image
        val name = arImage.name
        // This checks only the names read from the text file, not the database contents.
        if (imageNames.indexOf(name) >= 0) {
            // The same image can be added more than once. removeAugmentedImage drops one entry per
            // call.
            arImages.add(arImage)
            sceneListener?.onImageAdded(requestId)
        } else if (arImage.useFallback) {
            // Otherwise, we should check if the fallback has been set so that
            // we can dynamically load it from the provided path
            try {
                arSceneView.session?.let { session ->
                    val config = session.config
                    val database = config.augmentedImageDatabase
                    database?.addImage(
                        name,
                        arImage.bitmap
                    )
                    config.augmentedImageDatabase = database
                    // Reconfiguring is needed so that the image added to the database takes
                    // effect.
                    session.configure(config)
                    arImages.add(arImage)
                    sceneListener?.onImageAdded(requestId)
                } ?: sceneListener?.onImageError(
                    requestId,
                    "Failed to register fallback image null session on scene view"
                )
            } catch (e: Exception) {
                sceneListener?.onImageError(requestId, "Failed to register fallback image")
            }
        } else {
            sceneListener?.onImageError(
                requestId,
                "Image does not exist in database and not using fallback"
            )
        }
    }

    /**
     * Remove an augmented image if it exists
     */
    fun removeAugmentedImage(requestId: String, imageName: String) {
        // Only the first entry with this name is removed.
        val index = arImages.indexOfFirst { it.name == imageName }
        if (index != -1) {
            arImages.removeAt(index)
            sceneListener?.onImageRemoved(requestId)
        } else {
            sceneListener?.onImageNotFound(requestId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set the listeners for reporting events back to the attached context
        sceneListener = context as? ArSceneCallbacks
        // Each interface is optional. If the context does not implement it, those events are
        // silently dropped.
        pixelCallback = context as? PixelCallback
        resumeCallback = context as? ResumeCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Remove the plane discovery dialog
        planeDiscoveryController.hide()
        planeDiscoveryController.setInstructionView(null)

        // Disable the permission request function provided by the ArFragment
        canRequestDangerousPermissions = false
        return rootView
    }

    override fun onPause() {
        super.onPause()
        arSceneView.pause()
        // quitSafely lets messages that are already due finish. Clearing the handler makes later
        // captures no-ops until onResume.
        pixelThread?.quitSafely()
        pixelThread = null
        pixelHandler = null
    }

    override fun onResume() {
        super.onResume()
        arSceneView.resume()

        // Immediately initialize the pixel copy handler on resume
        pixelThread = HandlerThread("pixelHandler").apply { start() }
        // This replaces any handler created in configureSession.
        pixelHandler = pixelThread?.looper?.let { Handler(it) }
        resumeCallback?.onResumed()
    }

    override fun onUpdate(frameTime: FrameTime?) {
        // Before the first camera frame there is nothing to report.
        val frame = arSceneView.arFrame ?: return
        try {
            sceneListener?.onCameraUpdated(frame.camera)

            // Report every plane that ARCore is tracking back to the listener
            arSceneView?.session?.getAllTrackables(Plane::class.java)?.let { planes ->
                activity?.runOnUiThread {
                    // The planes are gathered on the render thread but read here on the UI thread,
                    // so tracking state is checked when this runs.
                    for (plane in planes) {
                        if (plane.trackingState == TrackingState.TRACKING) {
                            sceneListener?.onPlaneTracked(plane)
                        }
                    }
                }
            }

            // Notify of any updated tracked images that have been added
            frame.getUpdatedTrackables(AugmentedImage::class.java)?.forEach { image ->
                if (image.trackingState == TrackingState.TRACKING) {
                    activity?.runOnUiThread {
                        // Images in the database that were never registered through
                        // addAugmentedImage are not reported.
                        val exists = arImages.any { it.name == image.name }
                        if (exists) {
                            // Both events fire on every frame in which a registered image updates
                            // while tracking.
                            sceneListener?.onAugmentedImageFound(image)
                            sceneListener?.onAugmentedImageTracking(image)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.reportWithTag(
                ArImageFragment::class.java,
                "Unable to render frame",
                e
            )
        }
    }

    // Permission requests are not handled by this fragment
    override fun requestDangerousPermissions() {
        // No Op
    }
}
