/*
 * Exercises the device-facing commands of GameScreenActivity's PlayApi bridge with Robolectric's
 * shadow camera, sensors and microphone, the beacon simulator, and a Unity player played by the
 * test. setUp binds the Unity service and registers a handler as its client; the handler records
 * each message meant for Unity in toUnity and answers it with " done" appended. openGame keeps the
 * ActivityController, so a test can pause and resume the screen, and caches the WebView shadow and
 * bridge that ask uses. Each test prepares its devices or data before openGame and then posts
 * requests, reading the last evaluated script.
 */
package com.evtetec.play.ui.gamescreen

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.webkit.WebView
import com.evtetec.play.R
import com.evtetec.play.commons.unity.LocalUnityService
import com.evtetec.play.ui.gamescreen.camera.CameraView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowWebView
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import java.time.Duration
import com.evtetec.play.ui.achievement.idleUntil

@RunWith(RobolectricTestRunner::class)
class GameScreenDevicesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** What reaches the Unity player through the service, which answers each message. */
    private val toUnity = ArrayList<String?>()

    @Before
    fun setUp() {
        val service = bindUnityService()
        // The Unity player: a client of the same service.
        val unity = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Only messages meant for Unity are handled; anything else the service delivers to
                // this client is ignored.
                if (msg.what != LocalUnityService.MSG_SEND_UNITY) return
                // The text sits in a Bundle under KEY_DATA; if either is missing, null is
                // recorded.
                val text = msg.data.getParcelable<Bundle>(LocalUnityService.KEY_DATA)?.getString(LocalUnityService.KEY_MESSAGE)
                toUnity.add(text)
                // Each message is answered as MSG_SEND_PLAY, and the page sees that answer as a
                // UNITY_MESSAGE event.
                service.send(Message.obtain(null, LocalUnityService.MSG_SEND_PLAY).apply {
                    data.putParcelable(LocalUnityService.KEY_DATA, Bundle().apply { putString(LocalUnityService.KEY_MESSAGE, "$text done") })
                })
            }
        })
        // Registering with replyTo set is what routes the service's Unity-bound messages to this
        // handler.
        service.send(Message.obtain(null, LocalUnityService.MSG_REGISTER_CLIENT).apply { replyTo = unity })
    }

    @After
    fun tearDown() {
        FirebaseApp.getInstance().delete()
    }

    private lateinit var page: ShadowWebView
    private lateinit var bridge: PlayGameJSCommunication
    /**
     * Kept so a test can drive the screen's lifecycle after setup.
     */
    private lateinit var screen: ActivityController<GameScreenActivity>

    private fun openGame(): GameScreenActivity {
        val intent = Intent(app, GameScreenActivity::class.java).putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")
        screen = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup()
        val game = screen.get()
        page = shadowOf(game.findViewById<WebView>(R.id.webView))
        bridge = page.getJavascriptInterface("PlayApi") as PlayGameJSCommunication
        return game
    }

    private fun ask(json: String): String {
        bridge.postMessage(json)
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the last evaluated script, which is still an earlier reply when this request
        // sends nothing at once.
        return page.lastEvaluatedJavascript
    }

    /**
     * The camera start is answered once the camera opens; its frames are read for a barcode; the torch lights;
     * back on the screen after a pause, the camera is open again.
     */
    @Test
    fun theCameraOpensReadsABarcodeAndLightsTheTorch() {
        // The camera2 side reports a legacy device with a flash. ShadowCamera adds camera 0 of the
        // older Camera API, whose parameters and preview callback CameraView's camera exposes to
        // the test.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo())
        val game = openGame()

        bridge.postMessage("""{"reqId":"1","command":"CAMERA_START","type":"request","payload":{"camera_type":1}}""")
        // The post is not idled, and the start's reply waits for the camera to open, so nothing
        // has been evaluated yet.
        assertTrue(page.lastEvaluatedJavascript.isNullOrEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"1","requestType":"CAMERA_START","type":"request","payload":{"success":true}"""))

        // A scan sends nothing until a code is seen, so the last script is still the camera
        // start's reply 1.
        assertTrue(ask("""{"reqId":"2","command":"BARCODE_SCAN","type":"request","payload":{"types":["qr_code"]}}""").contains(""""requestID":"1""""))
        // The frame is NV21: width × height luminance bytes, with dark code modules 0 and light
        // ones -1 (255), then half as many chroma bytes at -128, which is 0x80, no colour. A 640 ×
        // 480 preview gives 640 × 480 × 3 / 2 = 460800 bytes.
        val showCode = {
            val camera = game.findViewById<CameraView>(R.id.gameCamera).camera!!
            val size = camera.parameters.previewSize
            val code = QRCodeWriter().encode("castle-42", BarcodeFormat.QR_CODE, size.width, size.height)
            shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2) { i ->
                if (i >= size.width * size.height) -128 else if (code[i % size.width, i / size.width]) 0 else -1
            })
        }
        showCode()
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"2","requestType":"BARCODE_SCAN","type":"request","payload":{"data":"castle-42"}"""))

        // The characteristics above report a flash, and the torch answers with status true.
        assertTrue(ask("""{"reqId":"3","command":"TORCH_ON","type":"request"}""").contains(""""requestID":"3","requestType":"TORCH_ON","type":"request","payload":{"status":true}"""))

        // The lambda fetches the camera from the view on every call, so after the pause and resume
        // the second scan feeds the camera open at that point.
        screen.pause().resume()
        ask("""{"reqId":"4","command":"BARCODE_SCAN","type":"request","payload":{"types":["qr_code"]}}""")
        showCode()
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"4","requestType":"BARCODE_SCAN","type":"request","payload":{"data":"castle-42"}"""))
    }

    /** On a device that can't run ARCore the AR view itself reports it, and the page hears so. */
    @Test
    fun theArSessionOfTheGameIsNotCapableHere() {
        // Only g7's arDatabase is written; g7 has no other record in this test.
        FirebaseDatabase.getInstance().reference.child("game").child("g7").child("arDatabase").setValue("castle")
        openGame()

        val answer = ask("""{"reqId":"2","command":"AR_SESSION_INIT","type":"request"}""")
        assertTrue(answer, answer.contains(""""requestID":"2","requestType":"AR_SESSION_INIT","type":"request","payload":{"error":"AR not capable"},"status":"error""""))
        // With the session refused, AR_PLANE answers that there is no AR session.
        assertTrue(ask("""{"reqId":"1","command":"AR_PLANE","type":"request","payload":{"alignments":["horizontal"]}}""").contains("No AR session"))
        // Without a session no image joins the database, and none is tracked to be dropped.
        assertTrue(ask("""{"reqId":"3","command":"AR_IMAGE_TRACK","type":"request","payload":{"imageName":"castle","imagePath":"none.png","imageWidth":0.2,"useFallback":true}}""")
            .contains("Failed to register fallback image null session on scene view"))
        assertTrue(ask("""{"reqId":"4","command":"AR_IMAGE_UNREGISTER","type":"request","payload":{"imageName":"castle"}}""").contains("Image not tracked"))
    }

    /**
     * Builds a beacon with a fixed id1, id2 of 1 and the given minor as id3. rssi is its signal
     * strength, and record becomes its extra data fields.
     */
    private fun dBeacon(minor: Int, rssi: Int, vararg record: Long) = Beacon.Builder()
        .setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3(minor.toString())
        .setManufacturer(0x183).setTxPower(-59).setRssi(rssi).setExtraDataFields(record.toList()).build()

    /**
     * The game's show is controlled by the beacons the started tracker hears: one tells the
     * show's state (interaction 7, ready for a request), another its data.
     */
    @Test
    fun theShowOfTheGamesLocationIsAnsweredFromItsBeacons() {
        val root = FirebaseDatabase.getInstance().reference
        // Experience e1 of castle has id 7, the interaction the test's comment gives the state
        // beacon; fireworks is the name SHOW_CONTROL asks for.
        root.child("location/castle").setValue(mapOf("type" to "land", "name" to "Castle",
            "experiences" to mapOf("e1" to mapOf("id" to "7", "available" to true, "name" to "fireworks"))))
        root.child("game/g7").setValue(mapOf("title" to "Space Hunt", "description" to "", "locations" to mapOf("castle" to "castle")))
        BeaconManager.setBeaconSimulator { listOf(dBeacon(1, -60, 0x5, 3, 0, 7, 0b00000100), dBeacon(2, -70, 0x6, 4, 0, 7, 0x41, 0x42)) }
        // Two seconds of looper time pass before the screen opens, giving the tracker a chance to
        // hear the simulated beacons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        openGame()

        bridge.postMessage("""{"reqId":"1","command":"GAME_INIT","type":"request"}""")
        // The GAME_INIT reply comes after further work, so the looper runs until reply 1 appears
        // before any show request.
        idleUntil { page.lastEvaluatedJavascript.orEmpty().contains(""""requestID":"1"""") }
        // lagoon names no experience at castle, so no such show is near.
        assertTrue(ask("""{"reqId":"2","command":"SHOW_CONTROL","type":"request","payload":{"effectName":"lagoon","timeout":5}}""").contains("No show lagoon near"))
        val answer = ask("""{"reqId":"3","command":"SHOW_CONTROL","type":"request","payload":{"effectName":"fireworks","timeout":5}}""")
        // The rssi of -60 is that of the first beacon, minor 1.
        assertTrue(answer, answer.contains(""""payload":{"experienceName":"fireworks","rssi":-60,"data":"AAdBQg\u003d\u003d"},"status":"success""""))
        // Clearing the simulator keeps these beacons out of later tests.
        BeaconManager.setBeaconSimulator(null)
    }

    /** The page's message reaches the Unity player and its answer comes back to the page. */
    @Test
    fun thePageTalksToUnity() {
        openGame()
        // Idling lets the screen's own link to the Unity service settle before the message is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()

        ask("""{"reqId":"1","command":"UNITY_MESSAGE","type":"request","payload":{"message":"loadScene"}}""")
        assertEquals(listOf<String?>("loadScene"), toUnity)
        // The player got the text once, and its " done" answer comes back to the page as an event
        // rather than a reply.
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestType":"UNITY_MESSAGE","type":"event","payload":"loadScene done""""))
        assertTrue(ask("""{"reqId":"2","command":"UNITY_MESSAGE","type":"request","payload":{}}""").contains(""""payload":{"error":"No message"},"status":"error""""))
    }

    /**
     * The page follows the device's motion and orientation from its sensors, and the
     * microphone's level, each as events.
     */
    @Test
    fun theDeviceReadingsReachThePage() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // Shadow sensors for rotation vector, linear acceleration and accelerometer are added
        // before the screen opens; feel sends one event straight to the listeners of the given
        // sensor.
        val (rotation, motion, gravity) = listOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ACCELEROMETER)
            .map { ShadowSensor.newInstance(it).also(sensors::addSensor) }
        val feel = { sensor: Sensor, values: FloatArray -> sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensor).setValues(values).setTimestamp(1).build(), sensor) }
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read fills the buffer with samples alternating 16384 and 0. -6.0203347 equals
            // 20·log10(16384/32767), and -9.030635 is 3.0103 dB lower, the root mean square level
            // when half the samples are silent.
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean) =
                sizeInShorts.also { for (i in 0 until it) audioData[offsetInShorts + i] = if (i % 2 == 0) 16384 else 0 }
        })
        openGame()
        // The ending shared by the three subscription requests.
        val follow = """"type":"request","payload":{"event_type":"EVENT_TYPE_SUBSCRIBE"}}"""

        assertTrue(ask("""{"reqId":"1","command":"MOTION_CHANGES",$follow""").contains(""""requestID":"1""""))
        // Tipped 30 degrees about its x axis, and pushed along it.
        feel(rotation, floatArrayOf(0.25881904f, 0f, 0f, 0.9659258f))
        feel(motion, floatArrayOf(0.5f, 0f, 0f))
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestType":"MOTION_CHANGES","type":"event""""))
        assertTrue(page.lastEvaluatedJavascript.contains(""""userAcceleration":{"x":0.5,"y":0.0,"z":0.0}"""))
        // The event is a PlayApi.onMessage call, so stripping the call leaves its JSON argument.
        val attitude = JSONObject(page.lastEvaluatedJavascript.removePrefix("PlayApi.onMessage(").removeSuffix(")")).getJSONObject("payload").getJSONObject("attitude")
        // 0.25881904 is sin 15° and 0.9659258 is cos 15°, the half-angle quaternion of a 30° turn
        // about x, read back as pitch -π/6.
        assertEquals(-Math.PI / 6, attitude.getDouble("pitch"), 1e-3)

        ask("""{"reqId":"2","command":"ORIENTATION_CHANGE",$follow""")
        // Held with its left side up.
        feel(gravity, floatArrayOf(-9.81f, 0f, 0f))
        // All of gravity lies on -x, none on y or z, and the page hears landscapeRight.
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""payload":{"orientation":"landscapeRight"}"""))

        ask("""{"reqId":"3","command":"MICROPHONE_READINGS",$follow""")
        // 100 ms of looper time let the microphone readings run before the level is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""payload":{"peakPower":-6.0203347,"averagePeakPower":-9.030635}"""))
        // Clearing the source keeps these samples out of later tests.
        ShadowAudioRecord.clearSource()
    }
}
