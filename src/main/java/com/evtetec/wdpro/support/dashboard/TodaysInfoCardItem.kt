package com.evtetec.wdpro.support.dashboard

/**
 * selectedTabIdx is only the starting selection; the view item keeps its own and falls back to it.
 */
data class TodaysInfoCardItem(
    override val moduleId: CardItem.Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis(),
    /**
     *   Header shown above the list of TodaysInfoItem items. The selectedTabIdx is the index
     *   into items of the currently selected item.
     */
    val headerTitle: Text?,
    val items: List<TodaysInfoItem>,
    val selectedTabIdx: Int = 0
) : CardItem() {
    override val templateType: Template = Template.TODAYS_INFO
}
