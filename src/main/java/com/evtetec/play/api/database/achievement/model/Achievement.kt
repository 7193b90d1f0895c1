/*
 * Builds an immutable achievement model by merging shared common data, per-location definition
 * data, an optional award record and an optional theme. The create factory settles the earned flag
 * first, because that flag chooses the pre- or post-earn texts, merch pin text and localization.
 * It then finds the tab, either from trophy case sections or from the location hierarchy, and
 * derives tags, buttons and linked location keys before calling the constructor. Localization keys
 * are read back out as derived properties.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.api.database.deeplink.model.DeepLink
import com.evtetec.play.api.database.theme.model.AchievementTheme
import com.evtetec.play.api.database.theme.model.AchievementThemeEntity
import app.util2.LocationLookup

/**
 * create passes the constructor arguments by position up to viewedByGuest, so reordering these
 * parameters must be matched there.
 */
data class Achievement(
    val id: String,
    val index: Int = 0,
    val locationId: String,
    val title: String,
    val earnDescription: String,
    val description: String,
    val type: String?,
    val commonType: String?,
    val image: String,
    val earned: Boolean,
    val attractionName: String?,
    val attractionNameKey: String?,
    val landName: String?,
    val parkName: String?,
    val tabId: String?,
    val sectionLocationId: String?,
    val visibility: String,
    val preEarnDescription: String?,
    val postEarnDescription: String?,
    val pointsAwarded: Int = 0,
    val issuedDate: String? = null,
    val tag: AchievementTag? = null,
    val merchData: MerchData? = null,
    val theme: AchievementTheme?,
    val buttons: List<AchievementButton>? = null,
    val localization: AchievementLocalization? = null,
    val issuableConstraints: DateConstraints? = null,
    val visibleConstraints: DateConstraints? = null,
    val viewedByGuest: Boolean? = null,
    val merchPinData: MerchPinData? = null,
    val achievementLinkedKey: String? = null,
    val achievementLinkedLocationKeys: List<String>? = null,
    val isSimulatedAward: Boolean = false
) {
    /**
     * These three keys are set once from localization when the object is built and are null when
     * localization is null; being body properties, they are left out of the data class equals and
     * copy.
     */
    val titleKey = localization?.titleKey
    val earnDescriptionKey = localization?.earnDescriptionKey
    val descriptionKey = localization?.descriptionKey

    /**
     * deepLink is mutable and create leaves it null, so it can only be filled in after
     * construction.
     */
    data class MerchData(
        val description: String?,
        val saleLocationId: String? = null,
        var deepLink: DeepLink? = null
    )

    companion object {
        @JvmStatic
        fun create(
            id: String,
            locationId: String,
            locationName: String?,
            locationNameKey: String?,
            landName: String?,
            parkName: String?,
            common: AchievementCommonEntity,
            definition: AchievementDefinitionEntity,
            award: AchievementAwardedEntity?,
            theme: AchievementThemeEntity?,
            trophyCase: HashMap<String, TrophyCaseTab>,
            isSimulatedAward: Boolean = false,
            achievementLinkedIssueDate: String? = null
        ): Achievement {
            // A simulated award counts as earned even when award is null; award type stays null
            // then, and issuedDate falls back to achievementLinkedIssueDate.
            val isEarned = isSimulatedAward || award != null

            // Before earning, the earn text is preEarn and the viewed text is description; after
            // earning, both are postEarn.
            val earnDescription = if (isEarned) common.postEarn else common.preEarn
            val viewedDescription = if (isEarned) common.postEarn else common.description

            var tabId: String? = null
            val displaySection = definition.achievementDisplaySection
            // A blank section such as "  " is handled the same as a missing one.
            if (displaySection == null || displaySection.isBlank()) {
                // no display section: take the tab from the location hierarchy
                val location = LocationLookup.findLocation(locationId)
                // tabId stays null when either the location or its tab cannot be found.
                tabId = location?.let { LocationLookup.findTabLocation(it) }?.id
            } else {
                // The first tab whose sections hold the display section key wins; with HashMap
                // values, no order is set between several matching tabs.
                trophyCase.values.firstOrNull {
                    it.sections[displaySection] != null
                }?.let {
                    tabId = it.id
                }
            }

            var achieveTag: AchievementTag? = null
            if (definition.tag != null) {
                // some cards r marked "special" but are displayed in certain tabs
                // if these dont belong in "special" tab, create an AchievementTag but mark special false
                if (definition.tag.special == true && displaySection != "special") {
                    achieveTag = AchievementTag(
                        definition.tag.trivia == true,
                        false,
                        definition.tag.inactive == true,
                        true,
                        definition.tag.parkEntry == true
                    )
                } else {
                    // Comparing with == true turns null tag flags into false.
                    achieveTag = AchievementTag(
                        definition.tag.trivia == true,
                        definition.tag.special == true,
                        definition.tag.inactive == true,
                        definition.tag.rideCount == true,
                        definition.tag.parkEntry == true
                    )
                }
            }

            // The sale location is copied, but the merch text itself is picked by the earned flag.
            val merchData = if (definition.merchPinMessageVisible) {
                val desc = if (isEarned) definition.merchPinPostEarn else definition.merchPinPreEarn
                MerchData(desc, definition.merchPinSaleLocation)
            } else {
                null
            }

            val merchPin = definition.merchPin?.let {
                MerchPinData.parse(it, isEarned)
            }

            // An empty set of available buttons gives null rather than an empty list, and each
            // entry's value alone is turned into a button.
            val buttons: List<AchievementButton>? = definition.getAvailableButtons().let {
                if (it.isEmpty()) {
                    null
                } else {
                    val list = mutableListOf<AchievementButton>()
                    it.forEach { item ->
                        list.add(AchievementButton.create(item.value))
                    }
                    return@let list
                }
            }

            // Keeps only keys flagged true, so {A: true, B: false} gives [A]; a null map gives
            // null.
            val achievementLinkedLocationKeys: List<String>? =
                definition.achievementLinkedLocationKey?.entries?.filter { it.value }?.map { it.key }

            // Missing points become 0, and both DateConstraints are always built, holding null
            // bounds when the definition has no tag.
            return Achievement(
                id,
                common.index,
                locationId,
                common.title,
                earnDescription,
                viewedDescription,
                award?.type,
                common.type,
                definition.imageName,
                isEarned,
                locationName,
                locationNameKey,
                landName,
                parkName,
                tabId,
                definition.achievementDisplaySection,
                common.visibility,
                common.preEarn,
                common.postEarn,
                common.pointsAwarded ?: 0,
                award?.issuedDate ?: achievementLinkedIssueDate,
                achieveTag,
                merchData,
                theme?.let { AchievementTheme.parse(it) },
                buttons,
                common.localization?.let {
                    // The earned flag is passed on so that parsing can choose earn-state text
                    // keys.
                    AchievementLocalization.parse(it, isEarned)
                },
                DateConstraints(
                    definition.tag?.issuableBeginDate,
                    definition.tag?.issuableEndDate
                ),
                DateConstraints(
                    definition.tag?.visibleBeginDate,
                    definition.tag?.visibleEndDate
                ),
                award?.viewedByGuest,
                merchPinData = merchPin,
                achievementLinkedKey = definition.achievementLinkedKey,
                achievementLinkedLocationKeys = achievementLinkedLocationKeys,
                isSimulatedAward = isSimulatedAward
            )
        }
    }
}
