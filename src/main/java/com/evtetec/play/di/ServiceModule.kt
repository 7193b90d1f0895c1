package com.evtetec.play.di

import android.app.Application

/**
 * Hands DaggerAppComponent's service bindings the application (see [ServiceProviders]).
 */
class ServiceModule(val application: Application)
