package com.evtetec.play.ui.di

import android.app.Application

/**
 * Injects the app's own screens from the objects of one application: each screen that calls
 * component.inject(this) has its inject here, setting the members the screen declares.
 */
class PlayUiComponent(val application: Application)
