/*
 * Describes a dashboard card built from a title, an icon image and a background image, plus
 * optional CTAs and impression analytics; updatedAt defaults to construction time.
 */
package com.evtetec.wdpro.support.dashboard

data class TitleAndIconCardItem(
    override val moduleId: CardItem.Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis(),
    val primaryCta: CTA? = null,
    val secondaryCta: CTA? = null,
    val moduleCta: CTA? = null,
    val title: Text,
    val imageDefinition: ImageDefinition,
    val backgroundImageDefinition: ImageDefinition,
    val impressionTrackingAnalytics: Map<String, String>? = null
) : CardItem() {
    /**
     * Fixed for this class, so callers never choose it.
     */
    override val templateType: Template = Template.TITLE_AND_ICON
}
