package com.evtetec.play.ui.gamescreen

import activitylookup.ActivityLookup
import activitytype.ActivityTypeStore
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.notification.PlayNotification
import app.notification2.NotificationActivity
import app.result.BatteryMonitor
import app.result.LocaleUtils
import app.util2.LocationLookup
import availability.SegmentStore
import base.BaseApplication
import beacontracking.BeaconTrackingSession
import bundles.BundleAssetManager
import com.evtetec.play.R
import com.evtetec.play.api.database.game.model.PackRequirementEntity
import com.evtetec.play.api.database.player.model.Player
import com.evtetec.play.commons.unity.PlayUnityClient
import com.evtetec.play.ui.gamescreen.camera.CameraManager
import com.evtetec.play.ui.gamescreen.camera.CameraView
import com.evtetec.play.ui.gamescreen.model.dto.ArPlanePayload
import com.evtetec.play.ui.gamescreen.model.dto.ArSessionInitPayload
import com.evtetec.play.ui.gamescreen.model.dto.CameraAverageColorResponse
import com.evtetec.play.ui.gamescreen.model.dto.CameraCaptureResponse
import com.evtetec.play.ui.gamescreen.model.dto.CameraPayload
import com.evtetec.play.ui.gamescreen.model.dto.CameraResponse
import com.evtetec.play.ui.gamescreen.model.dto.CameraStatusResponse
import com.evtetec.play.ui.gamescreen.model.dto.FileReadResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameErrorPayload
import com.evtetec.play.ui.gamescreen.model.dto.JsMessage
import com.evtetec.play.ui.gamescreen.model.dto.JsQuestionResponse
import com.evtetec.play.ui.gamescreen.model.dto.LocalStoragePayload
import com.evtetec.play.ui.gamescreen.model.dto.ShopModulePayload
import com.evtetec.play.ui.gamescreen.model.dto.ShowControlPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaDefaultResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaInitResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaQuestionWithTypeAndTagsPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaResetDeckPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaTaggedAndTypedQuestionResponse
import com.evtetec.play.ui.purchase.ShopActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import device.observers.isAnyAccessibilityFeedbackEnabled
import game.PlayfileLookup
import game.RideController
import game.RideRepository
import gameboard.GameBoard
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import progress.ProgressStore
import ride.RideProxy
import ride.RideTracker
import ridememory.RideMemory
import ridememory.RideTutorialRepository
import shard.firebase.ConfigManager
import tracker.EmbeddedTracker
import trivia.PlayfileViewModel
import trivia.TriviaDetailManager
import triviaexperience.TriviaExperienceApi
import triviastore.TriviaStore

/**
 * The game screen: the game's page (the intent's data) runs in a web view and asks the app for
 * storage, camera and player data through the bridge; every request gets an answer.
 */
class GameScreenActivity : NotificationActivity() {

    // The members DaggerAppComponent's inject sets beyond the notification screen's.
    @Inject
    lateinit var triviaStore: TriviaStore

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var triviaDetailManager: TriviaDetailManager

    @Inject
    lateinit var playfileViewModel: PlayfileViewModel

    @Inject
    lateinit var beaconAdvertiser: BluetoothAdvertiser

    @Inject
    lateinit var gameBundleManager: GameBundleManager

    @Inject
    lateinit var rideRepository: RideRepository

    @Inject
    lateinit var rideController: RideController

    @Inject
    lateinit var playfileLookup: PlayfileLookup

    @Inject
    lateinit var rideMemory: RideMemory

    @Inject
    lateinit var configStore: ConfigManager

    @Inject
    lateinit var activityTypeStore: ActivityTypeStore

    @Inject
    lateinit var activityLookup: ActivityLookup

    @Inject
    lateinit var segmentStore: SegmentStore

    @Inject
    lateinit var beaconTrackingSession: BeaconTrackingSession

    @Inject
    lateinit var rideTracker: RideTracker

    @Inject
    lateinit var batteryMonitor: BatteryMonitor

    @Inject
    lateinit var progressStore: ProgressStore

    @Inject
    lateinit var playUnityClient: PlayUnityClient

    @Inject
    lateinit var bundleAssetManager: BundleAssetManager

    @Inject
    lateinit var rideProxy: RideProxy

    @Inject
    lateinit var embeddedTracker: EmbeddedTracker

    @Inject
    lateinit var jsonSerializer: Gson

    @Inject
    lateinit var triviaExperienceApis: List<TriviaExperienceApi>

    @Inject
    lateinit var rideTutorialRepository: RideTutorialRepository

    val playGameJSCommunication by lazy { PlayGameJSCommunication(this, findViewById(R.id.webView)) }
    val gameId: String? by lazy { intent.getStringExtra(EXTRA_GAME_ID) }
    val locationId: String? by lazy { intent.getStringExtra(EXTRA_LOCATION_ID) }
    var players: List<Player?>? = null
    private var cameraManager: CameraManager? = null
    private var cameraRequestId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).applicationComponent.activityComponent().inject(this)
        setContentView(R.layout.activity_game_screen)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(playGameJSCommunication, "PlayApi")
        intent.dataString?.let { webView.loadUrl(it) }
    }

    override fun onItemClick(notification: PlayNotification?) {}

    fun onBridgeMessage(message: JsMessage) {
        val payload = message.payload ?: com.google.gson.JsonObject()
        when (message.command) {
            COMMAND_STORAGE_WRITE, COMMAND_STORAGE_READ -> {
                payload.addProperty("requestId", message.requestId)
                payload.addProperty("command", message.command)
                handleStorage(Gson().fromJson(payload, LocalStoragePayload::class.java))
            }
            COMMAND_CAMERA_STATUS -> playGameJSCommunication.send(message.requestId, CameraStatusResponse(
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    CameraStatusResponse.STATUS_AUTHORIZED else CameraStatusResponse.STATUS_NOT_DETERMINED))
            COMMAND_CAMERA_START -> startCamera(Gson().fromJson(payload, CameraPayload::class.java).cameraType, message.requestId)
            COMMAND_CAMERA_CAPTURE -> cameraManager?.let {
                cameraRequestId = message.requestId
                it.init()
            } ?: reportFailure(message.requestId, isRetryable = true, message = "Camera not started")
            COMMAND_SET_PLAYERS -> {
                players = Gson().fromJson(payload.get("players"), PlayerListTypeToken().type)
                playGameJSCommunication.send(message.requestId, null)
            }
            COMMAND_TRIVIA_INIT, COMMAND_TRIVIA_QUESTIONS, COMMAND_TRIVIA_ANSWER, COMMAND_TRIVIA_RESET_DECK -> handleTrivia(message, payload)
            COMMAND_SHOP -> openShop(message.requestId, ShopModulePayload.parse(payload))
            else -> reportFailure(message.requestId, isRetryable = false, message = "Unknown command ${message.command}")
        }
    }

    /**
     * The camera shows behind the page; cameraType 2 is the front camera. The start is answered
     * unless the camera already reported it can't open.
     */
    private fun startCamera(cameraType: Int?, requestId: String) {
        cameraRequestId = requestId
        val manager = cameraManager ?: CameraManager.create(this, cameraListener, cameraListener).also {
            cameraManager = it
            lifecycle.addObserver(it)
        }
        val frame = findViewById<android.view.ViewGroup>(R.id.frameLayout)
        val cameraView = frame.findViewById(R.id.gameCamera)
            ?: (layoutInflater.inflate(R.layout.game_screen_camera, frame, false) as CameraView).also { frame.addView(it) }
        manager.subscribe(cameraView, regionY = cameraType, torchOn = false)
        playGameJSCommunication.send(requestId, CameraResponse(true))
    }

    /**
     * The camera back ends hand a taken picture to onFailure with the screen rotation, and report
     * to onPreviewReady that no camera could be opened or a capture failed.
     */
    private val cameraListener = object : CameraManager.CameraListener, CameraManager.ColorListener {
        override fun onStateChanged(torchOn: Boolean, active: Boolean) {}
        override fun onFailure(message: String, code: Int) =
            playGameJSCommunication.send(cameraRequestId, CameraCaptureResponse(message, code.toString()))
        override fun onPreviewReady() = reportFailure(cameraRequestId, isRetryable = true, message = "Camera unavailable")
        override fun onNoTorch() {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onColorAveraged(colorResponse: CameraAverageColorResponse) {}
    }

    /**
     * Each game keeps its own files; a read of a file never written fails.
     */
    private fun handleStorage(request: LocalStoragePayload) {
        val file = File(File(filesDir, "games/$gameId"), request.fileName)
        if (request.command == COMMAND_STORAGE_WRITE) {
            file.parentFile?.mkdirs()
            file.writeText(request.data ?: "")
            playGameJSCommunication.send(request.requestId, null)
        } else if (file.exists()) {
            playGameJSCommunication.send(request.requestId, FileReadResponse(file.readText(), request.fileName))
        } else {
            reportFailure(request.requestId, isRetryable = false, message = "No file ${request.fileName}")
        }
    }

    /**
     * The trivia requests of a trivia game at the screen's location, answered once the component's
     * trivia API has read or written the database.
     */
    private fun handleTrivia(message: JsMessage, payload: JsonObject) {
        payload.addProperty("requestId", message.requestId)
        payload.addProperty("command", message.command)
        val trivia = triviaExperienceApis.first()
        lifecycleScope.launch {
            playGameJSCommunication.send(message.requestId, when (message.command) {
                COMMAND_TRIVIA_INIT -> locationId?.let { location -> gameId?.let { trivia.getCategories(it, location) } }?.let { (game, categories) ->
                    TriviaInitResponse(gameLocationId = game.locationId, gameLocation = game.title,
                        deviceLanguage = LocaleUtils.getLocalizedLanguage(),
                        isAccessibilityEnabled = isAnyAccessibilityFeedbackEnabled(), triviaCategories = categories)
                } ?: return@launch reportFailure(message.requestId, isRetryable = true, message = "No trivia $gameId")
                COMMAND_TRIVIA_QUESTIONS -> Gson().fromJson(payload, TriviaQuestionWithTypeAndTagsPayload::class.java).let { request ->
                    JsQuestionResponse(trivia.getQuestions(request.tagRequest?.tags, request.types, request.nQuestions)
                        .map(TriviaTaggedAndTypedQuestionResponse::parse))
                }
                COMMAND_TRIVIA_ANSWER -> Gson().fromJson(payload, TriviaPayload::class.java).let { answer ->
                    TriviaDefaultResponse(success = true).also { trivia.answer(answer.questionId, answer.isCorrect) }
                }
                else -> TriviaDefaultResponse(success = true)
                    .also { trivia.resetDeck(Gson().fromJson(payload, TriviaResetDeckPayload::class.java).tagRequest.tags) }
            })
        }
    }

    /** The page's shop request opens the game's shop (keyed by the game) at the content and product it names. */
    private fun openShop(requestId: String, request: ShopModulePayload?) {
        val park = LocationLookup.findLocation(locationId)?.let { LocationLookup.findPark(it) }
        startActivity(Intent(this, ShopActivity::class.java).putExtra("shopId", gameId).putExtra("gameId", gameId)
            .putExtra("locationId", locationId).putExtra("parkId", park?.id).putExtra("startedFromGame", true)
            .putExtra("selectedGameContentReferenceId", request?.contentId)
            .putExtra("selectedProductReferenceId", request?.productId))
        playGameJSCommunication.send(requestId, null)
    }

    fun reportFailure(requestId: String?, isRetryable: Boolean, message: String) {
        playGameJSCommunication.reply(requestId, if (isRetryable) "retry" else "error", GameErrorPayload(message))
    }

    /**
     * A pack is open when its requirements are off or empty; any requirement it has stays unmet
     * here, so the page is told the pack is locked.
     */
    fun requestContentAccess(handler: (Boolean?) -> Unit, packId: String, requirement: PackRequirementEntity) {
        handler(requirement.requirementsEnabled != true || requirement.parsedRequirements.isEmpty())
    }

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val COMMAND_STORAGE_WRITE = "LOCAL_STORAGE_WRITE"
        const val COMMAND_STORAGE_READ = "LOCAL_STORAGE_READ"
        const val COMMAND_CAMERA_STATUS = "CAMERA_STATUS"
        const val COMMAND_SET_PLAYERS = "SET_PLAYERS"
        const val COMMAND_CAMERA_START = "CAMERA_START"
        const val COMMAND_CAMERA_CAPTURE = "CAMERA_CAPTURE"
        const val EXTRA_LOCATION_ID = "location_id"
        const val COMMAND_TRIVIA_INIT = "TRIVIA_INIT"
        const val COMMAND_TRIVIA_QUESTIONS = "TRIVIA_QUESTIONS"
        const val COMMAND_TRIVIA_ANSWER = "TRIVIA_ANSWER"
        const val COMMAND_TRIVIA_RESET_DECK = "TRIVIA_RESET_DECK"
        const val COMMAND_SHOP = "SHOP_OPEN"

        @JvmStatic
        fun setCameraActive(activity: GameScreenActivity, active: Boolean) {
            activity.cameraManager?.isActive = active
        }

        // The screen holds no AR session or show-control receiver, so these requests are refused.
        @JvmStatic
        fun handleArSessionInit(activity: GameScreenActivity, payload: ArSessionInitPayload) =
            activity.reportFailure(payload.requestId, isRetryable = false, message = "No AR session")

        @JvmStatic
        fun handleArPlane(activity: GameScreenActivity, payload: ArPlanePayload) =
            activity.reportFailure(payload.requestId, isRetryable = false, message = "No AR session")

        @JvmStatic
        internal fun handleShowControl(activity: GameScreenActivity, payload: ShowControlPayload) =
            activity.reportFailure(payload.requestId, isRetryable = false, message = "No show control")
    }
}
