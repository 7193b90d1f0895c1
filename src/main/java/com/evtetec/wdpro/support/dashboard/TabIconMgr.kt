/*
 * Supplies tab icons and the tab indicator color for a TodaysInfoItem. Each icon getter first
 * tries the item's own drawable resource. If the id is -1 or loading fails, it draws the item's
 * icon string in the peptasia font at size 30f, tinted with the selected or unselected color.
 */
package com.evtetec.wdpro.support.dashboard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.drawable.FontDrawable

class TabIconMgr {

    /**
     * These are color resource ids, not resolved colors; setColor resolves them through the
     * context.
     */
    val selectedColor = R.color.disney_blue
    val unselectedColor = R.color.text_light_gray

    private fun drawableForPeptasiaFont(context: Context, peptasiaStringResId: Int, colorResId: Int): Drawable {
        val peptasiaDrawable = FontDrawable(context, R.font.peptasia, peptasiaStringResId, 30.0f)
        setColor(peptasiaDrawable, context, colorResId)
        return peptasiaDrawable
    }

    private fun setColor(fontDrawable: Drawable, context: Context, colorResId: Int) {
        // SRC_ATOP paints the color only where the glyph has pixels, keeping its transparent
        // background.
        fontDrawable.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_ATOP)
    }

    fun getSelectedIcon(context: Context, item: TodaysInfoItem): Drawable {
        if (item.selectedIcon != -1) {
            // The catch also covers the !! below, so a null drawable or a missing resource falls
            // through to the font icon.
            try {
                return ResourcesCompat.getDrawable(context.resources, item.selectedIcon, null)!!
            } catch (e: Exception) {
                // try backup if this one fails
            }
        }
        return drawableForPeptasiaFont(context, item.icon, selectedColor)
    }

    fun getUnselectedIcon(context: Context, item: TodaysInfoItem): Drawable {
        if (item.unselectedIcon != -1) {
            try {
                return ResourcesCompat.getDrawable(context.resources, item.unselectedIcon, null)!!
            } catch (e: Exception) {
                // try backup if this one fails
            }
        }
        return drawableForPeptasiaFont(context, item.icon, unselectedColor)

    }

    fun setSelectedTabColor(context: Context, tabs: TabLayout, item: TodaysInfoItem) {
        // -1 means no color, so the indicator keeps its current color.
        if (item.color != -1)
            tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(context, item.color))
    }

}
