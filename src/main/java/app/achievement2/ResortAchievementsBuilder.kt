/*
 * Combines seven responses (awards, shared achievement data, definitions, resort name text, game
 * trivia, trophy-case tabs and themes) into a sorted list of resort achievement trees. The apply
 * method first walks every definition and keeps the ones that qualify by visibility, date window
 * or award. It splits them into a special list and a linked list and drops duplicates. It then
 * walks the trophy-case tabs in order, filling a resort → section → attraction map from the linked
 * list. Finally it turns that map into ResortAchievements, each holding sorted ParkAchievements
 * with ride-count, trivia and game groupings. A failed awards, shared-data, definitions, tab or
 * theme response, or a null shared-data, definitions or tab map, yields a failed Response2
 * instead.
 */
package app.achievement2

import android.content.Context
import app.achievement.AchievementConsumer
import app.result.Response2
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.AchievementAwardedEntity
import com.evtetec.play.api.database.achievement.model.AchievementCommonEntity
import com.evtetec.play.api.database.achievement.model.AchievementDefinitionEntity
import com.evtetec.play.api.database.achievement.model.DateConstraints
import com.evtetec.play.api.database.achievement.model.GameAchievements
import com.evtetec.play.api.database.achievement.model.ParkAchievements
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.theme.model.ThemeEntity
import app.util2.LocationLookup
import io.reactivex.functions.Function7

/**
 * As an RxJava Function7 it can serve as the combiner of seven sources. When sortEnabled is true,
 * the attractions of each park are ordered with LocationComparator and the special list is ordered
 * by title; otherwise they keep map order and id order.
 */
class ResortAchievementsBuilder(private val sortEnabled: Boolean, context: Context) :
        Function7<Response2<*>, Response2<*>, Response2<*>, Response2<*>, Response2<*>, Response2<*>, Response2<*>, Response2<List<ResortAchievements>>> {

    /**
     * All seven parameters share the type Response2<*>, so the caller must pass them in exactly
     * this order; each one's resultValue is cast to a fixed shape below.
     */
    override fun apply(achievementsAwardedResponse: Response2<*>,
                   achievementCommonsResponse: Response2<*>,
                   achievementDefinitionsResponse: Response2<*>,
                   resortText: Response2<*>,
                   gamesResponse: Response2<*>,
                   trophyCaseResponse: Response2<*>,
                   themeResponse: Response2<*>
    ): Response2<List<ResortAchievements>> {
        // These are unchecked casts: a null resultValue gives null, while a resultValue of another
        // class throws ClassCastException before the success check runs.
        val commons = achievementCommonsResponse.resultValue as HashMap<String, AchievementCommonEntity>?
        val definitions = achievementDefinitionsResponse.resultValue as HashMap<String, HashMap<String, AchievementDefinitionEntity>>?
        val gamesTrivia = gamesResponse.resultValue as HashMap<String, Any>?

        val tab = trophyCaseResponse.resultValue as HashMap<String, TrophyCaseTab>?

        if (achievementCommonsResponse.successFlag && achievementDefinitionsResponse.successFlag &&
                achievementsAwardedResponse.successFlag && trophyCaseResponse.successFlag &&
                themeResponse.successFlag && tab != null && commons != null && definitions != null) {
            //everything was fine so far
            val awarded = achievementsAwardedResponse.resultValue as HashMap<String, HashMap<String, AchievementAwardedEntity>>? ?: hashMapOf()

            // Nesting is resort location → section location → attraction location → achievements.
            // Keys are Location objects, so grouping depends on how Location defines equality.
            val accumulator = HashMap<Location, HashMap<Location, HashMap<Location, MutableList<Achievement>>>>()
            // Holds achievements tagged special, one per id across all locations; each resort's
            // specials are taken from this list.
            val specialAchievements: MutableList<Achievement> = mutableListOf()
            // Holds non-special achievements plus simulated linked copies; the tab loop below
            // reads them from here into the accumulator.
            val linkedAchievements: MutableList<Achievement> = mutableListOf()

            //driven by definitions so that every defined achievement is included, even ones currently not earned.
            val sections = tab.entries
            // One sections map per tab, in tab order. Parks look up their display data here later
            // by park location id.
            val sectionIds = tab.values.map(TrophyCaseTab::sections)

            // Themes may be null; each achievement then gets a null theme.
            val themes = themeResponse.resultValue as HashMap<String, ThemeEntity>?

            definitions.forEach { (locationIdKey, attractionDefinitions) ->
                //locations to use for hierarchy
                val attractionLocation = LocationLookup.getLocation(locationIdKey)
                // Each step depends on the previous one: if the attraction location is unknown,
                // section and lodging stay null, and the check at 72 later skips the definition.
                val sectionLocation = if (attractionLocation == null) null else LocationLookup.getSectionLocation(attractionLocation)
                val lodgingLocation = if (sectionLocation == null) null else LocationLookup.getLodgingOfSection(sectionLocation)

                attractionDefinitions.forEach { (achievementKey, def) ->
                    //attractionDefinitions is keyed by achievement id
                    val commonByAchievementGroupId = commons[achievementKey]
                    // Awards are keyed first by location id and then by achievement id, so an
                    // award only counts at the location it was granted for.
                    val awards = awarded[locationIdKey]
                    val awardedAchievement = awards?.get(achievementKey)
                    val isAwardGranted = awardedAchievement != null

                    // Counts as having special tags only when the definition's tag gives a visible
                    // date window that is constrained; a missing tag gives two null dates.
                    val hasSpecialTags = DateConstraints(def.tag?.visibleBeginDate, def.tag?.visibleEndDate).isConstrained()
                    val visibility = commonByAchievementGroupId?.visibility
                    // visible ones need an active date window or an award, hidden ones need an award
                    val isSpecial = ((hasSpecialTags || isAwardGranted) && visibility == "visible") || (visibility == "hidden" && isAwardGranted)

                    // Cases: "visible" with no window and no award is skipped; "visible" with a
                    // window is kept even if unearned; "hidden" is kept only when awarded; any
                    // other visibility value, or missing shared data, is never kept.
                    if (commonByAchievementGroupId != null && attractionLocation != null && isSpecial) {
                        // The theme is looked up by the theme key in the shared data and shared
                        // with any linked copies made below.
                        val theme = themes?.get(commonByAchievementGroupId.theme)?.achievement

                        val achievement = Achievement.create(
                                achievementKey,
                                locationIdKey,
                                attractionLocation.name,
                                attractionLocation.nameKey,
                                sectionLocation?.name,
                                lodgingLocation?.name,
                                commonByAchievementGroupId,
                                def,
                                awardedAchievement,
                                theme,
                                tab
                        )

                        //scrape off all special achievements before achievements are scraped to parks.
                        if (achievement.tag?.special == true) {
                            //check preexisting
                            val preAchievement = specialAchievements.firstOrNull { it.id == achievement.id }
                            // Special entries are deduplicated by id alone, so the same id found
                            // at two locations keeps only one entry. The first one found wins
                            // unless a later one is earned and the stored one is not.
                            if (preAchievement == null) {
                                //write
                                specialAchievements.add(achievement)
                            } else {
                                //only update to granted achievement if older pre was not-earned and new is earned.
                                if (!preAchievement.earned && achievement.earned) {
                                    // Replacing moves the entry to the end; the sort at 168
                                    // restores id order.
                                    specialAchievements.remove(preAchievement)
                                    specialAchievements.add(achievement)
                                }
                            }

                        } else {
                            //linked achievement
                            val linkedId = achievement.achievementLinkedKey
                            // Linked achievements are built only for granted awards with a linked
                            // key. They reuse this achievement's award record and theme and count
                            // as simulated awards.
                            achievement.achievementLinkedLocationKeys?.forEach { linkedLocationKey ->
                                if (linkedId != null && isAwardGranted) {
                                    // A linked copy needs both a definition at the linked location
                                    // and shared data for the linked id; if either is missing,
                                    // that linked location is skipped.
                                    val linkedDefinitions = definitions[linkedLocationKey]
                                    val linkedDefinition = linkedDefinitions?.get(linkedId)
                                    val linkedCommon = commons[linkedId]
                                    // An unknown linked location is still allowed: its name, key,
                                    // section and lodging simply become null.
                                    val linkedLocation = LocationLookup.getLocation(linkedLocationKey)
                                    val linkedSectionLocation = if (linkedLocation == null) null else LocationLookup.getSectionLocation(linkedLocation)
                                    val linkedLodgingLocation = if (linkedLocation == null) null else LocationLookup.getLodgingLocation(linkedLocation)
                                    if (linkedDefinition != null && linkedCommon != null) {
                                        // The copy reuses the source's award record and theme, so
                                        // it reports the source's earned state, and it is flagged
                                        // as a simulated award.
                                        val linkedAchievement = Achievement.create(
                                                linkedId,
                                                linkedLocationKey,
                                                linkedLocation?.name,
                                                linkedLocation?.nameKey,
                                                linkedSectionLocation?.name,
                                                linkedLodgingLocation?.name,
                                                linkedCommon,
                                                linkedDefinition,
                                                awardedAchievement,
                                                theme,
                                                tab,
                                                isSimulatedAward = true
                                        )

                                        //write
                                        //check existence of preAchievement. if it DNE create it.
                                        val preAchievement = linkedAchievements.firstOrNull { it.id == linkedAchievement.id && it.locationId == linkedAchievement.locationId }
                                        // Linked copies are matched on both id and location id, so
                                        // the same linked id at different locations gives separate
                                        // entries.
                                        if (preAchievement == null) {
                                            linkedAchievements.add(linkedAchievement)
                                        } else {
                                            //replace the older one only if it was not earned.
                                            if (!preAchievement.earned) {
                                                // Unlike the own-achievement case below, an unearned
                                                // stored copy is replaced even when the new copy is
                                                // also unearned; the matcher decides which entries
                                                // are removed.
                                                linkedAchievements.removeIf(AchievementLinkMatcher(linkedAchievement))
                                                linkedAchievements.add(linkedAchievement)
                                            }
                                        }
                                    }

                                }
                            }

                            //check preexisting with the same id and section
                            val preAchievement = linkedAchievements.firstOrNull { it.id == achievement.id && it.sectionLocationId == achievement.sectionLocationId }
                            // The achievement itself is matched on id and section id instead. A
                            // linked copy added above with the same id and section therefore
                            // counts as already present here.
                            if (preAchievement == null) {
                                //write
                                linkedAchievements.add(achievement)
                            } else {
                                //only update to granted achievement if older pre was not-earned and new is earned.
                                if (!preAchievement.earned && achievement.earned) {
                                    linkedAchievements.remove(preAchievement)
                                    linkedAchievements.add(achievement)
                                }
                            }

                        }
                    }
                }
                // Runs after each location's definitions, so the special list stays in id order
                // (shorter ids first, then text order, for example "A9" before "A10").
                if (specialAchievements.isNotEmpty() && specialAchievements.size > 1) {
                    specialAchievements.sortWith(Comparator(::compareAttractionsWithSeriesId))
                }
            }

            // These three values come from the first ordered tab with a "special" section and are
            // then given to every resort, whatever its own tab holds.
            var specialSectionHeader: String? = null
            var specialSectionTextColor: String? = null
            var specialSectionShowDivider = false
            // The tab order decides which tab supplies the special header fields above.
            val orderedSections = sections.sortedWith(TrophyCaseTabComparator())

            orderedSections.forEach { sections ->
                val (sectionLocationId, sectionDefinition) = sections       //Trophy Case definition for this parkId is <K=String ParkId, V=TrophyCaseTab>
                // Each tab key is a location id and becomes the top level (resort) of the
                // accumulator.
                val currentSectionLocation = LocationLookup.getLocation(sectionLocationId)

                // Every section key is treated as a location id; keys with no location give a null
                // section location.
                sectionDefinition.sections.forEach { (attractionSectionId, _) ->
                    val attractionSectionLocation = LocationLookup.getLocation(attractionSectionId)

                    //pull the special tab info for Special decals
                    if (attractionSectionId == "special" && specialSectionHeader == null) {
                        specialSectionHeader = sectionDefinition.sections["special"]?.image
                        specialSectionTextColor = sectionDefinition.sections["special"]?.textColor
                        specialSectionShowDivider = sectionDefinition.sections["special"]?.showDivider ?: false
                    }

                    // With a null section location this keeps achievements whose section id is
                    // also null, but the check at 202 then drops them.
                    val awardedThisSection = linkedAchievements.filter { it.sectionLocationId == attractionSectionLocation?.id }
                    awardedThisSection.forEach {
                        val attractionId = it.locationId
                        val attractionLocation = LocationLookup.getLocation(attractionId)
                        // Each achievement starts in its own one-item list, which is either stored
                        // or appended to an existing list below.
                        val list: MutableList<Achievement> = mutableListOf(it)

                        if (attractionLocation != null) {
                            // For a lodging section whose resort text succeeded, the looked-up
                            // Location's name is set to that text, or to an empty string when the
                            // text is null.
                            if (attractionSectionLocation?.type == "Lodging" && resortText.successFlag) {
                                attractionSectionLocation.name = resortText.resultValue as String? ?: ""
                            }

                            if (attractionSectionLocation != null && currentSectionLocation != null) {
                                // Creates any missing level of the three-level map; only when the
                                // attraction list already exists is the achievement appended to
                                // it.
                                val sectionMap = accumulator[currentSectionLocation]
                                if (sectionMap == null) accumulator[currentSectionLocation] = hashMapOf(attractionSectionLocation to hashMapOf(attractionLocation to list))
                                else {
                                    val attractionList = sectionMap[attractionSectionLocation]
                                    if (attractionList == null) sectionMap[attractionSectionLocation] = hashMapOf(attractionLocation to list)
                                    else {
                                        val achievementList = attractionList[attractionLocation]
                                        //this adds all awarded to list
                                        if (achievementList == null) {
                                            attractionList[attractionLocation] = list
                                        } else achievementList.addAll(list)
                                    }
                                }
                            }

                        }
                    }
                }
            }
            //end sections loop


            val resortsForAccumulator = accumulator.map { resort ->
                val resortLocation = resort.key
                val value = resort.value

                // Finds this resort's tab again by location id, to read its colors, title key,
                // index and special settings.
                val matchingSections = sections.firstOrNull { it.key == resortLocation.id }?.value
                val sectionAchievementColors = matchingSections?.colors
                var resortName = matchingSections?.titleKey

                // The tab's title key is preferred; the location name is used only when the tab
                // has none or no tab matches.
                resortName = resortName ?: resortLocation.name

                var customDecalType = "standard"
                // Only resorts whose tab has a "special" section get the special list, and every
                // such resort gets the same full list.
                val useSectionFiller = matchingSections?.sections?.containsKey("special") == true
                val specialsUnlocked = if (useSectionFiller) {
                    if (sortEnabled) {
                        // Orders by title length and then title text, for example "S2" before
                        // "S10". Without sorting, the list keeps the id order set at 168.
                        specialAchievements.sortedWith(Comparator(::compareAttractionsWithSeriesName))
                    } else {
                        specialAchievements
                    }
                } else null
                if (useSectionFiller) {
                    // The decal type stays "standard" unless the special section supplies a type.
                    customDecalType = matchingSections?.sections?.get("special")?.type ?: "standard"
                }

                val parks = value.map { park ->
                    val parkLocation = park.key
                    var attractions: Map<Location, MutableList<Achievement>> = park.value

                    // An achievement counts as ride-count either by its tag flag or by its shared
                    // type; trivia at 260 uses the same two-way test.
                    val rideCountAchievements = attractions.entries.flatMap { attraction ->
                        attraction.value.filter {
                            it.tag?.rideCount == true || it.commonType == "rideCount"
                        }
                    }

                    // Ordered by attraction name first, then by index within the same name.
                    val ridesAchievements = rideCountAchievements.sortedWith(compareBy(AchievementAttractionNameSelector, AchievementIndexSelector))

                    val triviaAchievements = attractions.entries.flatMap { attraction ->
                        attraction.value.filter {
                            it.tag?.trivia == true || it.commonType == "trivia"
                        }
                    }.sortedWith(LocationAchievementBaseComparator())

                    // Every park gets a GameAchievements holding its trivia list, even when that
                    // list is empty.
                    val gameAchievements = GameAchievements(parkLocation.id, parkLocation.name, parkLocation.nameKey, triviaAchievements)
                    val games = ArrayList<GameAchievements>()

                    if (sortEnabled) {
                        // Sorting only changes the order in which attractions are passed to the
                        // trivia consumers below.
                        attractions = attractions.toSortedMap(LocationComparator)
                    }
                    // collect the game achievements of the remaining achievements per attraction
                    attractions.map { (attractionLocation, attractionAchievements) ->
                        val remaining = attractionAchievements.filter {
                            // Leaves out anything already placed as ride-count or trivia; an
                            // achievement matching both tests stays in both of those lists.
                            !ridesAchievements.contains(it) && !gameAchievements.achievements.contains(it)
                        }
                        // games starts empty for each park and is shared with every consumer
                        // created here; if the trivia map is null, nothing is passed.
                        gamesTrivia?.forEach(AchievementConsumer(remaining, attractionLocation, games))
                    }

                    // Takes the first tab whose sections map has an entry keyed by this park's id,
                    // and then that entry's value.
                    val section = sectionIds.firstOrNull { it[parkLocation.id] != null }
                            ?.filter { it.key == parkLocation.id }
                            ?.values
                            ?.firstOrNull()

                    // A park with no matching section gets index 0 and null display fields.
                    ParkAchievements(
                            section?.index ?: 0,
                            section?.titleTextKey,
                            parkLocation.id,
                            parkLocation.name,
                            parkLocation.type,
                            section?.image,
                            section?.textColor,
                            section?.attractionSectionTextKey,
                            ridesAchievements,
                            games,
                            gameAchievements
                    )
                }.sortedWith(ParkAchievementsSorter)

                // The resort index falls back to 0 when no tab matches; the final sort uses
                // ResortAchievementsSorter.
                ResortAchievements(
                        resortLocation.id,
                        resortName,
                        matchingSections?.index ?: 0,
                        sectionAchievementColors,
                        parks,
                        specialsUnlocked,
                        customDecalType,
                        specialSectionHeader,
                        specialSectionShowDivider,
                        specialSectionTextColor
                )
            }.sortedWith(ResortAchievementsSorter)


            // On success only value is set; no other Response2 fields are passed.
            return Response2(
                    value = resortsForAccumulator
            )
        } else {
            // The first non-null error from the checked responses is reported. Resort text and
            // games are never used here, and when only a map was null the error can be null.
            return Response2(
                    success = false,
                    errorInformation = achievementCommonsResponse.errorInformation ?: achievementDefinitionsResponse.errorInformation ?: achievementsAwardedResponse.errorInformation ?: trophyCaseResponse.errorInformation ?: themeResponse.errorInformation
            )
        }
    }

    /**
     * Orders by title length, then by case-sensitive comparison, so "S2" comes before "S10"
     * (length 2 before 3), and "S2" before "S3".
     */
    private fun compareAttractionsWithSeriesName(attraction: Achievement, attraction2: Achievement): Int {
        // Compares titles, so it is used only for the optional special ordering at 239.
        val name1String = attraction.title
        val name2String = attraction2.title

        return if (name1String.length == name2String.length) {
            name1String.compareTo(name2String, ignoreCase = false)
        } else name1String.length - name2String.length
    }

    /**
     * Same length-then-text rule on ids: "9" sorts before "10" because its length is 1 against 2;
     * ids of equal length compare by case-sensitive text.
     */
    private fun compareAttractionsWithSeriesId(attraction: Achievement, attraction2: Achievement): Int {
        val name1String = attraction.id
        val name2String = attraction2.id

        return if (name1String.length == name2String.length) {
            name1String.compareTo(name2String, ignoreCase = false)
        } else name1String.length - name2String.length
    }
}
