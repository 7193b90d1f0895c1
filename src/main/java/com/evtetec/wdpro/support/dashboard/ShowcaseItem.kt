package com.evtetec.wdpro.support.dashboard

/**
 * This [ShowcaseItem] represents the item in group. This cannot be used as normal [CardItem].
 *
 * @see ShowcaseLargeNCardItem
 */
data class ShowcaseItem(
    val primaryCta: CTA? = null,
    val secondaryCta: CTA? = null,
    val moduleCta: CTA? = null,
    val imageDefinition: ImageDefinition,
    val title: Text,
    val subtitle: Text? = null) {
}
