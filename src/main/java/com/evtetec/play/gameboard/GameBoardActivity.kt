/*
 * Shows a game board that flips out with an animation to reveal the game screen, and flips back in
 * on a back press before the default back action runs. The boardShown and animating flags gate
 * showBoard and onBackPressed, so a flip is not restarted while one is running. When a loaded
 * board has both a park and a game, onGameBoardLoaded skips the flip and shows every UI piece at
 * once. After the first flip the intro tutorial starts once, and a shared-preference flag records
 * that it was shown.
 */
package com.evtetec.play.gameboard

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.evtetec.play.R
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.gameboard.model.GameBoard
import app.gameboard.ui.GameBoardBaseActivity
import app.notification2.TouchHostFragment

class GameBoardActivity: GameBoardBaseActivity() {

    companion object {
        /**
         * Builds the launch intent; locationX and locationY default to -1, and both achievement
         * extras carry null when no achievement is given, so the receiver must treat these values
         * as absent.
         */
        fun createIntent(context: Context,
                         parkId: String,
                         game: String? = null,
                         locationX: Int = -1,
                         locationY: Int = -1,
                         firstTimeUserExperience: Boolean = false,
                         attractionId: String? = null,
                         achievement: Achievement? = null): Intent {
            val gameBoardIntent = Intent(context, GameBoardActivity::class.java)
            gameBoardIntent.putExtra("PARK", parkId)
            gameBoardIntent.putExtra("KEY_ATTRACTION_ID", attractionId)
            gameBoardIntent.putExtra("GAME", game)
            gameBoardIntent.putExtra("LOCATION_X", locationX)
            gameBoardIntent.putExtra("LOCATION_Y", locationY)
            gameBoardIntent.putExtra("FIRST_TIME_USER_EXPERIENCE", firstTimeUserExperience)
            gameBoardIntent.putExtra("achievement-issued-id", achievement?.id)
            gameBoardIntent.putExtra("achievement-issued-location-id", achievement?.locationId)
            return gameBoardIntent
        }
    }

    /**
     * Set only when the flip-out animation ends and never cleared, so after that every later
     * showBoard call returns early.
     */
    private var boardShown = false
    /**
     * True from the start of a flip until its end; showBoard and onBackPressed both return early
     * while it is set.
     */
    private var animating = false


    override fun onBoardCleared() {
    }


    /**
     * A resumed TouchHostFragment in the board container closes its overlay and consumes the
     * press; otherwise the board flips back in and the default back action waits for that flip to
     * end.
     */
    override fun onBackPressed() {
        if (animating)
            return

        val fragment = supportFragmentManager.findFragmentById(R.id.game_board_fragment_container)
        if (fragment is TouchHostFragment) {
            fragment.hideTouch()

            if (fragment.isResumed) {
                closeOverlay()
                return
            }
        }

        // onGameBoardLoaded may have set the board to GONE, so it is made visible before the flip
        // can show it.
        findViewById<RelativeLayout>(R.id.gameboard)!!.visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.gameboard)!!.apply {
            // Camera distance is in pixels, so the resource value is scaled by screen density:
            // density 2.0 with a resource value of 5000 gives 10000. A pivotX of 0 hinges the
            // rotation on the left edge.
            cameraDistance = (this@GameBoardActivity.resources.displayMetrics.density * this@GameBoardActivity.resources.getInteger(R.integer.game_board_camera_distance))
            pivotX = 0f

            // flip the gameboard back in before leaving
            val animation = AnimatorInflater.loadAnimator(this@GameBoardActivity,
                    R.animator.flip_right_out)

            animation.setTarget(this)

            // hide the components at the start, leave at the end
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    animating = false
                    // Leaving the screen is deferred to here, so the activity closes only after
                    // the board has flipped back in.
                    super@GameBoardActivity.onBackPressed()
                }

                override fun onAnimationStart(animator: Animator) {
                    animating = true
                    this@GameBoardActivity.setOverlayVisible(false)
                    this@GameBoardActivity.setPanelVisible(false)
                }
            })
            animation.start()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.play_activity_game_board)
    }

    override fun showBoard() {

        if (boardShown || animating)
            return

        // Read before the flip starts; if the board was visible, the background behind it fades
        // out during the flip.
        val shouldHideBg = findViewById<RelativeLayout>(R.id.gameboard)!!.visibility == View.VISIBLE

        findViewById<RelativeLayout>(R.id.gameboard)!!.apply {
            cameraDistance = (this@GameBoardActivity.resources.displayMetrics.density * this@GameBoardActivity.resources.getInteger(R.integer.game_board_camera_distance))
            pivotX = 0f

            // set up the animation for the gameboard to flip to the game screen
            val animation = AnimatorInflater.loadAnimator(this@GameBoardActivity,
                    R.animator.flip_left_out)

            animation.setTarget(this)

            // show any components at the end
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    boardShown = true
                    animating = false
                    this@GameBoardActivity.apply {
                        setOverlayVisible(true)
                        setPanelVisible(true)
                        setHeaderVisible(true)
                        setFooterVisible(true)
                        setSidebarVisible(true)
                    }

                    this@GameBoardActivity.resetView()

                    // show the tutorial, but only once
                    this@GameBoardActivity.showIntroTutorialOnce()
                }

                override fun onAnimationStart(animator: Animator) {
                    animating = true
                }

            })

            animation.start()
            // if the gameboard was showing, fade out the background
            if (shouldHideBg) {
                (AnimatorInflater.loadAnimator(this@GameBoardActivity,
                        R.animator.fade_out)).apply {
                    setTarget(this@GameBoardActivity.findViewById<RelativeLayout>(R.id.fragment_background))
                }.start()

            }
        }
    }

    override fun onBoardDismissed() {

    }

    override fun onGameBoardLoaded(gameBoard: GameBoard) {
        super.onGameBoardLoaded(gameBoard)

        // Without both a park and a game the board is left as it is.
        if (currentPark() == null || currentGame() == null)
            return

        // No flip here: the board is hidden at once and all UI pieces are shown directly, with
        // animating cleared so back presses and showBoard are not blocked.
        findViewById<RelativeLayout>(R.id.gameboard)!!.visibility = View.GONE
        animating = false
        setOverlayVisible(true)
        setPanelVisible(true)
        setHeaderVisible(true)
        setFooterVisible(true)
        setSidebarVisible(true)

        resetView()
    }

    fun showIntroTutorialOnce() {
        if (featureSwitches().isIntroTutorialEnabled()) {
            if (!sharedPreferences().getBoolean("intro_tutorial_shown", false)) {
                // The flag is written only after a tutorial intent exists and has been started, so
                // a null intent leaves it unset and the tutorial is tried again on the next call.
                tutorialNavigator().createIntent()?.let { intent ->
                    startActivity(intent)
                    with(sharedPreferences().edit()) {
                        this?.putBoolean("intro_tutorial_shown", true)?.apply()
                    }
                }
            }
        }
    }

    override fun onContentReady() {
        // The qualified call runs GameBoardBaseActivity's version before setupContent.
        super<GameBoardBaseActivity>.onContentReady()
        setupContent()
    }

}
