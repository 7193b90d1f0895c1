/*
 * Card data with an optional image and CTA for each side; updatedAt defaults to the creation time
 * and the template is fixed to BIG_TWO_BUTTON.
 */
package com.evtetec.wdpro.support.dashboard

/**
 * Card that has two images and buttons.
 */
data class BigTwoButtonCardItem(
        override val moduleId: CardItem.Module,
        override val moduleName: Text? = null,
        override val updatedAt: Long = System.currentTimeMillis(),
        val leftImage: ImageDefinition?,
        val leftCta: CTA?,
        val rightImage: ImageDefinition?,
        val rightCta: CTA?
) : CardItem() {
    override val templateType = Template.BIG_TWO_BUTTON
}
