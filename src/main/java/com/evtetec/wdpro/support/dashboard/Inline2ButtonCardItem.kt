/*
 * Card holding an image, text and up to two optional actions, with updatedAt defaulting to
 * creation time and its template fixed to INLINE_2_BUTTON.
 */
package com.evtetec.wdpro.support.dashboard

data class Inline2ButtonCardItem(
    override val moduleId: Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis(),
    val imageDefinition: ImageDefinition,
    val text: Text,
    val primaryCta: CTA?,
    val secondaryCta: CTA?
) : CardItem() {
    override val templateType: Template = Template.INLINE_2_BUTTON
}
