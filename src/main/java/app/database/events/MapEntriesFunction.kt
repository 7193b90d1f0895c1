/*
 * RxJava mapping function shared by several components. The chosen constructor fixes an integer
 * mode and four captured arguments, and apply dispatches on that mode. Modes 1 to 5 forward the
 * captured arguments plus the incoming item to a static helper of AchievementManager,
 * PlayerRepository, FlagRepository or GrantRepository. Mode 0 turns a Bundle2 response into a
 * typed value, writes keys into keyed entities and rewraps the value in a Response2.
 */
package app.database.events

import app.achievement.AchievementManager
import app.database.grant.GrantRepository
import app.player.PlayerRepository
import app.result.Response2
import app.settings.FlagRepository
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.player.model.PlayerEntity
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator

/**
 * Maps a database response for the component this function was created for;
 * mode 0 also passes keys on to keyed values.
 */
internal class MapEntriesFunction private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : io.reactivex.functions.Function<Any?, Any?> {

    /**
     * Mode 0 yields value instead of a deserialized one whenever the response is not successful.
     */
    constructor(owner: BaseFirebaseService, reference: DatabaseReference, typeIndicator: GenericTypeIndicator<*>, value: Any?) : this(
        0,
        owner,
        reference,
        typeIndicator,
        value
    )

    constructor(target: AchievementManager, first: String, second: String, third: String) : this(
        2,
        target,
        first,
        second,
        third
    )

    /**
     * Argument order differs from the other constructors: the manager comes last, and apply casts
     * fourth back to AchievementManager.
     */
    constructor(location: Location, first: String, second: String, target: AchievementManager) : this(
        1,
        location,
        first,
        second,
        target
    )

    constructor(target: PlayerRepository, first: String, second: String, player: PlayerEntity) : this(
        3,
        target,
        first,
        second,
        player
    )

    constructor(target: FlagRepository, first: String, second: String, third: String) : this(
        4,
        target,
        first,
        second,
        third
    )

    constructor(target: GrantRepository, first: String, second: String, items: List<*>) : this(
        5,
        target,
        first,
        second,
        items
    )

    override fun apply(o: Any?): Any? {
        when (mode) {
            0 -> {
                val owner = first as BaseFirebaseService
                val reference = second as DatabaseReference
                val typeIndicator = third as GenericTypeIndicator<*>
                val response = o as Response2<*>

                val tag = owner.javaClass.simpleName
                val message = "Map $reference on thread ${Thread.currentThread().name}: $response"
                // Example: a failed response with value emptyMap() gives emptyMap() as typedValue,
                // while the success flag and error information still come from the response.
                val typedValue = if (response.successFlag) {
                    (response.resultValue as Bundle2?)?.getValue(typeIndicator)
                } else {
                    fourth
                }


                // For a map result, each KeyedEntity value receives its map key, using toString()
                // for non-String keys, so key 42 becomes "42".
                if (typedValue is Map<*, *>) {
                    typedValue.forEach { entry ->
                        if (entry.value is KeyedEntity) {
                            (entry.key as? String ?: entry.key.toString()).let {
                                (entry.value as KeyedEntity).setKey(
                                    it
                                )
                            }
                        }
                    }
                } else if (typedValue is Map<*, *>) {
                    typedValue.forEach { entry ->
                        if (entry.value is KeyedEntity) {
                            (entry.key as? String ?: entry.key.toString()).let {
                                (entry.value as KeyedEntity).setKey(
                                    it
                                )
                            }
                        }
                    }
                } else {
                    // A non-map value is keyed with reference.k() instead, and nothing is set when
                    // that is null or the value is not a KeyedEntity.
                    reference.k()?.let { key ->
                        (typedValue as? KeyedEntity)?.setKey(key)
                    }
                }
                // The original success flag and error are kept, so a failure stays visible even
                // when the fallback value is returned.
                return Response2<Any>(typedValue, response.successFlag, response.errorInformation)
            }
            1 -> return AchievementManager.mapLocation(
                first as Location, second as String, third as String, fourth as AchievementManager, o as Response2<*>
            )
            2 -> return AchievementManager.mapAchievementText(
                first as AchievementManager, second as String, third as String, fourth as String, o as Response2<*>
            )
            3 -> return PlayerRepository.mapPlayerEntity(
                first as PlayerRepository, second as String, third as String, fourth as PlayerEntity, o as Response2<*>
            )
            // Mode 4 expects a Boolean item rather than a Response2, and any other type fails the
            // cast.
            4 -> return FlagRepository.mapFlag(
                first as FlagRepository, second as String, third as String, fourth as String, o as Boolean
            )
            else -> return GrantRepository.mapPlayerGrants(
                first as GrantRepository, second as String, third as String, fourth as List<*>, o as Response2<*>
            )
        }
    }
}
