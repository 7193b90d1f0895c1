/*
 * Image view for a bottom bar tab that adds a custom badged drawable state and keeps its content
 * description in step with it. Setting badged refreshes the drawable state, where
 * onCreateDrawableState merges the badged attribute only while a badge should show, and swaps the
 * description between the plain and badged texts. setContentDescription builds both texts, so it
 * must run before badged is first set, or reading the lateinit texts throws.
 */
package com.evtetec.wdpro.support.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View

import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.bottombar.BottomTabBarItem

class BottomBarImageView : AppCompatImageView {

    companion object {
        private const val DEFAULT_VALUE_STATE = 1
        private val STATE_BADGED = intArrayOf(R.attr.state_badged)
    }

    var badged = false
        set(value) {
            field = value
            refreshDrawableState()
            updateContentDescription(value)
        }

    /**
     * False only when the view is selected and suppressBadgeIfSelected is on. Changing
     * suppressBadgeIfSelected alone does not refresh the drawable state, so it takes effect at the
     * next refresh.
     */
    private val showBadge: Boolean
        get() = isSelected && !suppressBadgeIfSelected || !isSelected

    /**
     * Assigned only by setContentDescription and read whenever badged changes.
     */
    lateinit var accessibilityText: String
    lateinit var accessibilityTextBadged: String

    var suppressBadgeIfSelected = false

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * Applies the same padding above and below, with zero horizontal padding.
     */
    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.bottom_item_padding)
        setPadding(0, padding, 0, padding)
    }

    private fun updateContentDescription(badged: Boolean) {
        if (badged) {
            contentDescription = accessibilityTextBadged
        } else {
            contentDescription = accessibilityText
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (badged && showBadge) {
            // Asks for one extra slot so mergeDrawableStates has room to append the badged
            // attribute.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, STATE_BADGED)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    /**
     * Builds both descriptions with a one-based position, so index 0 of 4 items reads as 1 of 4. A
     * hint of -1 means no hint is appended after a comma.
     */
    fun setContentDescription(index: Int, item: BottomTabBarItem, itemCount: Int) {
        val tabText = context.getString(item.textResource())
        this.accessibilityText = String.format(context.getString(R.string.accessibility_bottombar_format), tabText,
            context.getString(R.string.accessibility_tab_suffix),
            index + 1,
            context.getString(R.string.accessibility_of_suffix),
            itemCount)
        if (item.accessibilityHint != -1) {
            this.accessibilityText = this.accessibilityText + ", " + context.getString(item.accessibilityHint)
        }

        this.accessibilityTextBadged = String.format(context.getString(R.string.accessibility_bottombar_format_badged), tabText,
            context.getString(R.string.accessibility_bottombar_badged),
            context.getString(R.string.accessibility_tab_suffix),
            index + 1,
            context.getString(R.string.accessibility_of_suffix),
            itemCount)

        if (item.accessibilityHint != -1) {
            this.accessibilityTextBadged = this.accessibilityTextBadged + ", " + context.getString(item.accessibilityHint)
        }

        // Follows the current badged state; the badged setter keeps it in step afterwards.
        updateContentDescription(badged)
    }
}
