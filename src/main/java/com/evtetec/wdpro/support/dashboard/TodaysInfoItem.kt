/*
 * Holds one dashboard info entry: drawable icons, a color, primary and optional secondary titles
 * and hours, and optional CTAs for the module, buttons and action icon.
 */
package com.evtetec.wdpro.support.dashboard

import androidx.annotation.DrawableRes

data class TodaysInfoItem (
    @DrawableRes val selectedIcon : Int = -1,
    @DrawableRes val unselectedIcon : Int = -1,
    @DrawableRes val icon : Int,
    val color : Int = -1,
    val primaryTitle : Text?,
    val primaryHours: Text?,
    val secondaryTitle: Text?= null,
    val secondaryHours: Text?= null,
    val moduleCta : CTA? = null,
    val primaryCta: CTA? = null,
    val secondaryCta: CTA? = null,
    val actionIcon: CTA? = null)
