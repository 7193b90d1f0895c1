package com.evtetec.play.api.database.game.model

import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.FieldAnnotation
import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

/**
 * [GameDTO] contains the serialized fields used by the game itself.
 */
data class GameDTO (
    @field:Exclude override var key: String = "",

    /**
     * The title of the current game.
     */
    @field:FieldAnnotation val title: String = "",

    /**
     * The description of the current game.
     */
    @field:FieldAnnotation val description: String = "",
    /**
     * The type of the game, "game" by default.
     */
    @field:PropertyName("gameType") @get:PropertyName("gameType") val type: String = "game",

    /**
     * Minimum and maximum number of players.
     */
    val minPlayers: Int = 1,
    val maxPlayers: Int = 5,

    /**
     * If the game should be visible.
     */
    @field:PropertyName("isVisible") @get:PropertyName("isVisible") val visible: Boolean = true,

    /**
     * If true, then the achievements of all locations are displayed.
     */
    val displayAllLocationAchievement: Boolean = false,

    /**
     * Data payload for the game's configuration.
     */
    @field:PropertyName("config") @get:PropertyName("config") val gameConfiguration: GameConfigurationDTO? = null,

    val orientations: HashMap<String, String>? = null,

    @field:FieldAnnotation val version: GameVersionsDTO? = null,

    @field:FieldAnnotation val locations: HashMap<String, String>? = null,
    /**
     * Interaction IDs of the game's beacons.
     */
    val dBeaconInteractionIds: HashMap<String, String>? = null,

    /**
     * If the game score should be displayed to the user.
     */
    val showScore: Boolean = false,

    /**
     * If set to true, then the game can be accessed.
     */
    val isGameAccessible: Boolean = false,

    /**
     * AR database of the game, if any.
     */
    val arDatabase: String? = null,

    /**
     * Sequence run when the game is launched.
     */
    val launchSequence: LaunchGameSequenceDTO? = null,

    /**
     * Color of the navigation bar.
     */
    val navigationBarColor: String? = null,

    /**
     * Whether or not to disable the close dialog feature.
     */
    val disableCloseDialog: Boolean? = false,


    /// Location the game's save is stored at.
    val gameSaveLocation: String? = null,

    /**
     * Configuration of the [ArbitraryDataSequence]s, grouped by key.
     *
     * map is made of
     * {"group key": {"arbitrary data sequence key":
     *      {arbitrary data sequence fields}}}
     */
    val arbitraryDataSequenceMapping: HashMap<String, HashMap<String, Any>>? = null,

    val localization: GameLocalizationDTO? = null

): KeyedEntity() {
    /**
     * The [ArbitraryDataSequence]s built from [arbitraryDataSequenceMapping], by group key.
     */
    @Suppress("UNCHECKED_CAST")
    val arbitraryDataMappers by lazy(LazyThreadSafetyMode.NONE) {
        val mappers = HashMap<String, List<ArbitraryDataSequence>>()
        // The factory may be null; every group then still gets an entry, but its list stays empty.
        val factory = Converter.forClass(ArbitraryDataSequence::class.java)
        // A null mapping yields an empty map rather than null.
        arbitraryDataSequenceMapping?.forEach { (sequenceKey, mapperGroup) ->
            val resultArray: MutableList<ArbitraryDataSequence> = mutableListOf()
            (mapperGroup as? HashMap<String, Any>)?.forEach { (mapKey, mapper) ->
                (mapper as? HashMap<String, Any>)?.let { mapperHashmap ->
                    factory?.convert(mapperHashmap)?.let { sequence ->
                        sequence.key = mapKey
                        // The sequence's key is overwritten with its map key, so the map key wins
                        // over any key inside the payload. Order within a group follows HashMap
                        // iteration, so it is not guaranteed.
                        resultArray.add(sequence)
                    }
                }
            }
            // Every group key gets an entry, even when none of its mappers could be built. A
            // mapper that is not a HashMap, or that the factory returns null for, is skipped
            // without error.
            mappers[sequenceKey] = resultArray
        }
        mappers
    }

}
