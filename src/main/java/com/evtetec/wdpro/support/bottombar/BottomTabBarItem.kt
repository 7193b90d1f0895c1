/*
 * Describes one bottom-bar tab: its label and icon resources, selectability, optional
 * accessibility hint, analytics text and Lottie animation settings, all exposed through
 * CallToAction overrides. The navigation target is fetched through the Provider on every
 * getNavigationEntry call rather than stored.
 */
package com.evtetec.wdpro.support.bottombar

import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.support.views.CallToAction

import javax.inject.Provider

class BottomTabBarItem @JvmOverloads constructor(private val entry: Provider<NavigationEntry<*>>,
                                                 val txt: Int,
                                                 var icon: Int,
                                                 val isSelectable: Boolean = true,
                                                 val accessibilityHint: Int = -1,
                                                 val analyticsText: String,
                                                 val animationAsset: String? = null,
                                                 val animationDelay: Long = 0L) : CallToAction() {

    override fun iconResource(): Int = icon

    override fun textResource(): Int = txt

    override fun getNavigationEntry(): NavigationEntry<*> = entry.get()

}
