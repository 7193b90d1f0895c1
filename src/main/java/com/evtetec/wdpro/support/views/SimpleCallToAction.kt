/*
 * Call to action built from fixed constructor values: a text resource, a navigation entry, and an
 * optional description resource that falls back to the text.
 */
package com.evtetec.wdpro.support.views

import com.evtetec.wdpro.aligator.NavigationEntry

class SimpleCallToAction @JvmOverloads constructor(
    private val txt: Int,
    private val navigation: NavigationEntry<*>,
    val analyticsAction: String? = null,
    private val contentDescription: Int? = null
) : CallToAction() {

    override fun contentDescriptionResource(): Int {
        return contentDescription ?: textResource()
    }
    override fun getNavigationEntry(): NavigationEntry<*> {
        return navigation
    }
    override fun textResource(): Int {
        return txt
    }
}
