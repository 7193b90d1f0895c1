/*
 * A rule reports through applyRule whether it applies. The helpers run an action for only one
 * outcome.
 */
package com.evtetec.wdpro.profile_ui.model

interface Rule {
    fun applyRule(action: (Boolean) -> Unit): Boolean

    fun ifApplicable(action: () -> Unit) {
        applyRule{ if(it) action.invoke() }
    }

    fun ifNotApplicable(action: () -> Unit) {
        applyRule { if(!it) action.invoke() }
    }
}
