/*
 * Turns raw entity input into a tab: create copies each usable section entity into a
 * TrophyCaseSection under the same map key and wraps the palette entity in TrophyCaseColorPalette.
 * Without a tab index, create returns null.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseTab(
    val id: String?,
    val index: Int,
    var titleKey: String?,
    val colors: TrophyCaseColorPalette?,
    val sections: HashMap<String, TrophyCaseSection>
) {
    companion object {
        fun create(
            id: String,
            index: Int? = null,
            titleKey: String? = null,
            colors: TrophyCaseColorPaletteEntity?,
            sections: HashMap<String, TrophyCaseSectionEntity>? = null
        ): TrophyCaseTab? {
            // let is inline, so the return inside it leaves create directly; a null index skips
            // the block and yields null.
            return index?.let {
                val sectionsPackage = hashMapOf<String, TrophyCaseSection>()
                // Sections without a text color or an index are skipped
                sections?.forEach {
                    val image = it.value.header?.image
                    val showDivider = it.value.header?.showDivider ?: false
                    val textColor = it.value.header?.textColor
                    val textKey = it.value.header?.textKey
                    val sectionIndex = it.value.index
                    val attractionTitleKey = it.value.attractionTitleKey

                    // Blank counts as missing, so textColor "  " with index 2 is dropped.
                    if (!textColor.isNullOrBlank() && sectionIndex != null) {
                        sectionsPackage[it.key] = TrophyCaseSection(
                            image,
                            showDivider,
                            textColor,
                            textKey,
                            attractionTitleKey,
                            sectionIndex,
                            it.value.type
                        )
                    }
                }

                // colors is passed even when null, so the tab's palette is always constructed.
                return TrophyCaseTab(
                        id,
                        index,
                        titleKey,
                        TrophyCaseColorPalette(colors),
                        sectionsPackage
                )
            }
        }
    }
}
