package com.evtetec.play.ui.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable

/**
 * The navigations away from a screen: emits the screen each time another screen covers it (it stops)
 * while subscribed.
 */
object Navigator {

    fun from(activity: ComponentActivity): Observable<ComponentActivity> =
        Observable.create { emitter ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) emitter.onNext(activity)
            }
            activity.lifecycle.addObserver(observer)
            emitter.setCancellable { activity.lifecycle.removeObserver(observer) }
        }
}
