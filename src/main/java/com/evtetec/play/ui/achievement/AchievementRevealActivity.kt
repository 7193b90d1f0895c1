package com.evtetec.play.ui.achievement

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.achievement.AchievementManager
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import applifecycle.LifecycleTracker
import auth.AuthManager
import beacon.BeaconScanner
import blesource.BleSource
import com.evtetec.play.R
import javax.inject.Inject
import locationlookup.LocationLookup
import progress.FirebaseAppRegistry
import ride.RideProxy
import shard.firebase.ConfigManager
import shard.firebase.FirebaseManager
import theme.ThemeManager

/**
 * Reveals a newly earned achievement, opened from its local notification: the notice, then the
 * achievement's title and park. Tapping anywhere closes it.
 */
class AchievementRevealActivity : AppCompatActivity() {

    // The members DaggerAppComponent's inject sets.
    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var beaconScanner: BeaconScanner

    @Inject
    lateinit var lifecycleTracker: LifecycleTracker

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var locationLookup: LocationLookup

    @Inject
    lateinit var localizer: LocalizationManager

    @Inject
    lateinit var firebaseAppRegistry: FirebaseAppRegistry

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var firebaseManager: FirebaseManager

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
