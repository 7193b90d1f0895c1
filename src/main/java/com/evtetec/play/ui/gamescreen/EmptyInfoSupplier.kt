/*
 * Singleton function returning a new ArWorld on each call, never null.
 */
package com.evtetec.play.ui.gamescreen

import app.ar.ArWorld

internal object EmptyInfoSupplier : () -> ArWorld? {
    override fun invoke(): ArWorld {
        return ArWorld()
    }
}
