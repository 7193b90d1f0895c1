/*
 * RxJava mapping function shared by several components. The constructor selects an integer mode
 * and three captured arguments that apply later casts back. Mode 0 turns a Bundle2 response into a
 * Response2 holding a key/value Pair, and mode 3 loads text with a fallback language. The
 * remaining modes forward the captured arguments and the Response2 to static helpers of
 * AchievementManager, StorageRepository, GrantRepository and AchievementGrantProcessor.
 */
package app.database.events

import app.achievement.AchievementManager
import app.database.grant.GrantRepository
import app.gamescreen.AchievementGrantProcessor
import app.result.Response2
import app.rx.transform.LocalizationManager
import app.storage.StorageRepository
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.ui.gamescreen.model.dto.PlayerAchievementGrantedResponse
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import java.util.Locale

/**
 * Maps a database response for the component this function was created for.
 */
internal class MapFunction private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : io.reactivex.functions.Function<Any?, Any?> {

    constructor(owner: BaseFirebaseService, reference: DatabaseReference, typeIndicator: GenericTypeIndicator<*>) : this(
        0,
        owner,
        reference,
        typeIndicator
    )

    constructor(target: AchievementManager, profileId: String, achievement: Achievement) : this(
        1,
        target,
        profileId,
        achievement
    )


    constructor(target: StorageRepository, databaseKey: String, autoId: String) : this(2, target, databaseKey, autoId)

    constructor(language: String, target: LocalizationManager, textKey: String) : this(3, language, target, textKey)

    /**
     * Reference is stored before target, so modes 4 and 5 read the repository from third and the
     * reference from second.
     */
    constructor(ids: List<*>, target: GrantRepository, reference: DatabaseReference) : this(4, ids, reference, target)

    constructor(id: String, target: GrantRepository, reference: DatabaseReference) : this(5, id, reference, target)

    constructor(target: AchievementGrantProcessor, playerId: String, grant: PlayerAchievementGrantedResponse) : this(
        6,
        target,
        playerId,
        grant
    )

    /**
     * Each branch casts the captured fields back to the types its constructor took, and a
     * mismatched mode and field layout fails with ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        when (mode) {
            0 -> {
                val owner = first as BaseFirebaseService
                val reference = second as DatabaseReference
                val typeIndicator = third as GenericTypeIndicator<*>
                val response = o as Response2<*>
                val tag = owner.javaClass.simpleName
                val message = "Map $reference child on thread ${Thread.currentThread().name}: $response"
                val snapshot = response.resultValue as Bundle2?
                val key = snapshot?.childKey()
                // The pair is built only when the response succeeded and both the snapshot and its
                // childKey() are non-null; otherwise the Response2 carries null with the original
                // flag and error.
                val result = if (response.successFlag && snapshot != null && key != null) {
                    kotlin.Pair(key, snapshot.getValue(typeIndicator))
                } else {
                    null
                }
                return Response2(result, response.successFlag, response.errorInformation)
            }
            1 -> {
                val response = o as Response2<*>
                val achievement = AchievementManager.mapAchievement(
                    first as AchievementManager, second as String,
                    third as Achievement, response
                )
                return achievement
            }
            2 -> {
                val response = o as Response2<*>
                val autoId = StorageRepository.mapStoredValue(first as StorageRepository, second as String, third as String, response)
                return autoId
            }
            3 -> {
                val language = first as String
                val target = second as LocalizationManager
                val key = third as String
                val response = o as Response2<*>
                // A failed or blank text triggers a reload in en-US, so a missing key for "de-DE"
                // returns loadText(key, "en-US"). When the language already is en-US no retry is
                // made, which keeps the fallback from repeating.
                if (!response.successFlag || (response.resultValue as CharSequence?).isNullOrBlank()) {
                    if (language != Locale.US.toLanguageTag()) {
                        return target.loadText(key, Locale.US.toLanguageTag())
                    }
                }
                if ((response.resultValue as CharSequence?).isNullOrBlank()) {
                    val message = "Missing text, key: $key, language: $language"
                    val tag = LocalizationManager::class.java.simpleName
                }
                // The response reaches here as a one-item FlowableJust, including a blank en-US
                // text.
                return io.reactivex.internal.operators.flowable.FlowableJust(response)
            }
            4 -> {
                val response = o as Response2<*>
                val mapPlayerGrantFunction = GrantRepository.mapGrantList(
                    first as List<*>, third as GrantRepository, second as DatabaseReference, response
                )
                return mapPlayerGrantFunction
            }
            // Mode 5 maps a single grant id, while mode 4 maps a list of ids.
            5 -> {
                val response = o as Response2<*>
                val mapActorGrantFunction = GrantRepository.mapGrant(
                    first as String, third as GrantRepository, second as DatabaseReference, response
                )
                return mapActorGrantFunction
            }
            else -> {
                // Every mode above 5 lands here, and only the AchievementGrantProcessor
                // constructor sets one (6).
                val response = o as Response2<*>
                val learnRulesAchieveFunction = AchievementGrantProcessor.mapGrantedAchievement(
                    first as AchievementGrantProcessor, second as String, third as PlayerAchievementGrantedResponse, response
                )
                return learnRulesAchieveFunction
            }
        }
    }
}
