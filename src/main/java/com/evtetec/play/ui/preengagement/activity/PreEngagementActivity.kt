package com.evtetec.play.ui.preengagement.activity

import app.asset.GameBundleManager
import app.game.GameManager
import app.notification2.BaseActivity
import javax.inject.Inject
import ridememory.RideMemory

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class PreEngagementActivity : BaseActivity() {

    @Inject
    lateinit var gameBundleManager: GameBundleManager

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideMemory: RideMemory
}
