package com.evtetec.play.ui.gallery

import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import gallery.VideoErrorListener

/**
 * Plays a gallery video (the intent's data) full screen and closes when it ends or fails.
 */
class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setOnErrorListener(VideoErrorListener(videoView, this))
        videoView.setOnCompletionListener { finish() }
        videoView.setVideoURI(intent.data)
        videoView.start()
    }
}
