package com.evtetec.play.ui.gamescreen

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.OrientationEventListener
import com.evtetec.play.ui.gamescreen.model.dto.AccelerationChangeResponse
import com.evtetec.play.ui.gamescreen.model.dto.Attitude
import com.evtetec.play.ui.gamescreen.model.dto.MicrophoneReadingsResponse
import com.evtetec.play.ui.gamescreen.model.dto.MotionChangesResponse
import com.evtetec.play.ui.gamescreen.model.dto.OrientationChangeResponse
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The device's readings a game follows, each sent to the page as an event named as its command:
 * the motion (the attitude from the rotation vector, the acceleration the guest gives the device
 * from the linear acceleration sensor), the orientation (from the accelerometer, on each change)
 * and the microphone's level (peak and average in dBFS, every tenth of a second).
 */
class DeviceReadings(private val activity: GameScreenActivity) : SensorEventListener {

    private val sensors = activity.getSystemService(SensorManager::class.java)
    private var attitude: Attitude? = null
    private var acceleration: AccelerationChangeResponse? = null
    private var orientation: String? = null
    private val orientationListener by lazy {
        object : OrientationEventListener(activity) {
            override fun onOrientationChanged(degrees: Int) {
                // 0 upright, 90 with the left side up, 180 upside down, 270 with the right side up.
                val name = ORIENTATIONS[(degrees + 45) / 90 % 4]
                if (degrees != ORIENTATION_UNKNOWN && name != orientation) {
                    orientation = name
                    activity.playGameJSCommunication.dispatch(GameScreenActivity.COMMAND_ORIENTATION, OrientationChangeResponse(name))
                }
            }
        }
    }
    private var recorder: AudioRecord? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Starts or stops following the command's readings; false when the device can't read them. */
    fun follow(command: String, on: Boolean): Boolean {
        stop(command)
        if (!on) return true
        return when (command) {
            GameScreenActivity.COMMAND_MOTION -> listOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_LINEAR_ACCELERATION)
                .map { sensors.getDefaultSensor(it) }.all { it != null && sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
            GameScreenActivity.COMMAND_ORIENTATION -> orientationListener.canDetectOrientation().also { if (it) orientationListener.enable() }
            else -> AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
                .takeIf { (it.state == AudioRecord.STATE_INITIALIZED).also { ready -> if (!ready) it.release() } }?.also {
                    recorder = it
                    it.startRecording()
                    handler.postDelayed(::readMicrophone, INTERVAL)
                } != null
        }
    }

    /** Stops following the command's readings, or all of them without a command. */
    fun stop(command: String? = null) {
        if (command == null || command == GameScreenActivity.COMMAND_MOTION) sensors.unregisterListener(this)
        if (command == null || command == GameScreenActivity.COMMAND_ORIENTATION) orientationListener.disable()
        if (command == null || command == GameScreenActivity.COMMAND_MICROPHONE) {
            handler.removeCallbacksAndMessages(null)
            recorder?.release()
            recorder = null
        }
    }

    /** The samples recorded since the last reading: the loudest one and the mean level. */
    private fun readMicrophone() {
        val record = recorder ?: return
        val samples = ShortArray(RATE * INTERVAL.toInt() / 1000)
        val read = record.read(samples, 0, samples.size, AudioRecord.READ_NON_BLOCKING)
        if (read > 0) {
            val heard = samples.take(read)
            activity.playGameJSCommunication.dispatch(GameScreenActivity.COMMAND_MICROPHONE, MicrophoneReadingsResponse(
                decibels(heard.maxOf { abs(it.toDouble()) }), decibels(sqrt(heard.sumOf { it.toDouble() * it } / read))))
        }
        handler.postDelayed(::readMicrophone, INTERVAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            val rotation = FloatArray(9).also { SensorManager.getRotationMatrixFromVector(it, event.values) }
            val (yaw, pitch, roll) = SensorManager.getOrientation(rotation, FloatArray(3))
            attitude = Attitude(pitch, roll, yaw)
        } else {
            acceleration = event.values.let { (x, y, z) -> AccelerationChangeResponse(x, y, z) }
        }
        val attitude = attitude ?: return
        val acceleration = acceleration ?: return
        activity.playGameJSCommunication.dispatch(GameScreenActivity.COMMAND_MOTION, MotionChangesResponse(attitude, acceleration))
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    private companion object {
        const val RATE = 44100
        const val INTERVAL = 100L
        val ORIENTATIONS = listOf("portrait", "landscapeRight", "portraitUpsideDown", "landscapeLeft")

        /** A level of 16-bit samples in decibels of full scale; silence is -160, as the quietest reading. */
        fun decibels(level: Double) = if (level > 0) (20 * log10(level / Short.MAX_VALUE)).toFloat() else -160f
    }
}
