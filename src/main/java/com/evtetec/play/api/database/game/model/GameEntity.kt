/*
 * Represents a game as stored in the Firebase Realtime Database, with fields matched to children
 * by name and renamed where PropertyName is used. The key is excluded from what is stored. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor for
 * Firebase to deserialize with. Two lazy properties turn the loosely typed nested maps in
 * arbitraryDataSequenceMapping and assets into typed objects through Converter on first access,
 * then reuse that result.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.Required
import app.database.events.KeyedEntity
import com.evtetec.play.api.database.asset.model.GameReferencedAssetEntity
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

data class GameEntity(
    @Exclude
    override var key: String = "",

    @Required
    val title: String = "",

    @Required
    val description: String = "",

    @PropertyName("gameType")
    @get:PropertyName("gameType")
    val type: String = "game",

    val minPlayers : Int = 1,

    val maxPlayers : Int = 5,

    @PropertyName("isVisible")
    @get:PropertyName("isVisible")
    val visible: Boolean = true,

    val displayAllLocationAchievement: Boolean = false,

    @PropertyName("config")
    @get:PropertyName("config")
    val gameConfiguration: GameConfigurationEntity? = null,

    val orientations: HashMap<String, String>? = null,

    @Required
    val version: GameVersionsEntity? = null,

    val locations: HashMap<String, String>? = null,

    val dBeaconInteractionIds: HashMap<String, String>? = null,

    val showScore: Boolean = false,

    val isGameAccessible: Boolean = false,

    val arDatabase: String? = null,

    val launchSequence: LaunchGameSequenceEntity? = null,

    val navigationBarColor : String? = null,

    val disableCloseDialog : Boolean? = false,

    val gameSaveLocation: String? = null,

    val arbitraryDataSequenceMapping: HashMap<String, HashMap<String, Any>>? = null,

    val localization: GameLocalizationEntity? = null,

    val gameSubType: String? = null,

    val assets : HashMap<String, Any>? = null,

    val avatarEditorConfig: AvatarEditorConfigEntity? = null,

    val entitlements: GameEntitlementsEntity? = null,

    @PropertyName("rules")
    @get:PropertyName("rules")
    val gameRulesMap: HashMap<String, Any>? = null,

    val singlePlayer: Boolean = false,
) : KeyedEntity() {
    /**
     * [arbitraryDataSequenceMapping] deserialized into lists of [ArbitraryDataSequence],
     * each sequence keyed by its key in the nested map
     */
    val arbitraryDataMappers: HashMap<String, List<ArbitraryDataSequence>> by lazy {
        val hashMap: HashMap<String, List<ArbitraryDataSequence>> = hashMapOf()
        // If no mapper is returned, every group still gets an entry, but its list is empty.
        val mapper = Converter.forClass(ArbitraryDataSequence::class.java)
        // Outer keys name groups, and each group's value maps a sequence key to that sequence's
        // fields.
        arbitraryDataSequenceMapping?.forEach {
            val arrayList = ArrayList<ArbitraryDataSequence>()

            (it.value as? HashMap<*, *>)?.forEach { entry ->
                (entry.value as? HashMap<*, *>)?.let { sequence ->
                    mapper?.convert(sequence)?.let { dataSequence ->
                        dataSequence.key = entry.key as String
                        arrayList.add(dataSequence)
                    }
                }
            }

            // A group is stored even when none of its entries convert, giving an empty list rather
            // than a missing key.
            hashMap[it.key] = arrayList
        }
        hashMap
    }

    /**
     * [assets] deserialized from a map to a list of [GameReferencedAssetEntity]
     */
    val assetsDto: List<GameReferencedAssetEntity>? by lazy {
        val arrayList = ArrayList<GameReferencedAssetEntity>()
        val mapper = Converter.forClass(GameReferencedAssetEntity::class.java)
        // Entries whose value is not a map, or which fail conversion, are skipped.
        assets?.forEach { entry ->
            (entry.value as? HashMap<*, *>)?.let { asset ->
                val data = mapper?.convert(asset)
                data?.let {
                    // The map key becomes the asset's key on a copy of the converted object.
                    arrayList.add(it.copy(key = entry.key))
                }
            }
        }
        // Yields null instead of an empty list, both when assets is null and when no entry
        // converts.
        return@lazy arrayList.takeIf { it.isNotEmpty() }
    }
}
