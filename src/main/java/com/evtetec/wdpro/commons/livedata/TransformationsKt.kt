/*
 * Extension functions that let LiveData chains be written fluently, routing each call to the
 * Transformations object or to the lifecycle library's map and switchMap.
 */
package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.map as mapLiveData
import androidx.lifecycle.switchMap as switchMapLiveData

/*
 * Transformation extensions, delegating to [Transformations] and to the lifecycle library's
 * transformations.
 */

fun <X, Y> List<LiveData<out X>>.combineLatest(combine: (List<X?>) -> Y): LiveData<Y> =
    Transformations.combineLatest(this, combine)

/**
 * Emits (previous, current) pairs; a source emitting 1 then 2 yields (null, 1) then (1, 2).
 */
fun <X> LiveData<X>.diff() = Transformations.diff(this)

fun <X> immediately(item: X) = Transformations.immediately(item)

/**
 * Chooses between the receiver and other each time the result becomes active, based on whether the
 * receiver holds a value then.
 */
infix fun <X> LiveData<X>.immediatelyOr(other: LiveData<X>) = Transformations.immediatelyOr(this, other)

fun <X, Y> LiveData<X>.map(function: (X) -> Y): LiveData<Y> =
    mapLiveData(function)

/**
 * Passes on the first value after activation, then stops listening to the receiver.
 */
fun <X> LiveData<X>.oneshot() = Transformations.oneshot(this)

infix fun <X, Y> LiveData<X>.propagateLifecycleTo(dest: LiveData<Y>) =
    Transformations.propagateLifecycleTo(this, dest)

infix fun <X> LiveData<X>.spy(function: (prev: X?, current: X?) -> Unit) = Transformations
    .spy(this, function)

infix fun <X, Y> LiveData<X>.switchMap(function: (X) -> LiveData<Y>): LiveData<Y> =
    switchMapLiveData(function)

fun <X> LiveData<X>.triggerable(nullable: Boolean = false) =
    Transformations.triggerable(this, nullable)
