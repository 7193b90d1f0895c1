/*
 * Hosts a game's web page in a WebView and is the native side of its PlayApi bridge.
 * onBridgeMessage routes each JsMessage by command to storage, camera, barcode, speech, AR,
 * beacon, Unity, trivia, achievement, content-access, shop, analytics, device-reading and
 * shard-database handlers. A request is answered through send with its requestId, or through
 * reportFailure as "retry" or "error". Ongoing feeds (AR frames, planes, images, device readings,
 * attraction data, pack access) leave through dispatch as named events. gameId, players and
 * location are shared state: GAME_INIT, SET_PLAYERS and GAME_ID_OVERRIDE change what later
 * commands answer. Rx work goes into the base screen's disposables and coroutines into
 * lifecycleScope.
 */
package com.evtetec.play.ui.gamescreen

import activitylookup.ActivityLookup
import activitytype.ActivityTypeStore
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Base64
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ar.ArImage
import app.arimage.ArImageFragment
import app.arscene.ArSceneCallbacks
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.notification.PlayNotification
import app.asset.GameAssetManager
import app.asset.readReferencedAssets
import app.result.Response2
import app.achievement.readResponse
import app.util2.LocationLookup
import api.ApiConfig
import com.evtetec.play.api.database.trivia.model.TriviaProgressStats
import com.evtetec.play.api.setting.model.FirebaseEnvironment
import com.evtetec.play.api.setting.model.GuestExperienceShardEnvironment
import com.evtetec.play.api.setting.model.ShardEnvironment
import com.evtetec.play.api.setting.model.TerritoryWarsShardEnvironment
import com.evtetec.play.ui.gamescreen.model.dto.AvatarConfigResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameAnalyticsActionEvent
import com.evtetec.play.ui.gamescreen.model.dto.GameAnalyticsPayload
import com.evtetec.play.ui.gamescreen.model.dto.GameAnalyticsStateEvent
import com.evtetec.play.ui.gamescreen.model.dto.GameExitViewResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameIdOverridePayload
import com.evtetec.play.ui.gamescreen.model.dto.GuestExpereinceAttractionResponse
import com.evtetec.play.ui.gamescreen.model.dto.GuestExperienceAttractionDataResponse
import com.evtetec.play.ui.gamescreen.model.dto.GuestExperienceAttractionPayload
import com.evtetec.play.ui.gamescreen.model.dto.HistoricalDataQueryPayload
import com.evtetec.play.ui.gamescreen.model.dto.TerritoryWarHistoricalDataResponse
import com.evtetec.play.ui.gamescreen.model.dto.TerritoryWarScheduledTimePayload
import com.evtetec.play.ui.gamescreen.model.dto.TerritoryWarScheduledTimeResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaAssetsResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaNumberOfQuestionResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaProgressAddStatsPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaProgressByContentIdPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaProgressByContentIdResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaProgressHistoryByContentIdResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaQuestionCountByTypesAndTagsPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaQuestionResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaQuestionsByIdPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaResetQuestionsByIdResponse
import com.evtetec.play.ui.gamescreen.model.dto.TurnOnTorchPayload
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import shard.firebase.ShardFirebaseApps
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.asset.model.GameReferencedAsset
import com.evtetec.play.api.database.game.model.GameContentRequirementsEntity
import com.evtetec.play.api.database.game.model.GameState
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.extensions.today
import com.evtetec.play.ui.gamescreen.model.dto.AchievementResponse
import com.evtetec.play.ui.gamescreen.model.dto.ExperienceResponse
import com.evtetec.play.ui.gamescreen.model.dto.FileListResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameAssetResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameAssetsPayload
import com.evtetec.play.ui.gamescreen.model.dto.GameAssetsResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameDataPayload
import com.evtetec.play.ui.gamescreen.model.dto.JsPlayerResponse
import com.evtetec.play.ui.gamescreen.model.dto.PlayerAchievementGrantedResponse
import com.evtetec.play.ui.gamescreen.model.dto.PlayerInfoResponse
import com.evtetec.play.ui.gamescreen.model.dto.PlayerManagementResponse
import com.evtetec.play.ui.gamescreen.model.dto.ReadAchievementsPayload
import com.evtetec.play.ui.gamescreen.model.dto.SubscriptionPayload
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import t4.PayloadFiller
import app.notification2.NotificationActivity
import app.result.BatteryMonitor
import app.result.LocaleUtils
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
import com.evtetec.play.ui.beacon.model.ArbitraryDataPacklet
import com.evtetec.play.ui.beacon.model.GameAdvancedDataPacklet
import com.evtetec.play.ui.beacon.model.ShowControlPacklet
import com.evtetec.play.ui.gamescreen.model.dto.ArImageTrackingPayload
import com.evtetec.play.ui.gamescreen.model.dto.ArImageUnregisterPayload
import com.evtetec.play.ui.gamescreen.model.dto.ArImageUpdateResponse
import com.evtetec.play.ui.gamescreen.model.dto.ArPlaneExtent
import com.evtetec.play.ui.gamescreen.model.dto.ArPlanePayload
import com.evtetec.play.ui.gamescreen.model.dto.ArPlaneResponse
import com.evtetec.play.ui.gamescreen.model.dto.ArSessionInitPayload
import com.evtetec.play.ui.gamescreen.model.dto.ArWorldCameraPosition
import com.evtetec.play.ui.gamescreen.model.dto.ArWorldResponse
import com.evtetec.play.ui.gamescreen.model.dto.BarcodePayload
import com.evtetec.play.ui.gamescreen.model.dto.BarcodeResponse
import com.evtetec.play.ui.gamescreen.model.dto.BeaconDataResponse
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
import com.evtetec.play.ui.gamescreen.model.dto.SavePhotoPayload
import com.evtetec.play.ui.gamescreen.model.dto.ShopModulePayload
import com.evtetec.play.ui.gamescreen.model.dto.ShowControlPayload
import com.evtetec.play.ui.gamescreen.model.dto.ShowControlResponse
import com.evtetec.play.ui.gamescreen.model.dto.SpeakText
import com.evtetec.play.ui.gamescreen.model.dto.SpeechEndResponse
import com.evtetec.play.ui.gamescreen.model.dto.StatusChangeResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaDefaultResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaInitResponse
import com.evtetec.play.ui.gamescreen.model.dto.TriviaPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaQuestionWithTypeAndTagsPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaResetDeckPayload
import com.evtetec.play.ui.gamescreen.model.dto.TriviaTaggedAndTypedQuestionResponse
import com.evtetec.play.ui.purchase.ShopActivity
import com.google.ar.core.AugmentedImage
import com.google.ar.core.Camera
import com.google.ar.core.Plane
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import device.observers.isAnyAccessibilityFeedbackEnabled
import game.PlayfileLookup
import game.RideController
import game.RideRepository
import gameboard.GameBoard
import java.io.File
import javax.inject.Inject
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
class GameScreenActivity : NotificationActivity(), ArSceneCallbacks {

    // The members DaggerAppComponent's inject sets beyond the notification screen's.
    @Inject
    lateinit var triviaStore: TriviaStore

    /**
     * The injected members below are filled by the activity component in onCreate, before any
     * bridge command can arrive.
     */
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

    /**
     * rideRepository, rideController and several other injected members are not read anywhere in
     * this class.
     */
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

    /**
     * Its beacon tracker's packlets answer BEACON_DATA and SHOW_CONTROL.
     */
    @Inject
    lateinit var beaconTrackingSession: BeaconTrackingSession

    @Inject
    lateinit var rideTracker: RideTracker

    @Inject
    lateinit var batteryMonitor: BatteryMonitor

    @Inject
    lateinit var progressStore: ProgressStore

    /**
     * Registered in onCreate and unregistered in onDestroy; it carries UNITY_MESSAGE both ways.
     */
    @Inject
    lateinit var playUnityClient: PlayUnityClient

    @Inject
    lateinit var bundleAssetManager: BundleAssetManager

    @Inject
    lateinit var rideProxy: RideProxy

    @Inject
    lateinit var embeddedTracker: EmbeddedTracker

    /**
     * Parses the saved game state, message payloads and several payload types. A few branches
     * build a fresh Gson instead.
     */
    @Inject
    lateinit var jsonSerializer: Gson

    /**
     * handleTrivia uses only the first element; an empty list makes first() throw
     * NoSuchElementException.
     */
    @Inject
    lateinit var triviaExperienceApis: List<TriviaExperienceApi>

    @Inject
    lateinit var rideTutorialRepository: RideTutorialRepository

    /**
     * Lazy so the WebView lookup waits for setContentView. Touching it before that would look for
     * the view before the layout exists.
     */
    val playGameJSCommunication by lazy { PlayGameJSCommunication(this, findViewById(R.id.webView)) }
    /** The game the screen plays: the intent's, unless the page names another one. */
    var gameId: String? = null
    /**
     * Read once from the intent. When null, startGame falls back to the game's first location and
     * TRIVIA_INIT fails.
     */
    val locationId: String? by lazy { intent.getStringExtra(EXTRA_LOCATION_ID) }
    /**
     * Set only by SET_PLAYERS. Null means the page never set players, which shouldUseAllPlayers
     * and playerId treat as the guest playing alone.
     */
    var players: List<Player?>? = null

    // What the game's init answer tells the page: set from the game as the database has it, and the session.
    var gameName: String? = null
    var location: Location? = null
    var featureFlags: HashMap<String, Any>? = null
    var sessionToken: String? = null
    /**
     * Read from the session on each access, never cached.
     */
    val profileId: String? get() = userSession.getUserId()

    /** The player the game plays for: the page's selected player, else the guest. */
    val playerId: String? get() = players?.firstOrNull { it?.selected == true }?.id ?: userSession.getUserId()

    /** The game's saved state: the data the page last sent, kept across launches. */
    var gameStateManager: GameState?
        get() = getSharedPreferences("game_states", MODE_PRIVATE).getString(gameId, null)?.let { jsonSerializer.fromJson(it, GameState::class.java) }
        set(state) = getSharedPreferences("game_states", MODE_PRIVATE).edit().putString(gameId, jsonSerializer.toJson(state)).apply()

    /**
     * Built on the first GAME_ASSETS request.
     */
    private val gameAssetManager by lazy { GameAssetManager(FirebaseDatabase.getInstance()) }
    /**
     * Maps each followed pack id to the access last sent to the page. Null means followed but not
     * yet sent, so the first value computed for a pack always differs and goes out.
     */
    private val followedPacks = HashMap<String, Boolean?>()
    /**
     * Null until cameraManager() first builds it for a start, torch or barcode request.
     */
    private var cameraManager: CameraManager? = null
    /**
     * The request that receives captures and camera failures. Each start, scan or capture
     * overwrites it, so only the latest such request gets those answers.
     */
    private var cameraRequestId: String? = null
    /**
     * Set only by CAMERA_START and answered when the camera reports it has opened.
     */
    private var cameraStartId: String? = null
    /**
     * Answered by onStateChanged or onNoTorch; a later torch command replaces it.
     */
    private var torchRequestId: String? = null
    /**
     * Created by the first SPEAK_TEXT and shut down in onDestroy.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Maps an utterance id (the request id) to its text so onDone can echo the text back. Entries
     * leave on done, on error or when speak is refused.
     */
    private val spokenTexts = HashMap<String, String>()
    /**
     * Empty until AR_PLANE sets it, so no plane events go out before that.
     */
    private var planeAlignments = emptyList<String>()
    /**
     * Lazy, but onDestroy's stop() creates it even when no reading command came first.
     */
    private val deviceReadings by lazy { DeviceReadings(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).applicationComponent.activityComponent().inject(this)
        // Read after injection. GAME_ID_OVERRIDE may replace it later, and the game lookups below
        // use the current value.
        gameId = intent.getStringExtra(EXTRA_GAME_ID)
        // Must run before anything touches playGameJSCommunication, whose lazy init looks up the
        // WebView.
        setContentView(R.layout.activity_game_screen)
        val webView = findViewById<WebView>(R.id.webView)
        // The page can reach the PlayApi object only with JavaScript enabled.
        webView.settings.javaScriptEnabled = true
        // Added before loadUrl, so PlayApi is already in place for the page load that follows.
        webView.addJavascriptInterface(playGameJSCommunication, "PlayApi")
        // A launch intent without data leaves the view blank.
        intent.dataString?.let { webView.loadUrl(it) }
        // Messages from the Unity player go to the page.
        playUnityClient.setMessageHandler { playGameJSCommunication.dispatch(COMMAND_UNITY_MESSAGE, it) }
        // Paired with unRegister in onDestroy.
        playUnityClient.register()
    }

    override fun onDestroy() {
        // Releases Unity, sensors, microphone and speech before the base screen tears down. stop()
        // with no command stops all readings.
        playUnityClient.unRegister()
        deviceReadings.stop()
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    /**
     * Notification taps do nothing on this screen.
     */
    override fun onItemClick(notification: PlayNotification?) {}

    fun onBridgeMessage(message: JsMessage) {
        // A missing payload becomes an empty object, so the get calls below return null instead of
        // throwing.
        val payload = message.payload ?: com.google.gson.JsonObject()
        when (message.command) {
            // All three go to handleStorage, which tells them apart by command.
            COMMAND_STORAGE_WRITE, COMMAND_STORAGE_READ, COMMAND_FILE_READ -> handleStorage(message.parse())
            // A granted permission reports authorized; denied and never-asked both report not
            // determined.
            COMMAND_CAMERA_STATUS -> playGameJSCommunication.send(message.requestId, CameraStatusResponse(
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    CameraStatusResponse.STATUS_AUTHORIZED else CameraStatusResponse.STATUS_NOT_DETERMINED))
            // cameraStartId is answered once the camera opens, while startCamera also stores the
            // same id as cameraRequestId for failures.
            COMMAND_CAMERA_START -> {
                cameraStartId = message.requestId
                startCamera(Gson().fromJson(payload, CameraPayload::class.java).cameraType, message.requestId)
            }
            // Needs a started camera. The answer arrives later under cameraRequestId, through
            // cameraListener's onPictureTaken or onCameraUnavailable.
            COMMAND_CAMERA_CAPTURE -> cameraManager?.let {
                cameraRequestId = message.requestId
                it.init()
            } ?: reportFailure(message.requestId, isRetryable = true, message = "Camera not started")
            // Unlike a capture, a torch request creates the camera manager if needed. The answer
            // comes from onStateChanged or onNoTorch.
            COMMAND_TORCH_ON, COMMAND_TORCH_OFF -> message.parse<TurnOnTorchPayload>().let { torch ->
                torchRequestId = torch.requestId
                if (torch.command == COMMAND_TORCH_ON) cameraManager().enableTorch() else cameraManager().disableTorch()
            }
            COMMAND_BARCODE_SCAN -> scanBarcode(message.parse())
            COMMAND_SAVE_PHOTO -> savePhoto(message.parse())
            // A payload SpeakText.parse can't read is answered with an error; otherwise speak
            // answers later.
            COMMAND_SPEAK_TEXT -> SpeakText.parse(payload)?.let { speak(message.requestId, it.text) }
                ?: reportFailure(message.requestId, isRetryable = false, message = "No text")
            // Both AR setup steps run in companion functions that take the activity explicitly.
            COMMAND_AR_SESSION_INIT -> handleArSessionInit(this, message.parse())
            COMMAND_AR_PLANE -> handleArPlane(this, message.parse())
            // Both need the fragment AR_SESSION_INIT adds; before that the request fails with no
            // retry.
            COMMAND_AR_IMAGE_TRACK, COMMAND_AR_IMAGE_UNREGISTER -> arFragment()?.let {
                if (message.command == COMMAND_AR_IMAGE_TRACK) message.parse<ArImageTrackingPayload>().run {
                    // The answer comes back through onImageAdded or onImageError under the same
                    // request id.
                    it.addAugmentedImage(requestId, ArImage(imageName, BitmapFactory.decodeFile(imagePath), imageWidth, useFallback))
                } else it.removeAugmentedImage(message.requestId, message.parse<ArImageUnregisterPayload>().imageName)
            } ?: reportFailure(message.requestId, isRetryable = false, message = "No AR session")
            // A payload that names no show fails; otherwise handleShowControl answers.
            COMMAND_SHOW_CONTROL -> ShowControlPayload.parse(message, Gson())?.let { handleShowControl(this, it) }
                ?: reportFailure(message.requestId, isRetryable = false, message = "No show named")
            // Picks the strongest unexpired game beacon. For example, with packlets at RSSI -70
            // and -55, the -55 one answers.
            COMMAND_BEACON_DATA -> beaconTrackingSession.beaconTracker.getPacklets().filterIsInstance<GameAdvancedDataPacklet>()
                .filter { !it.expired }.maxByOrNull { it.rssi }
                ?.let { playGameJSCommunication.send(message.requestId, BeaconDataResponse(it.interactionId, it.waypointId, it.rssi)) }
                ?: reportFailure(message.requestId, isRetryable = true, message = "No game beacon near")
            // Without a message the request fails. isEvent defaults to false when absent, and the
            // page is answered right after sending.
            COMMAND_UNITY_MESSAGE -> payload.get("message")?.asString?.let {
                playUnityClient.sendMessage(it, payload.get("isEvent")?.asBoolean ?: false)
                playGameJSCommunication.send(message.requestId, null)
            } ?: reportFailure(message.requestId, isRetryable = false, message = "No message")
            // Replaces the players wholesale. Gson turns a missing players field into null, which
            // returns the screen to the guest playing alone.
            COMMAND_SET_PLAYERS -> {
                players = Gson().fromJson(payload.get("players"), PlayerListTypeToken().type)
                playGameJSCommunication.send(message.requestId, null)
            }
            // The game's start, achievements, content, saved data, bundle files, assets and players.
            COMMAND_GAME_INIT -> startGame(message.requestId)
            // Answered on the UI thread through task classes, with only each achievement's id and
            // earned flag.
            COMMAND_READ_ACHIEVEMENTS -> message.parse<ReadAchievementsPayload>().let { request ->
                disposables?.add(readGameAchievements(request.playerId).subscribe(
                    { runOnUiThread(AchievementsUpdateTask(this, request.requestId, it.map { a -> AchievementResponse(a.id, a.earned) })) },
                    { runOnUiThread(AchievementReadFailureTask(this, request.requestId)) }))
            }
            COMMAND_GRANT_ACHIEVEMENT -> grantAchievement(message.requestId, message.parse())
            // With an event_type the page is subscribing to changes; without one it asks once and
            // ContentRequirementsConsumer handles the answer.
            COMMAND_CONTENT_ACCESS -> if (message.getEventType() != null) followContentAccess(message) else {
                val consumer = ContentRequirementsConsumer<Response2<GameContentRequirementsEntity>>(message.parse(), this)
                // firstElement takes only the current requirements, not later updates.
                disposables?.add(gameManager.getContentRequirements(gameId!!).firstElement().subscribe(consumer::accept))
            }
            // Overwrites the saved state for the current gameId, stamped with today's date.
            COMMAND_GAME_DATA -> {
                gameStateManager = GameState(updated = String.today(), state = message.parse<GameDataPayload>().data)
                playGameJSCommunication.send(message.requestId, null)
            }
            // Walks the bundle recursively and lists only files, each relative to the bundle root;
            // for example bundle/img/a.png is listed as img/a.png.
            COMMAND_FILE_LIST -> gameBundleManager.getBundleFolder(gameId!!)?.let { bundle ->
                playGameJSCommunication.send(message.requestId, FileListResponse(bundle.walk().filter { it.isFile }
                    .map { hashMapOf("fileName" to it.relativeTo(bundle).path) }.toList()))
            } ?: reportFailure(message.requestId, isRetryable = false, message = "No bundle for $gameId")
            COMMAND_GAME_ASSETS -> readGameAssets(message)
            COMMAND_PLAYER_INFO -> playGameJSCommunication.send(message.requestId, playerInfo())
            COMMAND_GET_PLAYERS -> playGameJSCommunication.send(message.requestId, JsPlayerResponse(players))
            // location is set by GAME_INIT, so before it the answer is null.
            COMMAND_EXPERIENCES -> playGameJSCommunication.send(message.requestId, location?.getShowControlExperiences(true)
                ?.map { ExperienceResponse(it.name, it.available, it.types.keys.firstOrNull(), it.id) })
            // One coroutine handler serves all trivia commands.
            COMMAND_TRIVIA_INIT, COMMAND_TRIVIA_QUESTIONS, COMMAND_TRIVIA_ANSWER, COMMAND_TRIVIA_RESET_DECK, COMMAND_TRIVIA_QUESTION_COUNT,
            COMMAND_TRIVIA_QUESTIONS_BY_ID, COMMAND_TRIVIA_RESET_QUESTIONS_BY_ID, COMMAND_TRIVIA_PROGRESS_ADD_STATS, COMMAND_TRIVIA_PROGRESS,
            COMMAND_TRIVIA_PROGRESS_HISTORY, COMMAND_TRIVIA_ASSETS -> handleTrivia(message)
            // parse may give null, in which case the shop still opens, without a preselected
            // content or product.
            COMMAND_SHOP -> openShop(message.requestId, ShopModulePayload.parse(payload))
            // The device's motion, orientation and microphone, followed as CONTENT_ACCESS is.
            COMMAND_MOTION, COMMAND_ORIENTATION, COMMAND_MICROPHONE ->
                if (deviceReadings.follow(message.command, SubscriptionPayload.parse(message, jsonSerializer)?.subscribe == true)) {
                    playGameJSCommunication.send(message.requestId, null)
                } else reportFailure(message.requestId, isRetryable = false, message = "No ${message.command} on this device")
            COMMAND_ANALYTICS_ACTION, COMMAND_ANALYTICS_STATE -> trackGameEvent(message)
            // The answer is sent before finish, so the page hears it while the view still exists.
            COMMAND_EXIT_VIEW -> {
                playGameJSCommunication.send(message.requestId, GameExitViewResponse(closeGame = true))
                finish()
            }
            COMMAND_AVATAR_CONFIG -> readAvatarConfig(message.requestId)
            // A null id fails and keeps the current game; otherwise later lookups, storage folders
            // and saved state use the new id.
            COMMAND_GAME_ID_OVERRIDE -> {
                val override: String? = message.parse<GameIdOverridePayload>().gameId
                gameId = override ?: return reportFailure(message.requestId, isRetryable = false, message = "No game named")
                playGameJSCommunication.send(message.requestId, null)
            }
            COMMAND_GUEST_EXPERIENCE_ATTRACTION -> followAttraction(message.parse())
            // The schedule lives at scheduledTime/<zone>. A non-string value answers with a null
            // time rather than failing.
            COMMAND_TERRITORY_WAR_SCHEDULED_TIME -> message.parse<TerritoryWarScheduledTimePayload>().let { request ->
                readTerritoryWar(request.requestId, "scheduledTime/${request.zone}") { TerritoryWarScheduledTimeResponse(it.value as? String) }
            }
            // Scores live at historicalData/<zone>/<date>/<sequence>. A missing faction score
            // makes the answer null, which readTerritoryWar reports as a retryable failure.
            COMMAND_TERRITORY_WAR_HISTORICAL_DATA -> HistoricalDataQueryPayload.parse(payload, jsonSerializer)?.let { query ->
                readTerritoryWar(message.requestId, "historicalData/${query.zone}/${query.date}/${query.sequence}") { scores ->
                    scores.child("factionOne").getValue(Int::class.java)?.let { one ->
                        scores.child("factionTwo").getValue(Int::class.java)?.let { TerritoryWarHistoricalDataResponse(one, it) }
                    }
                }
            } ?: reportFailure(message.requestId, isRetryable = false, message = "No territory war query")
            else -> reportFailure(message.requestId, isRetryable = false, message = "Unknown command ${message.command}")
        }
    }

    /**
     * The camera shows behind the page; cameraType 2 is the front camera. A start is answered
     * once the camera has opened, or when it can't open; with torchOn its frames are read.
     */
    private fun startCamera(cameraType: Int?, requestId: String, torchOn: Boolean = false) {
        // Overwrites cameraRequestId, so a capture still pending now answers this request instead.
        cameraRequestId = requestId
        // Builds the manager, if needed, before any camera view exists.
        val manager = cameraManager()
        val frame = findViewById<android.view.ViewGroup>(R.id.frameLayout)
        // Reuses a camera view already in frameLayout; only the first start inflates and adds one.
        val cameraView = frame.findViewById(R.id.gameCamera)
            ?: (layoutInflater.inflate(R.layout.game_screen_camera, frame, false) as CameraView).also { frame.addView(it) }
        // Once laid out, the view can size the preview.
        cameraView.post { manager.subscribe(cameraView, regionY = cameraType, torchOn = torchOn) }
    }

    /**
     * Built once and added as a lifecycle observer of the screen. cameraListener serves as both
     * its camera listener and its colour listener.
     */
    private fun cameraManager() = cameraManager ?: CameraManager.create(this, cameraListener, cameraListener).also {
        cameraManager = it
        lifecycle.addObserver(it)
    }

    /**
     * The camera back ends hand a taken picture to onPictureTaken with the screen rotation, report
     * to onCameraUnavailable that no camera could be opened or a capture failed, and to onStop that
     * the camera has opened; the torch's changes come to onStateChanged.
     */
    private val cameraListener = object : CameraManager.CameraListener, CameraManager.ColorListener {
        // Answers the last torch request with the torch state; active is not sent.
        override fun onStateChanged(torchOn: Boolean, active: Boolean) =
            playGameJSCommunication.send(torchRequestId, StatusChangeResponse(torchOn))
        // The rotation goes to the page as a string.
        override fun onPictureTaken(imageData: String, rotation: Int) =
            playGameJSCommunication.send(cameraRequestId, CameraCaptureResponse(imageData, rotation.toString()))
        // Reported as retryable, since another try may open the camera.
        override fun onCameraUnavailable() = reportFailure(cameraRequestId, isRetryable = true, message = "Camera unavailable")
        override fun onNoTorch() = reportFailure(torchRequestId, isRetryable = false, message = "No torch")
        // Camera start events and averaged colours are not passed to the page.
        override fun onStart() {}
        override fun onStop() = playGameJSCommunication.send(cameraStartId, CameraResponse(true))
        override fun onColorAveraged(colorResponse: CameraAverageColorResponse) {}
    }

    /**
     * Each game keeps its own files, and reads those of its bundle; a read of a file that isn't there fails.
     */
    private fun handleStorage(request: LocalStoragePayload) {
        // Writes and reads use games/<gameId> under filesDir. FILE_READ uses the game's bundle
        // folder instead and fails when the game has none.
        val folder = if (request.command != COMMAND_FILE_READ) File(filesDir, "games/$gameId") else gameBundleManager.getBundleFolder(gameId!!)
            ?: return reportFailure(request.requestId, isRetryable = false, message = "No bundle for $gameId")
        val file = File(folder, request.fileName)
        // Keeps names inside the folder. For example, ../g2/x from games/g1 resolves outside and
        // fails as missing, while sub/x passes; an empty name resolves to the folder itself and
        // fails too.
        if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
            return reportFailure(request.requestId, isRetryable = false, message = "No file ${request.fileName}")
        }
        if (request.command == COMMAND_STORAGE_WRITE) {
            // Creates nested folders for names like level/1.json.
            file.parentFile?.mkdirs()
            // Null data writes an empty file; Kotlin's writeText and readText both use UTF-8.
            file.writeText(request.data ?: "")
            playGameJSCommunication.send(request.requestId, null)
        } else if (file.exists()) {
            playGameJSCommunication.send(request.requestId, FileReadResponse(file.readText(), request.fileName))
        } else {
            reportFailure(request.requestId, isRetryable = false, message = "No file ${request.fileName}")
        }
    }

    /**
     * The back camera's frames are read for the requested formats (ZXing's names) until one
     * holds a barcode; the camera starts when the page has not started it.
     */
    private fun scanBarcode(request: BarcodePayload) {
        // Type names match ZXing formats ignoring case, for example qr_code to QR_CODE. Unknown
        // names are dropped, and only a list with no known names fails.
        val formats = request.types.mapNotNull { type -> BarcodeFormat.values().find { it.name.equals(type, ignoreCase = true) } }
        if (formats.isEmpty()) return reportFailure(request.requestId, isRetryable = false, message = "No barcode type")
        // Restricts decoding to the requested formats.
        val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats)) }
        // Replaces any earlier frame reader, so only the latest scan listens.
        cameraManager().frameReader = { frame ->
            try {
                // decodeWithState keeps the reader's hints across frames. A frame without a
                // barcode throws ReaderException, which is ignored so the next frame is tried.
                val text = reader.decodeWithState(BinaryBitmap(HybridBinarizer(frame))).text
                // The reader detaches itself after the first decoded frame, so one scan gets one
                // answer.
                cameraManager?.frameReader = null
                playGameJSCommunication.send(request.requestId, BarcodeResponse(text))
            } catch (e: ReaderException) {
            }
        }
        // Starting the camera here also points camera failures at this scan through
        // cameraRequestId.
        if (cameraManager?.isStarted != true) startCamera(CameraPayload.BACK_CAMERA, request.requestId, torchOn = true)
    }

    /** The page's picture (base64 JPEG) goes to the device's photo gallery. */
    private fun savePhoto(request: SavePhotoPayload) {
        // Base64.DEFAULT tolerates line breaks in the page's data.
        val bytes = Base64.decode(request.imageData, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // gameId becomes the gallery title. An undecodable image and a refused insert both answer
        // an error.
        if (bitmap != null && MediaStore.Images.Media.insertImage(contentResolver, bitmap, gameId, null) != null) {
            playGameJSCommunication.send(request.requestId, null)
        } else {
            reportFailure(request.requestId, isRetryable = false, message = "Photo not saved")
        }
    }

    /**
     * The text is spoken and the request answered when the speech ends; until the speech engine
     * is bound, the page is told to retry.
     */
    private fun speak(requestId: String, text: String) {
        // Built without an init listener, so speak may be refused while the engine is still
        // binding.
        val speech = textToSpeech ?: TextToSpeech(this, null).also { textToSpeech = it }
        // Set again on each call. Utterance ids are request ids, so onDone answers the request
        // whose text finished.
        speech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {}
            // Progress callbacks arrive off the main thread, so answers hop back through
            // runOnUiThread.
            override fun onDone(utteranceId: String) = runOnUiThread {
                playGameJSCommunication.send(utteranceId, SpeechEndResponse(spokenTexts.remove(utteranceId) ?: ""))
            }
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = runOnUiThread {
                spokenTexts.remove(utteranceId)
                reportFailure(utteranceId, isRetryable = true, message = "Speech failed")
            }
        })
        // Stored before speak, so a fast onDone can still find the text.
        spokenTexts[requestId] = text
        // QUEUE_ADD queues behind earlier texts rather than cutting them off.
        if (speech.speak(text, TextToSpeech.QUEUE_ADD, null, requestId) != TextToSpeech.SUCCESS) {
            spokenTexts.remove(requestId)
            reportFailure(requestId, isRetryable = true, message = "Speech unavailable")
        }
    }

    /**
     * The fragment handleArSessionInit adds under AR_FRAGMENT; null before that.
     */
    private fun arFragment() = supportFragmentManager.findFragmentByTag(AR_FRAGMENT) as? ArImageFragment

    /**
     * Answers the AR_SESSION_INIT request with a DefaultArWorldResponseSupplier once rendering
     * starts.
     */
    override fun onRenderStarted(requestId: String) = playGameJSCommunication.send(requestId, DefaultArWorldResponseSupplier())
    override fun onRenderFailed(requestId: String) = reportFailure(requestId, isRetryable = false, message = "AR not capable")
    override fun onImageAdded(requestId: String) = playGameJSCommunication.send(requestId, null)
    override fun onImageError(requestId: String, message: String) = reportFailure(requestId, isRetryable = false, message = message)
    override fun onImageRemoved(requestId: String) = playGameJSCommunication.send(requestId, null)
    override fun onImageNotFound(requestId: String) = reportFailure(requestId, isRetryable = false, message = "Image not tracked")
    /**
     * Each camera update becomes an AR_WORLD event: the pose's translation, the view matrix and a
     * projection with near plane 0.1 and far plane 100.
     */
    override fun onCameraUpdated(camera: Camera) = playGameJSCommunication.dispatch(EVENT_AR_WORLD, ArWorldResponse(
        camera.pose.run { ArWorldCameraPosition(tx(), ty(), tz()) },
        FloatArray(16).also { camera.getViewMatrix(it, 0) },
        FloatArray(16).also { camera.getProjectionMatrix(it, 0, 0.1f, 100f) }))

    /** Planes of the alignments the page asked for ("horizontal", "vertical"). */
    override fun onPlaneTracked(plane: Plane) {
        // Any plane that isn't vertical, including downward-facing ones, counts as horizontal.
        val alignment = if (plane.type == Plane.Type.VERTICAL) "vertical" else "horizontal"
        // The plane's id is its identity hash, which is stable for one Plane object. The extent's
        // y is 0 since a plane is flat.
        if (alignment in planeAlignments) playGameJSCommunication.dispatch(EVENT_AR_PLANE, ArPlaneResponse(
            System.identityHashCode(plane).toString(), alignment, plane.centerPose.run { floatArrayOf(tx(), ty(), tz()) },
            ArPlaneExtent(plane.extentX, 0f, plane.extentZ), FloatArray(16).also { plane.centerPose.toMatrix(it, 0) }))
    }

    /**
     * Found images and later tracking updates share one payload: name, extents and centre pose
     * matrix.
     */
    override fun onAugmentedImageFound(image: AugmentedImage) = dispatchImage(EVENT_AR_IMAGE_FOUND, image)
    override fun onAugmentedImageTracking(image: AugmentedImage) = dispatchImage(EVENT_AR_IMAGE_UPDATE, image)
    private fun dispatchImage(event: String, image: AugmentedImage) = playGameJSCommunication.dispatch(event,
        ArImageUpdateResponse(image.name, image.extentX, image.extentZ, FloatArray(16).also { image.centerPose.toMatrix(it, 0) }))

    /**
     * The trivia requests of a trivia game at the screen's location, answered once the component's
     * trivia API has read or written the database.
     */
    private fun handleTrivia(message: JsMessage) {
        // Only the first injected trivia API is used.
        val trivia = triviaExperienceApis.first()
        // Runs in lifecycleScope, so the work is cancelled when the screen is destroyed.
        lifecycleScope.launch {
            // Each branch builds the answer. Failing branches return from launch after
            // reportFailure, so no second answer goes out.
            playGameJSCommunication.send(message.requestId, when (message.command) {
                // Needs both locationId and gameId; a location the lookup can't find gives an
                // empty player location.
                COMMAND_TRIVIA_INIT -> locationId?.let { location -> gameId?.let { trivia.getCategories(it, location) } }?.let { (game, categories) ->
                    TriviaInitResponse(playerLocation = LocationLookup.findLocation(locationId)?.name ?: "", gameLocationId = game.locationId,
                        gameLocation = game.title, playerInfoRead = playerInfo(),
                        deviceLanguage = LocaleUtils.getLocalizedLanguage(),
                        isAccessibilityEnabled = isAnyAccessibilityFeedbackEnabled(), triviaCategories = categories)
                } ?: return@launch reportFailure(message.requestId, isRetryable = true, message = "No trivia $gameId")
                COMMAND_TRIVIA_QUESTIONS -> message.parse<TriviaQuestionWithTypeAndTagsPayload>().let { request ->
                    JsQuestionResponse(trivia.getQuestions(request.tagRequest?.tags, request.types, request.nQuestions)
                        .map(TriviaTaggedAndTypedQuestionResponse::parse))
                }
                // The answer is recorded before the success reply is sent, since also runs before
                // send.
                COMMAND_TRIVIA_ANSWER -> message.parse<TriviaPayload>().let { answer ->
                    TriviaDefaultResponse(success = true).also { trivia.answer(answer.questionId, answer.isCorrect) }
                }
                COMMAND_TRIVIA_RESET_DECK -> TriviaDefaultResponse(success = true)
                    .also { trivia.resetDeck(message.parse<TriviaResetDeckPayload>().tagRequest.tags) }
                COMMAND_TRIVIA_QUESTION_COUNT -> message.parse<TriviaQuestionCountByTypesAndTagsPayload>()
                    .let { TriviaNumberOfQuestionResponse(trivia.countQuestions(it.tagRequest.tags, it.types)) }
                COMMAND_TRIVIA_QUESTIONS_BY_ID -> JsQuestionResponse(trivia.getQuestionsById(message.parse<TriviaQuestionsByIdPayload>().identifiers)
                    .map(TriviaQuestionResponse::parse))
                // An empty result answers true with null. A result such as [q2] answers false with
                // [q2].
                COMMAND_TRIVIA_RESET_QUESTIONS_BY_ID -> trivia.resetQuestions(message.parse<TriviaQuestionsByIdPayload>().identifiers)
                    .let { missing -> TriviaResetQuestionsByIdResponse(missing.isEmpty(), missing.ifEmpty { null }) }
                COMMAND_TRIVIA_PROGRESS_ADD_STATS -> message.parse<TriviaProgressAddStatsPayload>().let { request ->
                    TriviaDefaultResponse(success = true).also { trivia.addProgressStats(request.contentId, request.stats.map {
                        TriviaProgressStats(it.questionId, it.points, it.dateAnswered, it.isCorrect, it.numberRound, it.numberQuestion)
                    }) }
                }
                // No progress for the content fails with no retry.
                COMMAND_TRIVIA_PROGRESS -> message.parse<TriviaProgressByContentIdPayload>().contentId.let { content ->
                    TriviaProgressByContentIdResponse(trivia.getProgress(content)
                        ?: return@launch reportFailure(message.requestId, isRetryable = false, message = "No progress in $content"))
                }
                COMMAND_TRIVIA_PROGRESS_HISTORY ->
                    TriviaProgressHistoryByContentIdResponse(trivia.getProgressHistory(message.parse<TriviaProgressByContentIdPayload>().contentId))
                // The category's colours, its assets as its images, and the logo and graphics heights of its config.
                else -> trivia.getAssets(locationId ?: "", message.payload?.get("identifier")?.asString ?: "").let { (colors, category) ->
                    TriviaAssetsResponse(colors.backgroundColor, colors.strokeColor, colors.remainingStrokeColor,
                        category?.assets?.map { (name, url) -> hashMapOf("name" to name, "url" to url) },
                        category?.config?.get("logoHeight")?.toString(), category?.config?.get("graphicsHeight")?.toString())
                }
            })
        }
    }

    /** The page's shop request opens the game's shop (keyed by the game) at the content and product it names. */
    private fun openShop(requestId: String, request: ShopModulePayload?) {
        // The park comes through the screen's location; without one, parkId is null.
        val park = LocationLookup.findLocation(locationId)?.let { LocationLookup.findPark(it) }
        // gameId serves as both the shop id and the game id.
        startActivity(Intent(this, ShopActivity::class.java).putExtra("shopId", gameId).putExtra("gameId", gameId)
            .putExtra("locationId", locationId).putExtra("parkId", park?.id).putExtra("startedFromGame", true)
            .putExtra("selectedGameContentReferenceId", request?.contentId)
            .putExtra("selectedProductReferenceId", request?.productId))
        // Answered as soon as the shop is started, not when it closes.
        playGameJSCommunication.send(requestId, null)
    }

    /** The page's analytics action or state goes to the screen's tracker, with its data and events. */
    private fun trackGameEvent(message: JsMessage) {
        // The command picks the event class the payload is parsed into.
        val event = GameAnalyticsPayload.parse(message.payload, if (message.command == COMMAND_ANALYTICS_ACTION)
            GameAnalyticsActionEvent::class.java else GameAnalyticsStateEvent::class.java, jsonSerializer)
        // A payload that can't be parsed, or one without eventType, fails.
        val name = event?.eventType ?: return reportFailure(message.requestId, isRetryable = false, message = "No event named")
        // The tracker adds the events to a context it can change.
        val context = HashMap(event.data.orEmpty())
        // Actions and states go to different tracker calls, each with the raw serialized data.
        if (event is GameAnalyticsActionEvent) getAnalytics().trackAction(name, context, event.serializedData)
        else getAnalytics().trackStateWithContext(name, context, event.serializedData)
        playGameJSCommunication.send(message.requestId, null)
    }

    /** The game's avatar editor (its theme and experience) in the guest's language, the app's avatars its defaults. */
    private fun readAvatarConfig(requestId: String) {
        // Two reads in a row, first the game's editor config and then all avatars, each taking
        // only the first value.
        disposables?.add(gameManager.getGame(gameId!!).firstElement().subscribe { response ->
            val editor = response.resultValue?.avatarEditorConfig
                ?: return@subscribe reportFailure(requestId, isRetryable = false, message = "No avatar editor in $gameId")
            // Each avatar's fields plus its key as id: key a1 holding {name: x} becomes {name: x,
            // id: a1}, and a non-map value gives just the id.
            disposables?.add(FirebaseDatabase.getInstance().reference.child("avatar").readResponse { avatars ->
                avatars.children.map { (it.value as? Map<*, *>).orEmpty() + ("id" to it.key) }
            }.firstElement().subscribe { avatars ->
                playGameJSCommunication.send(requestId, AvatarConfigResponse(editor.theme.orEmpty(), editor.experienceId.orEmpty(),
                    LocaleUtils.getLocalizedLanguage(), avatars.resultValue.orEmpty()))
            })
        })
    }

    /** The attraction's data in the guest experience shard goes to the page as an event, now and at each change. */
    @Suppress("UNCHECKED_CAST")
    private fun followAttraction(request: GuestExperienceAttractionPayload) {
        // Without an attraction the request fails. Otherwise it is answered at once with its name,
        // before any data arrives.
        val attraction: String = request.attraction ?: return reportFailure(request.requestId, isRetryable = false, message = "No attraction")
        playGameJSCommunication.send(request.requestId, GuestExpereinceAttractionResponse(attraction))
        // No firstElement here, so data events keep coming while the subscription lives. Values
        // that aren't maps send nothing.
        disposables?.add(shardDatabase(GuestExperienceShardEnvironment).reference.child("attraction").child(attraction)
            .readResponse { (it.value as? Map<String, Any>)?.let { data -> HashMap(data) } }
            .subscribe { it.resultValue?.let { data -> playGameJSCommunication.dispatch(EVENT_GUEST_EXPERIENCE_DATA, GuestExperienceAttractionDataResponse(data)) } })
    }

    /** The page's answer made once from the path of the territory war shard; it fails when none can be made (a schedule without a time is answered). */
    private fun <T : Any> readTerritoryWar(requestId: String, path: String, answer: (DataSnapshot) -> T?) {
        // firstElement makes this a single read; a null answer fails as retryable.
        disposables?.add(shardDatabase(TerritoryWarsShardEnvironment).reference.child(path).readResponse(answer).firstElement().subscribe { response ->
            response.resultValue?.let { playGameJSCommunication.send(requestId, it) }
                ?: reportFailure(requestId, isRetryable = true, message = "No territory war data at $path")
        })
    }

    /** The shard's database; the process's shard apps are built once (ShardFirebaseApps), in the default app's project. */
    private fun shardDatabase(shard: ShardEnvironment) = FirebaseDatabase.getInstance(FirebaseApp.getApps(this).find { it.name == shard.name }
        ?: FirebaseApp.getInstance().options.let { options ->
            ShardFirebaseApps(this, ApiConfig(FirebaseEnvironment(FirebaseApp.DEFAULT_APP_NAME, options.apiKey, options.projectId.orEmpty(),
                options.applicationId, options.databaseUrl.orEmpty(), options.gcmSenderId.orEmpty(),
                listOf(TerritoryWarsShardEnvironment, GuestExperienceShardEnvironment))), configStore).firebaseApps.first { it.name == shard.name }
        })

    /**
     * Failures go through reply, retryable ones as "retry" and others as "error"; a null requestId
     * is passed through as it is.
     */
    fun reportFailure(requestId: String?, isRetryable: Boolean, message: String) {
        playGameJSCommunication.reply(requestId, if (isRetryable) "retry" else "error", GameErrorPayload(message))
    }

    /**
     * A pack is open when its requirements are off or empty, else when the player meets each of them: an
     * achievement requirement once the player has earned the game's achievement it names; other kinds aren't met.
     */
    fun requestContentAccess(handler: (Boolean?) -> Unit, packId: String, requirement: PackRequirementEntity) {
        // Requirements are keyed by id, and only their values are checked.
        val required = requirement.parsedRequirements.values
        // Disabled (false or null) or empty requirements open the pack at once, without reading
        // achievements.
        if (requirement.requirementsEnabled != true || required.isEmpty()) return handler(true)
        // A failed achievement read closes the pack instead of erroring. For example, two
        // achievement requirements with one earned give false.
        disposables?.add(readGameAchievements(playerId).subscribe({ achievements ->
            handler(required.all { it.type == REQUIREMENT_ACHIEVEMENT && achievements.any { a -> a.id == it.value && a.earned } })
        }, { handler(false) }))
    }

    /**
     * With event_type EVENT_TYPE_SUBSCRIBE the page follows the access of the pack its params name: it is sent as
     * a CONTENT_ACCESS_CHANGED event, then again each time a grant changes it, until the page unsubscribes.
     */
    private fun followContentAccess(message: JsMessage) {
        val subscription = SubscriptionPayload.parse(message, jsonSerializer)
        val packId = subscription?.params?.get("packID") as? String
        if (subscription == null || packId == null) return reportFailure(message.requestId, isRetryable = false, message = "No pack to follow")
        // Subscribing again resets the pack to unsent, so its access goes out again; unsubscribing
        // drops it.
        if (subscription.subscribe) followedPacks[packId] = null else followedPacks.remove(packId)
        playGameJSCommunication.send(message.requestId, null)
        // Recomputes all followed packs, not only this one, but only changed values are sent.
        updateContentAccess()
    }

    /** Sends the access of each followed pack whose access is new or has changed. */
    private fun updateContentAccess() {
        // The keys are copied first, so handlers writing the map don't disturb the loop. Packs
        // missing from the requirements are skipped. A pack sent as true and computed true again
        // sends nothing.
        disposables?.add(gameManager.getContentRequirements(gameId!!).firstElement().subscribe { response ->
            followedPacks.keys.toList().forEach { pack ->
                response.resultValue?.parsedPacks?.get(pack)?.let { requirement ->
                    requestContentAccess({ open -> if (followedPacks.put(pack, open) != open) ContentAccessChangedHandler(this, pack)(open) }, pack, requirement)
                }
            }
        })
    }

    /**
     * The init answer: the game as the database has it (its name, feature flags and the screen's location, else
     * its first one, whose name stands for it when the locations hold it), the players and the guest's session.
     */
    private fun startGame(requestId: String) = lifecycleScope.launch {
        // Read inside the coroutine, before the game lookup starts; it goes into the init answer.
        sessionToken = userSession.getAuthToken()
        disposables?.add(gameManager.getGame(gameId!!).firstElement().subscribe { response ->
            val game = response.resultValue ?: return@subscribe reportFailure(requestId, isRetryable = false, message = "No game $gameId")
            gameName = game.title
            featureFlags = game.gameConfiguration?.gameInitConfig
            // Falls back to the game's first location key, then to an empty id.
            val gameLocationId = locationId ?: game.locations?.keys?.firstOrNull() ?: ""
            location = LocationLookup.findLocation(gameLocationId)
            // Given the player, the location's region id (empty when unknown), the platform and
            // the token, then fed the chosen location id.
            GameStateConsumer<Response2<String>>(this@GameScreenActivity, playerInfo(), requestId,
                location?.let { LocationLookup.findRegion(it)?.id } ?: "", PLATFORM, null, isHost = true, isSpectator = false,
                token = sessionToken).accept(Response2(gameLocationId))
        })
    }

    /** Without players set by the page, the guest plays alone. */
    fun shouldUseAllPlayers() = players == null

    /** The page's players of the id, as the page reads a player. */
    fun getPlayersById(id: String): List<PlayerManagementResponse>? = players?.filterNotNull()?.filter { it.id == id }?.map {
        // Empty entries are dropped. An id that matches none gives an empty list, which playerInfo
        // treats like no match; loggedInUser maps to the logged-in constants.
        PlayerManagementResponse(it.playerTag, identifier = it.id, avatar = it.avatarUrl,
            isLoggedIn = if (it.loggedInUser) PlayerManagementResponse.LOGGED_IN_TRUE else PlayerManagementResponse.LOGGED_IN_FALSE)
    }

    /** The player the game plays for, as the page reads a player. */
    private fun playerInfo() = PlayerInfoResponse(playerId?.let { getPlayersById(it)?.firstOrNull() }
        ?: PlayerManagementResponse(identifier = playerId ?: "", swid = userSession.getSwid(), isLoggedIn =
            if (userSession.isSignedIn()) PlayerManagementResponse.LOGGED_IN_TRUE else PlayerManagementResponse.LOGGED_IN_FALSE))

    /** The achievements defined at the game's locations as the player has them; a game the database lacks fails. */
    private fun readGameAchievements(playerId: String?): Single<List<Achievement>> =
        gameManager.getGame(gameId!!).firstOrError().map { requireNotNull(it.resultValue) { "No game $gameId" } }
            .flattenAsFlowable { it.locations?.keys.orEmpty() }
            .concatMapSingle { achievementManager.getLocationAchievements(playerId, it) }
            .concatMapIterable { it }.toList()

    /**
     * Earns the game's achievement for each player of the grant, then answers with the game's achievements as the
     * first of them has them, and tells the page of the packs this opens; an achievement the game lacks fails.
     */
    private fun grantAchievement(requestId: String, grant: PlayerAchievementGrantedResponse) {
        // Player ids come from the grant's map values, in map order.
        val playerIds = grant.formatPlayerIds().values.toList()
        // Players are granted one after another. An achievement id the game lacks makes first
        // throw, which fails the chain into the read-failure task.
        disposables?.add(Flowable.fromIterable(playerIds).concatMapSingle { player ->
            readGameAchievements(player).flatMap { achievements ->
                achievementManager.issueAchievement(player, achievements.first { it.id == grant.getAchievementId() }, gameId!!).firstOrError()
            }
        }.toList().flatMap { readGameAchievements(playerIds.firstOrNull()) }.subscribe(
            {
                // Access is rechecked after a grant, since packs can require achievements.
                runOnUiThread(AchievementsUpdateTask2(this, requestId, it.map { a -> AchievementResponse(a.id, a.earned) }))
                updateContentAccess()
            },
            { runOnUiThread(AchievementReadFailureTask2(this, requestId)) }))
    }

    /**
     * The addresses of the game's assets that the page names by the game's ids for them (letters and digits
     * only), read from gameAssets; when none can be read the request fails.
     */
    private fun readGameAssets(message: JsMessage) {
        // A payload that can't be parsed fails before any read.
        val request = GameAssetsPayload.parse(message, jsonSerializer)
            ?: return reportFailure(message.requestId, isRetryable = false, message = "Invalid asset ids")
        // Asset references are parsed from the game's assetsDto and kept only when the page asked
        // for their id.
        disposables?.add(gameManager.getGame(gameId!!).firstElement().subscribe { response ->
            val referenced = response.resultValue?.assetsDto.orEmpty().mapNotNull { GameReferencedAsset.parse(it) }
                .filter { it.gameAssetId in request.assetIds }
            // The read runs on the IO dispatcher, and the answer hops back to the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val assets = readReferencedAssets(referenced, gameAssetManager).resultValue
                runOnUiThread {
                    assets?.let { playGameJSCommunication.send(request.requestId, GameAssetsResponse(it.map { (id, asset) -> GameAssetResponse(id, asset!!.url) })) }
                        ?: reportFailure(request.requestId, isRetryable = false, message = "Unable to read assets")
                }
            }
        })
    }

    /** The message's payload with its request id and command, as the request type reads it. */
    private inline fun <reified T> JsMessage.parse(): T =
        jsonSerializer.fromJson((payload ?: JsonObject()).also { PayloadFiller.fill(this, it, "requestId", "command") }, T::class.java)

    /**
     * COMMAND_ strings are what the page sends; EVENT_ strings name outgoing dispatches.
     */
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val COMMAND_STORAGE_WRITE = "LOCAL_STORAGE_WRITE"
        const val COMMAND_STORAGE_READ = "LOCAL_STORAGE_READ"
        const val COMMAND_CAMERA_STATUS = "CAMERA_STATUS"
        const val COMMAND_SET_PLAYERS = "SET_PLAYERS"
        const val COMMAND_CAMERA_START = "CAMERA_START"
        const val COMMAND_CAMERA_CAPTURE = "CAMERA_CAPTURE"
        const val COMMAND_TORCH_ON = "TORCH_ON"
        const val COMMAND_TORCH_OFF = "TORCH_OFF"
        const val COMMAND_BARCODE_SCAN = "BARCODE_SCAN"
        const val COMMAND_SAVE_PHOTO = "SAVE_PHOTO"
        const val COMMAND_SPEAK_TEXT = "SPEAK_TEXT"
        const val COMMAND_AR_SESSION_INIT = "AR_SESSION_INIT"
        const val COMMAND_AR_PLANE = "AR_PLANE"
        const val COMMAND_AR_IMAGE_TRACK = "AR_IMAGE_TRACK"
        const val COMMAND_AR_IMAGE_UNREGISTER = "AR_IMAGE_UNREGISTER"
        const val COMMAND_UNITY_MESSAGE = "UNITY_MESSAGE"
        const val COMMAND_SHOW_CONTROL = "SHOW_CONTROL"
        const val COMMAND_BEACON_DATA = "BEACON_DATA"
        const val EVENT_AR_WORLD = "AR_WORLD"
        // Shares its string with COMMAND_AR_PLANE; one names the request, the other the outgoing
        // event.
        const val EVENT_AR_PLANE = "AR_PLANE"
        const val EVENT_AR_IMAGE_FOUND = "AR_IMAGE_FOUND"
        const val EVENT_AR_IMAGE_UPDATE = "AR_IMAGE_UPDATE"
        // The tag arFragment() uses to find the AR fragment.
        private const val AR_FRAGMENT = "ar"
        const val COMMAND_GAME_INIT = "GAME_INIT"
        const val COMMAND_READ_ACHIEVEMENTS = "READ_ACHIEVEMENTS"
        const val COMMAND_GRANT_ACHIEVEMENT = "GRANT_ACHIEVEMENT"
        const val COMMAND_CONTENT_ACCESS = "CONTENT_ACCESS"
        const val COMMAND_GAME_DATA = "GAME_DATA"
        const val COMMAND_FILE_LIST = "FILE_LIST"
        const val COMMAND_FILE_READ = "FILE_READ"
        const val COMMAND_GAME_ASSETS = "GAME_ASSETS"
        const val COMMAND_PLAYER_INFO = "PLAYER_INFO"
        const val COMMAND_GET_PLAYERS = "GET_PLAYERS"
        const val COMMAND_EXPERIENCES = "EXPERIENCES"
        // Only requirements of this type can ever be met.
        const val REQUIREMENT_ACHIEVEMENT = "achievement"
        // The platform name passed into the game init.
        const val PLATFORM = "android"
        const val EXTRA_LOCATION_ID = "location_id"
        const val COMMAND_TRIVIA_INIT = "TRIVIA_INIT"
        const val COMMAND_TRIVIA_QUESTIONS = "TRIVIA_QUESTIONS"
        const val COMMAND_TRIVIA_ANSWER = "TRIVIA_ANSWER"
        const val COMMAND_TRIVIA_RESET_DECK = "TRIVIA_RESET_DECK"
        const val COMMAND_SHOP = "SHOP_OPEN"
        // These three also name the readings that DeviceReadings' follow and stop act on.
        const val COMMAND_MOTION = "MOTION_CHANGES"
        const val COMMAND_ORIENTATION = "ORIENTATION_CHANGE"
        const val COMMAND_MICROPHONE = "MICROPHONE_READINGS"
        const val COMMAND_ANALYTICS_ACTION = "ANALYTICS_ACTION"
        const val COMMAND_ANALYTICS_STATE = "ANALYTICS_STATE"
        const val COMMAND_EXIT_VIEW = "EXIT_VIEW"
        const val COMMAND_AVATAR_CONFIG = "AVATAR_CONFIG"
        const val COMMAND_GAME_ID_OVERRIDE = "GAME_ID_OVERRIDE"
        const val COMMAND_GUEST_EXPERIENCE_ATTRACTION = "GUEST_EXPERIENCE_ATTRACTION"
        const val EVENT_GUEST_EXPERIENCE_DATA = "GUEST_EXPERIENCE_ATTRACTION_DATA"
        const val COMMAND_TERRITORY_WAR_SCHEDULED_TIME = "TERRITORY_WAR_SCHEDULED_TIME"
        const val COMMAND_TERRITORY_WAR_HISTORICAL_DATA = "TERRITORY_WAR_HISTORICAL_DATA"
        const val COMMAND_TRIVIA_QUESTION_COUNT = "TRIVIA_QUESTION_COUNT"
        const val COMMAND_TRIVIA_QUESTIONS_BY_ID = "TRIVIA_QUESTIONS_BY_ID"
        const val COMMAND_TRIVIA_RESET_QUESTIONS_BY_ID = "TRIVIA_RESET_QUESTIONS_BY_ID"
        const val COMMAND_TRIVIA_PROGRESS_ADD_STATS = "TRIVIA_PROGRESS_ADD_STATS"
        const val COMMAND_TRIVIA_PROGRESS = "TRIVIA_PROGRESS"
        const val COMMAND_TRIVIA_PROGRESS_HISTORY = "TRIVIA_PROGRESS_HISTORY"
        const val COMMAND_TRIVIA_ASSETS = "TRIVIA_ASSETS"

        // Static entry for callers holding the activity; it does nothing before the camera manager
        // exists.
        @JvmStatic
        fun setCameraActive(activity: GameScreenActivity, active: Boolean) {
            activity.cameraManager?.isActive = active
        }

        /**
         * The AR view goes behind the page and loads the game's image database (ar/<arDatabase>.imgdb
         * and its names, ar/<arDatabase>.txt); the view answers whether it renders.
         */
        @JvmStatic
        fun handleArSessionInit(activity: GameScreenActivity, payload: ArSessionInitPayload) {
            // The fragment is added whether or not the game names an AR database; without one,
            // both asset paths are null.
            activity.disposables?.add(activity.gameManager.getGame(activity.gameId!!).firstElement().subscribe { game ->
                val database = game.resultValue?.arDatabase
                // The request id goes into the fragment's arguments, and onRenderStarted and
                // onRenderFailed take a request id back.
                val fragment = ArImageFragment().apply { arguments = Bundle().apply { putString("requestId", payload.requestId) } }
                // commitNow makes the fragment exist before configureSession, and replace drops
                // any earlier AR fragment.
                activity.supportFragmentManager.beginTransaction().replace(R.id.frameLayout2, fragment, AR_FRAGMENT).commitNow()
                fragment.configureSession(database?.let { "ar/$it.imgdb" }, database?.let { "ar/$it.txt" }, true)
            })
        }

        @JvmStatic
        fun handleArPlane(activity: GameScreenActivity, payload: ArPlanePayload) {
            // Planes need a running session in the AR fragment.
            if (activity.arFragment()?.arSceneView?.session == null) {
                return activity.reportFailure(payload.requestId, isRetryable = false, message = "No AR session")
            }
            // Replaces earlier alignments; for example, setting [vertical] stops horizontal plane
            // events.
            activity.planeAlignments = payload.alignments
            activity.playGameJSCommunication.send(payload.requestId, null)
        }

        /**
         * The show is the game location's experience of the page's name: the nearest beacon telling
         * its state answers while it takes requests, with the data a beacon sends for it.
         */
        @JvmStatic
        internal fun handleShowControl(activity: GameScreenActivity, payload: ShowControlPayload) {
            // Looked up on the location GAME_INIT set, by the page's experience name.
            val id = activity.location?.getEffectIdFromName(payload.experienceName)?.id
            // Only unexpired packlets of that experience count.
            val packlets = activity.beaconTrackingSession.beaconTracker.getPacklets().filter { it.interactionId == id && !it.expired }
            // The strongest signal wins, as in BEACON_DATA; a show not taking requests answers its
            // status name as a retryable failure.
            val show = packlets.filterIsInstance<ShowControlPacklet>().maxByOrNull { it.rssi }
                ?: return activity.reportFailure(payload.requestId, isRetryable = true, message = "No show ${payload.experienceName} near")
            if (!show.isInteractive(null)) {
                return activity.reportFailure(payload.requestId, isRetryable = true, message = ShowControlPacklet.getStatusName(show.status))
            }
            // The first arbitrary-data packlet, if any, supplies the data.
            activity.playGameJSCommunication.send(payload.requestId, ShowControlResponse(payload.experienceName, show.rssi,
                packlets.filterIsInstance<ArbitraryDataPacklet>().firstOrNull()?.data, null))
        }
    }
}
