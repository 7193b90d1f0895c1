package com.evtetec.play.ui.achievement

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.play.R

/**
 * Reveals a newly earned achievement, opened from its local notification: the notice, then the
 * achievement's title and park. Tapping anywhere closes it.
 */
class AchievementRevealActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_reveal)
        findViewById<TextView>(R.id.revealAlert).text = intent.getStringExtra("alertTitle")
        findViewById<TextView>(R.id.revealTitle).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.revealPark).text = intent.getStringExtra("park")
        findViewById<android.view.View>(R.id.revealRoot).setOnClickListener { finish() }
    }
}
