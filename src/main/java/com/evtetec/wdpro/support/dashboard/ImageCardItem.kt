package com.evtetec.wdpro.support.dashboard

/**
 * Card that shows a single image or animation.
 */
data class ImageCardItem(
    override val moduleId: Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis(),
    val imageDefinition: ImageDefinition?
) : CardItem() {
    override val templateType: Template = Template.IMAGE
}
