package com.evtetec.play.ui.achievement

import android.os.Bundle
import android.widget.TextView
import app.achievement.AchievementManager
import app.notification2.BaseActivity
import blesource.BleSource
import com.evtetec.play.R
import javax.inject.Inject
import ride.RideProxy

/**
 * Reveals a newly earned achievement, opened from its local notification: the notice, then the
 * achievement's title and park. Tapping anywhere closes it.
 */
class AchievementRevealActivity : BaseActivity() {

    // The members DaggerAppComponent's inject sets beyond the base screen's.
    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var bleSource: BleSource

    @Inject
    lateinit var rideProxy: RideProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_reveal)
        findViewById<TextView>(R.id.revealAlert).text = intent.getStringExtra("alertTitle")
        findViewById<TextView>(R.id.revealTitle).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.revealPark).text = intent.getStringExtra("park")
        findViewById<android.view.View>(R.id.revealRoot).setOnClickListener { finish() }
    }
}
