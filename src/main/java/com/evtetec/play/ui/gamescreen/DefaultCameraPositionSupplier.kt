/*
 * Singleton function that builds a new default ArWorldCameraPosition on each call and never
 * returns null.
 */
package com.evtetec.play.ui.gamescreen

import com.evtetec.play.ui.gamescreen.model.dto.ArWorldCameraPosition

internal object DefaultCameraPositionSupplier : () -> ArWorldCameraPosition? {
    override fun invoke(): ArWorldCameraPosition {
        return ArWorldCameraPosition()
    }
}
