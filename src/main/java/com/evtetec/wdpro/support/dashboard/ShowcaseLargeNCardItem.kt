package com.evtetec.wdpro.support.dashboard

/**
 * This [CardItem] represents a group of showcase items.
 *
 * @see ShowcaseLargeNCardItem
 */
data class ShowcaseLargeNCardItem(
  override val moduleId: Module,
  /**
   * Optional module name. If we do not need it just keep it null.
   */
  override val moduleName: Text? = null,
  /**
   * Timestamp of module creation.
   */
  override val updatedAt: Long = System.currentTimeMillis(),
  /**
   * ShowCase Items for the Showcase card view
   */
  val items: List<ShowcaseItem>

) : CardItem() {
  /**
   * Every group card reports SHOWCASE_N, whatever the size of items, since nothing here reads the
   * list.
   */
  override val templateType: Template = Template.SHOWCASE_N
}
