package com.evtetec.play.ui.playfile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.playfile.PlayfileAvatarFragment

/**
 * Hosts the avatar picker; the picker closes it once the chosen avatar is saved.
 */
class PlayfileAvatarActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PlayfileAvatarFragment()).commit()
        }
    }
}
