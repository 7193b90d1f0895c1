package com.evtetec.play.di

import android.content.Context

/**
 * Hands DaggerAppComponent the application context (see [ModuleProvider]).
 */
class AppModule(val context: Context)
