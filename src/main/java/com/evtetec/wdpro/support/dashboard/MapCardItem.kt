/*
 * Card with only the shared module fields; its template is always MAP.
 */
package com.evtetec.wdpro.support.dashboard

data class MapCardItem(
    override val moduleId: Module,
    override val moduleName: Text? = null,
    override val updatedAt: Long = System.currentTimeMillis()
) : CardItem() {
    override val templateType: Template = Template.MAP
}
