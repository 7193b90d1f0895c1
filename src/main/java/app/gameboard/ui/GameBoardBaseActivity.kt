package app.gameboard.ui

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import accessibility.LandAccessibilityAdapter.LandAccessibilityListener
import accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener
import app.result.Response2
import base.BaseApplication
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.play.R
import com.evtetec.play.api.database.gameboard.model.BaseGameBoardItem
import com.evtetec.play.api.database.gameboard.model.GameBoard
import com.evtetec.play.api.database.gameboard.model.GameBoardAnimatedItem
import com.evtetec.play.api.database.gameboard.model.GameBoardBackgroundItem
import com.evtetec.play.api.database.gameboard.model.GameBoardImageItem
import com.evtetec.play.api.database.gameboard.model.GameBoardItem
import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.GameBoardResizableItem
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.api.managers.marker.MarkerManager
import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel
import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel
import com.google.firebase.database.FirebaseDatabase

/**
 * The game board screen: the park's board, and over it the overlay, panel, header, footer and
 * sidebar that the board flips away to reveal. The park and game come from the intent's "PARK" and
 * "GAME" extras.
 */
abstract class GameBoardBaseActivity : AppCompatActivity(), LandAccessibilityListener,
    MarkerAccessibilityListener, DialogInterface.OnDismissListener {

    private val featureSwitches by lazy { FeatureSwitches(this) }
    private val tutorialNavigator by lazy { TutorialNavigator(this) }

    /**
     * The board last loaded, null until then.
     */
    protected var gameBoard: GameBoard? = null
        private set

    fun currentPark(): String? = intent.getStringExtra("PARK")

    fun currentGame(): String? = intent.getStringExtra("GAME")

    /**
     * The name of the marker last tapped, null until one is.
     */
    private var markerName: String? = null

    fun currentMarkerName(): String? = markerName

    fun featureSwitches(): FeatureSwitches = featureSwitches

    fun tutorialNavigator(): TutorialNavigator = tutorialNavigator

    fun sharedPreferences(): SharedPreferences = getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Flips the board away to reveal the game components.
     */
    abstract fun showBoard()

    abstract fun onBoardCleared()

    abstract fun onBoardDismissed()

    override fun onContentChanged() {
        super.onContentChanged()
        onContentReady()
    }

    /**
     * The layout is set: the components stay hidden until the board is shown, and the park's board
     * is loaded onto it, one view an item.
     */
    open fun onContentReady() {
        setOverlayVisible(false)
        setPanelVisible(false)
        setHeaderVisible(false)
        setFooterVisible(false)
        setSidebarVisible(false)
        currentPark()?.let { park ->
            (application as BaseApplication).applicationComponent.gameBoard().load(park) { board ->
                board.items.forEach { findViewById<ViewGroup>(R.id.gameboard)?.addView(itemView(it)) }
                onGameBoardLoaded(board)
            }
        }
    }

    /**
     * An item's view at its place: its image or animation from the game board's asset folders, or
     * a marker with its outline and its title as content description.
     */
    private fun itemView(item: GameBoardItem): View {
        val binder = DataBindingUtil.getDefaultComponent()!!.viewBinder
        val view = when (item) {
            is GameBoardBackgroundItem -> ImageView(this).also { binder.loadAssetImage(it, "gameboards/resources", item.imageName) }
            is GameBoardImageItem -> ImageView(this).also { binder.loadAssetImage(it, "gameboards/resources", item.imageName) }
            is GameBoardAnimatedItem -> LottieAnimationView(this).also { binder.loadLottieAnimation(it, item.animationId, "gameboards/animations") }
            is GameBoardMarkerItem -> ImageView(this).also {
                binder.loadAssetImage(it, "markers", item.marker.imageName)
                it.outlineProvider = MarkerOutlineProvider(item.marker)
                it.contentDescription = item.marker.title
                it.setOnClickListener { lookUpMarker(item.marker) }
            }
            is BaseGameBoardItem -> View(this)
        }
        val size = item as? GameBoardResizableItem
        view.layoutParams = RelativeLayout.LayoutParams(size?.width ?: WRAP_CONTENT, size?.height ?: WRAP_CONTENT).apply {
            leftMargin = item.x
            topMargin = item.y
        }
        return view
    }

    /**
     * A marker tap: the marker's name is kept and its record looked up, and the answer goes to
     * [MarkerResultConsumer].
     */
    private fun lookUpMarker(marker: Marker) {
        markerName = marker.title
        MarkerManager(FirebaseDatabase.getInstance()).getMarker(marker.location).firstElement()
            .subscribe(MarkerResultConsumer<Response2<Marker>>(this, marker.title))
    }

    /**
     * A tap on the board shows it.
     */
    fun setupContent() {
        findViewById<View>(R.id.gameboard)?.setOnClickListener { showBoard() }
        findViewById<View>(R.id.gameboard)?.accessibilityDelegate = GameBoardAccessibilityDelegate(this)
    }

    /**
     * The marker lists offered to accessibility services; both are on unless the user's
     * preferences turn them off.
     */
    fun accessibilityOptions() = AccessibilityOptions(
        sharedPreferences().getBoolean("accessibility_game_markers", true),
        sharedPreferences().getBoolean("accessibility_trivia_markers", true))

    fun showMarkerDialog(title: String, markers: List<MarkerReferenceViewModel>) =
        showListDialog(MarkerAccessibilityDialogFragment(), title, markers)

    fun showLandDialog(title: String, lands: List<LandReferenceViewModel>) =
        showListDialog(LandAccessibilityDialogFragment(), title, lands)

    private fun showListDialog(dialog: DialogFragment, title: String, items: List<Parcelable>) {
        dialog.arguments = android.os.Bundle().apply {
            putString("title", title)
            putParcelableArrayList("data", ArrayList(items))
        }
        dialog.show(supportFragmentManager, ACCESSIBILITY_DIALOG)
    }

    /**
     * A pick in an accessibility list closes the list.
     */
    override fun onLandClicked(land: LandReferenceViewModel?) = dismissAccessibilityDialog()

    override fun onMarkerClicked(marker: MarkerReferenceViewModel?) = dismissAccessibilityDialog()

    private fun dismissAccessibilityDialog() {
        when (val dialog = supportFragmentManager.findFragmentByTag(ACCESSIBILITY_DIALOG)) {
            is LandAccessibilityDialogFragment -> dialog.clearListenerAndDismiss()
            is MarkerAccessibilityDialogFragment -> dialog.clearListenerAndDismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
    }

    /**
     * Called with the park's board once it is loaded.
     */
    open fun onGameBoardLoaded(gameBoard: GameBoard) {
        this.gameBoard = gameBoard
    }

    /**
     * Drops the loaded board.
     */
    fun clearBoard() {
        gameBoard = null
        onBoardCleared()
    }

    /**
     * Scrolls the board back to its centre (its origin when the board gives none).
     */
    fun resetView() {
        val board = findViewById<View>(R.id.gameboard) ?: return
        val x = gameBoard?.centerX?.let { it - board.width / 2 } ?: 0
        val y = gameBoard?.centerY?.let { it - board.height / 2 } ?: 0
        board.scrollTo(maxOf(x, 0), maxOf(y, 0))
    }

    /**
     * Removes the fragment shown over the board.
     */
    fun closeOverlay() {
        supportFragmentManager.findFragmentById(R.id.game_board_fragment_container)?.let { fragment ->
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        onBoardDismissed()
    }

    fun setOverlayVisible(visible: Boolean) = setVisible(R.id.game_board_overlay, visible)

    fun setPanelVisible(visible: Boolean) = setVisible(R.id.game_board_panel, visible)

    fun setHeaderVisible(visible: Boolean) = setVisible(R.id.game_board_header, visible)

    fun setFooterVisible(visible: Boolean) = setVisible(R.id.game_board_footer, visible)

    fun setSidebarVisible(visible: Boolean) = setVisible(R.id.game_board_sidebar, visible)

    private fun setVisible(id: Int, visible: Boolean) {
        findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val PREFERENCES = "game_board"
        const val ACCESSIBILITY_DIALOG = "accessibility_dialog"

        /**
         * The loaded board's marker lists, null until a board is loaded.
         */
        fun gameBoardState(activity: GameBoardBaseActivity): GameBoardState? =
            activity.gameBoard?.let { GameBoardState(it) }

        /**
         * Shows the marker's title, type and description in the board's panel, over the board.
         */
        fun showMarkerInfo(activity: GameBoardBaseActivity, marker: Marker) = activity.run {
            findViewById<TextView>(R.id.marker_title).text = marker.title
            findViewById<TextView>(R.id.marker_type).text = resources.getStringArray(R.array.marker_types).getOrNull(marker.type)
            findViewById<TextView>(R.id.marker_description).text = marker.description
            setPanelVisible(true)
            findViewById<View>(R.id.game_board_panel).bringToFront()
        }

        /**
         * Tells in a dialog that the named marker can't be found.
         */
        fun showMarkerError(activity: GameBoardBaseActivity, markerName: String) {
            AlertDialog.Builder(activity).setMessage(activity.getString(R.string.marker_not_found, markerName))
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
