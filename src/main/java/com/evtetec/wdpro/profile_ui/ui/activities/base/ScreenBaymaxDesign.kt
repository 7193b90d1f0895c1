/*
 * Declares what a screen exposes: its navigator, navigation helper, bottom bar view and design
 * type, whose enum ids come from the companion's constants.
 */
package com.evtetec.wdpro.profile_ui.ui.activities.base

import android.view.View
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils

interface ScreenBaymaxDesign {

    enum class Type(val id: Int) {
        BAYMAX_SCREEN(BAYMAX_ID),
        NO_BAYMAX_SCREEN(NO_BAYMAX_ID),
        NOT_SET(2)
    }

    fun getNavigator(): Navigator?

    fun getSnowballNavigationUtils(): NavigationUtils?

    fun getScreenDesign(): ScreenBaymaxDesign.Type

    fun getBottomBarView(): View?

    companion object {
        // The setter is private, so outside code can read this id but not reassign it; enum ids
        // are 0, 1 and a literal 2.
        var NO_BAYMAX_ID = 1
            private set
        val BAYMAX_ID = 0
    }
}
