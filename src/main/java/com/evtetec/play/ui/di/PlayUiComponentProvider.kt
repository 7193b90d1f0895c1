package com.evtetec.play.ui.di

/**
 * Implemented by the Application: the app's own screens cast it to reach [component] and inject
 * themselves.
 */
interface PlayUiComponentProvider {
    val component: PlayUiComponent
}
