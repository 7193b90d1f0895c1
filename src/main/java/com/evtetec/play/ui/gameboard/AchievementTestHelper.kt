/*
 * Declares a BaseHelper contract whose only added operation is start.
 */
package com.evtetec.play.ui.gameboard

import core.app.base.BaseHelper

interface AchievementTestHelper: BaseHelper {
    fun start()
}
