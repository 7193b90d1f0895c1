package com.evtetec.wdpro.support.dashboard

/**
 * This [CardItem] represents the Showcase card with a single showcase item.
 *
 * @see ShowcaseBaseCardItem
 */
open class ShowcaseBaseCardItem(
  override val moduleId: Module,
  /**
   * Optional module name. It can be null.
   */
  override val moduleName: Text? = null,
  /**
   * Timestamp of module creation. Default value is Current time.
   */
  override val updatedAt: Long = System.currentTimeMillis(),

  /**
   * Primary CTA of the card.
   */
  open val primaryCta: CTA? = null,
  /**
   * Secondary CTA of the card.
   */
  open val secondaryCta: CTA? = null,
  /**
   * Module CTA of the card.
   */
  open val moduleCta: CTA? = null,
  /**
   * Image definition of the card.
   */
  open val imageDefinition: ImageDefinition?,
  /**
   * Title of the card.
   */
  open val title: Text,

  /**
   * Subtitle of the card.
   */
  open val subtitle: Text? = null,

  /**
   * Minitext of the card.
   */
  open val minitext: Text? = null,

  /**
   * Image orientation of the card.
   */
  val imageOrientation: ImageOrientation = ImageOrientation.TOP,

  /**
   * Impression tracking analytics of the card.
   */
  open val impressionTrackingAnalytics: Map<String, String>? = null

) : CardItem() {
  /**
   * Every instance reports SHOWCASE. Because this is an override, it stays open, so a subclass may
   * replace it. The updatedAt default is read at each construction, so separately built cards
   * differ unless a timestamp is passed.
   */
  override val templateType: Template = Template.SHOWCASE
}
