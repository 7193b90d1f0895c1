/*
 * Showcase card with an image, title and optional actions; it forwards module, image and title to
 * the base, always with TOP orientation.
 */
package com.evtetec.wdpro.support.dashboard

data class PhotoPassCardItem(
    override val moduleId: Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis(),
    override val moduleCta: CTA? = null,
    override val primaryCta: CTA? = null,
    override val secondaryCta: CTA? = null,
    override val imageDefinition: ImageDefinition,
    override val title: Text
) : ShowcaseBaseCardItem(
    moduleId = moduleId,
    imageDefinition = imageDefinition,
    title = title,
    imageOrientation = ImageOrientation.TOP
) {
    /**
     * The template is fixed to PHOTOPASS, whatever the constructor receives.
     */
    override val templateType: Template = Template.PHOTOPASS
}
