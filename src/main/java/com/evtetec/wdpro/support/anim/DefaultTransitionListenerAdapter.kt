/*
 * Empty implementations of every Transition.TransitionListener callback, so an open subclass can
 * override only the transition events it needs and ignore the rest.
 */
package com.evtetec.wdpro.support.anim

import android.transition.Transition

open class DefaultTransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
