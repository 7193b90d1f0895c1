/*
 * Holds the data for a small showcase card, whose template type is fixed to SHOWCASE_SMALL. Only
 * moduleId, imageDefinition, title, impression analytics and a fixed RIGHT image orientation are
 * passed up to ShowcaseBaseCardItem; the other fields are overridden here.
 */
package com.evtetec.wdpro.support.dashboard

/**
 * updatedAt defaults to the creation time and is part of data class equality, so two items built
 * at different milliseconds are not equal.
 */
data class ShowcaseSmallCardItem(override val moduleId: CardItem.Module,
        override val moduleName: Text? = null,
        override val updatedAt: Long = System.currentTimeMillis(),
        override val primaryCta: CTA? = null,
        override val secondaryCta: CTA? = null,
        override val moduleCta: CTA? = null,
        override val imageDefinition: ImageDefinition? = null,
        override val title: Text,
        override val subtitle: Text? = null,
        override val minitext: Text? = null,
        val selectedIndexForProgressIndicator: Int? = null,
        override val impressionTrackingAnalytics: Map<String, String>? = null)
    : ShowcaseBaseCardItem(
    moduleId,
    imageDefinition = imageDefinition,
    title = title,
    imageOrientation = ImageOrientation.RIGHT,
    impressionTrackingAnalytics = impressionTrackingAnalytics
)
{
    override val templateType: CardItem.Template = CardItem.Template.SHOWCASE_SMALL
}
