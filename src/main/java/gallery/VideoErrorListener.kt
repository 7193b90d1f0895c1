package gallery

import android.media.MediaPlayer
import android.widget.VideoView
import com.evtetec.play.ui.gallery.VideoActivity

/**
 * Ends the owning video activity on any playback error.
 */
internal class VideoErrorListener(private val videoView: VideoView, private val activity: VideoActivity) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.finish()
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener.
        return false
    }
}
