/*
 * Holds the expansion download layout's progress bar, message text and resume button. Each
 * property setter stores its value and pushes it to its view at once, so the screen drives the
 * layout only by assigning properties.
 */
package com.evtetec.play.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.evtetec.play.ui.R
import io.reactivex.disposables.CompositeDisposable

/**
 * The views of activity_expansion_download: each value set is shown at once.
 */
class ActivityExpansionDownloadBinding(val root: View) {
    /**
     * The views are looked up once, in the constructor, so root must already hold these ids.
     */
    private val progress: ProgressBar = root.findViewById(R.id.expansion_progress)
    private val messageText: TextView = root.findViewById(R.id.expansion_message)
    private val resumeButton: Button = root.findViewById(R.id.expansion_resume)

    var clickListener: View.OnClickListener? = null
        set(value) { field = value; resumeButton.setOnClickListener(value) }

    var disposables: CompositeDisposable? = null

    var isLoading: Boolean = false
        set(value) { field = value; progress.visibility = if (value) View.VISIBLE else View.GONE }

    var message: String? = null
        set(value) { field = value; messageText.text = value }

    /**
     * GONE rather than INVISIBLE, so a hidden button or bar frees its space.
     */
    var isButtonVisible: Boolean = true
        set(value) { field = value; resumeButton.visibility = if (value) View.VISIBLE else View.GONE }
}
