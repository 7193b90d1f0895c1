package com.evtetec.play.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A panel asking to confirm a choice: title and description above a primary and a secondary
 * action (the top and bottom texts).
 */
class ConfirmationPanelView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val description = TextView(context)
    private val primary = TextView(context)
    private val secondary = TextView(context)

    init {
        orientation = VERTICAL
        listOf(title, description, primary, secondary).forEach { addView(it) }
    }

    fun setTitle(text: CharSequence?) { title.text = text }
    fun setDescription(text: CharSequence?) { description.text = text }
    fun setPrimaryAction(text: CharSequence?) { primary.text = text }
    fun setSecondaryAction(text: CharSequence?) { secondary.text = text }
    fun setTopText(text: CharSequence?) = setPrimaryAction(text)
    fun setBottomText(text: CharSequence?) = setSecondaryAction(text)

    /** While the confirmation is not active only the two actions show, without the question. */
    fun setConfirmationActive(active: Boolean) {
        val visibility = if (active) VISIBLE else GONE
        title.visibility = visibility
        description.visibility = visibility
    }
}
