package com.evtetec.wdpro.commons.viewmodels

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.reflect.KClass

/**
 * This annotation ties a view model implementation to the view model class it is registered under.
 *
 * This is used with Dagger in order to map view model implementations to the type of view model they implement.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
