/*
 * Chooses and drives a device camera: create checks each camera's hardware level and returns one
 * of two concrete subclasses, which implement open, resume, pause, release and init. The base
 * class holds the state both subclasses share, which is the view and region passed in through
 * subscribe, and it controls the torch through the system camera service. Activity lifecycle
 * events call onResume, onPause and onDestroy, which forward to the subclass and turn the torch
 * back on or off. Results leave through the two listener interfaces.
 */
package com.evtetec.play.ui.gamescreen.camera

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager.TorchCallback
import android.os.Build
import android.util.Log
import com.evtetec.play.ui.gamescreen.model.dto.CameraAverageColorResponse
import com.evtetec.play.ui.gamescreen.model.dto.CameraPayload
import com.evtetec.play.util.WeakHolder
import com.google.zxing.LuminanceSource

@Suppress("DEPRECATION")
abstract class CameraManager(
    activity: Activity,
    val colorListener: ColorListener,
    val cameraListener: CameraListener): LifecycleObserver {
    companion object {
        fun create(
            activity: Activity,
            colorListener: ColorListener,
            cameraListener: CameraListener
        ): CameraManager {
            val cameraManager =
                activity.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
            // A camera limited to the legacy hardware level is driven through the old Camera API
            val legacyCameraId = cameraManager.cameraIdList.find {
                val characteristics = cameraManager.getCameraCharacteristics(it)
                val supportedHardwareLevel = characteristics
                    .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

                supportedHardwareLevel?.let {level ->
                    level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                } ?: false
            }

            return if (legacyCameraId != null)
                Camera1Manager(activity, colorListener, cameraListener)
            else
                Camera2Manager(
                    activity,
                    colorListener,
                    cameraListener
                )
        }
    }

    /**
     * This is read through the WeakHolder delegate and declared nullable, so every use must handle
     * null.
     */
    val activity: Activity? by WeakHolder(activity)
    var cameraView: CameraView? = null
    var cameraRegion: CameraPayload.CameraRegion? = null
    var regionX: Int? = null
    var regionY: Int? = null
    /**
     * Only subscribe sets this and checks it, so open runs only for the first call while it is
     * true.
     */
    var isStarted = false
    var isActive = false
    var isTorchOn = false
    /** While set, each preview frame is read by it too: the game's barcode scan. */
    var frameReader: ((LuminanceSource) -> Unit)? = null
    /**
     * Remembers what enableTorch or disableTorch last asked for, so onResume can turn the torch
     * back on after a pause.
     */
    private var torchRequested = false
    private var resumeTorch = false

    /**
     * The value is resolved on first access, and lazy caches it, so a null activity at that moment
     * leaves this null for the manager's lifetime.
     */
    val cameraManager : android.hardware.camera2.CameraManager? by lazy {
        activity?.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager?
    }
    /**
     * This is built only on API 23 and later, where torch callbacks exist. On older versions it is
     * null and the lifecycle methods skip registration.
     */
    val torchCallback : TorchCallback? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            object: TorchCallback() {
                // Every torch change the platform reports updates isTorchOn, then reports onStart
                // or onStop, then the combined state.
                override fun onTorchModeChanged(cameraId: String?, enabled: Boolean) {
                    isTorchOn = enabled
                    if (isTorchOn) {
                        cameraListener.onStart()
                    } else {
                        cameraListener.onStop()
                    }
                    cameraListener.onStateChanged(isTorchOn, isActive)
                }
            }
        else null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resume()
        if (torchRequested)
            applyTorchMode(true)
        torchCallback?.let { cameraManager?.registerTorchCallback(it, null) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()
        torchCallback?.let { cameraManager?.unregisterTorchCallback(it) }
        if (torchRequested)
            resumeTorch = true
        applyTorchMode(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    abstract fun resume()
    abstract fun pause()
    abstract fun open()
    abstract fun release()
    abstract fun init()

    fun disableTorch() {
        torchRequested = false
        applyTorchMode(torchRequested)
    }

    fun enableTorch() {
        torchRequested = true
        applyTorchMode(torchRequested)
    }

    /**
     * Uses the first camera id that reports a flash unit, whichever camera the preview uses. With
     * no such id the listener gets onNoTorch. With a null cameraManager nothing happens.
     */
    fun applyTorchMode(torchOn: Boolean) {
        cameraManager?.let { manager ->
            val cameraId = manager.cameraIdList.find { id ->
                manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            }
            if (cameraId == null) {
                cameraListener.onNoTorch()
            } else {
                try {
                    manager.setTorchMode(cameraId, torchOn)
                } catch(e: Exception) {
                    Log.e(javaClass.simpleName, "Failed to activate torch")
                    // Clearing the request stops onResume from retrying a torch that failed.
                    torchRequested = false
                    cameraListener.onNoTorch()
                }

            }
        }
    }

    // regionSize is accepted but not stored
    fun subscribe(cameraView: CameraView, region: CameraPayload.CameraRegion? = null,
                  regionX: Int? = null, regionSize: Int? = null, regionY: Int?, torchOn: Boolean) {
        // Locking on this makes the check and set of isStarted atomic, so two concurrent calls
        // cannot both reach open.
        synchronized(this) {
            if (isStarted)
                return
            isStarted = true
            // Stores the flag without calling applyTorchMode.
            this.isTorchOn = torchOn
            this.cameraView = cameraView
            this.cameraRegion = region
            this.regionX = regionX
            this.regionY = regionY
            open()
        }
    }

    interface ColorListener {
        fun onColorAveraged(colorResponse: CameraAverageColorResponse)
    }

    interface CameraListener {
        fun onStateChanged(torchOn: Boolean, active: Boolean)
        fun onPictureTaken(imageData: String, rotation: Int)
        fun onCameraUnavailable()
        fun onNoTorch()
        fun onStart()
        fun onStop()
    }


}
