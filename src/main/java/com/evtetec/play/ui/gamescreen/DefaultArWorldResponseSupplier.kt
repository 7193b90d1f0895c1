/*
 * Singleton function that builds a new default ArWorldResponse on each call and never returns
 * null.
 */
package com.evtetec.play.ui.gamescreen

import com.evtetec.play.ui.gamescreen.model.dto.ArWorldResponse

internal object DefaultArWorldResponseSupplier : () -> ArWorldResponse? {
    override fun invoke(): ArWorldResponse {
        return ArWorldResponse()
    }
}
