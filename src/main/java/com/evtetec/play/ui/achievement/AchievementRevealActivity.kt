package com.evtetec.play.ui.achievement

import android.os.Bundle
import android.widget.TextView
import app.achievement.AchievementManager
import app.notification2.BaseActivity
import base.BaseApplication
import blesource.BleSource
import com.evtetec.play.R
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ride.RideProxy

/**
 * Reveals a newly earned achievement, opened from its local notification: the notice, then the
 * title and park of the achievement it loads. Tapping anywhere closes it.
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
        (application as BaseApplication).applicationComponent.activityComponent().inject(this)
        setContentView(R.layout.activity_achievement_reveal)
        findViewById<TextView>(R.id.revealAlert).text = intent.getStringExtra("alertTitle")
        findViewById<android.view.View>(R.id.revealRoot).setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The achievement the notification names, as the guest has it.
        disposables?.add(achievementManager.getAchievement(authManager.getUserId(), intent.getStringExtra("id")!!,
            intent.getStringExtra("locationId")!!).observeOn(AndroidSchedulers.mainThread()).subscribe { response ->
            response.resultValue?.let {
                findViewById<TextView>(R.id.revealTitle).text = it.title
                findViewById<TextView>(R.id.revealPark).text = it.parkName
            }
        })
    }
}
