package app.achievement

import android.content.Context
import app.achievement2.AchievementCombiner
import app.achievement2.AchievementListCombiner
import app.achievement2.ResortAchievementsBuilder
import app.database.events.Bundle2
import app.game.GameManager
import app.result.Response2
import app.rx.transform.LocalizationManager
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.AchievementAwardedEntity
import com.evtetec.play.api.database.achievement.model.AchievementCommonEntity
import com.evtetec.play.api.database.achievement.model.AchievementDefinitionEntity
import com.evtetec.play.api.database.achievement.model.EarnedAchievement
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.achievement.model.TrophyCaseTabEntity
import com.evtetec.play.api.database.theme.model.AchievementTheme
import com.evtetec.play.api.database.theme.model.ThemeEntity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function4
import javax.inject.Inject

/**
 * The guest's achievements from the database: achievementCommon/<id>, achievementDefinition/<location
 * id>/<id>, the guest's awards under achievementAwarded/<user id>/<location id>/<id>, the trophy case
 * tabs under trophyCase/<tab location id> and the themes under theme/<theme id>. Reads follow the
 * data, so a new award shows in every open list.
 */
class AchievementManager @Inject constructor(private val context: Context, private val database: FirebaseDatabase) {

    /**
     * The trophy case: one entry a resort tab, its parks with their ride, game and trivia
     * achievements, and its special achievements.
     */
    fun readAllAchievements(
        userId: String?,
        sorted: Boolean,
        localizationManager: LocalizationManager,
        gameManager: GameManager
    ): Flowable<Response2<List<ResortAchievements>>> = Flowable.combineLatest(
        readAwarded(userId), readCommons(), readDefinitions(),
        localizationManager.loadText("trophyCaseLodgingTitle"), gameManager.readGames(),
        readTrophyCase(), readThemes(), ResortAchievementsBuilder(sorted, context)
    )

    /** Every defined achievement, earned or not, for the guest's list. */
    fun getAchievements(userId: String?): Flowable<Response2<List<Achievement>>> = Flowable.combineLatest(
        readAwarded(userId), readCommons(), readDefinitions(), readTrophyCase(),
        Function4<Response2<*>, Response2<*>, Response2<*>, Response2<*>, Response2<List<Achievement>>> { awarded, commons, definitions, tabs ->
            AchievementListCombiner().combine(awarded, commons, definitions, tabs)
        })

    /** The guest's awards not marked notified yet, as location id to achievement id. */
    fun readUnnotifiedAwards(userId: String?): Flowable<List<Pair<String, String>>> = readAwarded(userId).map { awarded ->
        awarded.resultValue.orEmpty().flatMap { (locationId, awards) -> awards.filterValues { !it.isNotified }.keys.map { locationId to it } }
    }

    /** One achievement at a location as the guest has it, earned or not. */
    fun getAchievement(userId: String?, achievementId: String, locationId: String): Flowable<Response2<Achievement>> {
        val awarded = if (userId == null) {
            Flowable.just(Response2<AchievementAwardedEntity>(null))
        } else {
            database.reference.child("achievementAwarded").child(userId).child(locationId).child(achievementId)
                .readResponse { it.getValue(AchievementAwardedEntity::class.java) }
        }
        val common = database.reference.child("achievementCommon").child(achievementId)
            .readResponse { it.getValue(AchievementCommonEntity::class.java) }
        val definition = database.reference.child("achievementDefinition").child(locationId).child(achievementId)
            .readResponse { it.getValue(AchievementDefinitionEntity::class.java) }
        val combiner = AchievementCombiner(achievementId, locationId)
        return Flowable.combineLatest(listOf(awarded, common, definition, readThemes(), readTrophyCase(), readAwarded(userId))) { values ->
            combiner.combine(values[0], values[1], values[2], values[3], values[4], values[5])
        }
    }

    /** The achievements defined at the location as the guest has them, earned or not, read once. */
    fun getLocationAchievements(userId: String?, locationId: String): Single<List<Achievement>> =
        database.reference.child("achievementDefinition").child(locationId).readResponse { it.children.map { child -> child.key!! } }
            .firstElement().flattenAsFlowable { it.resultValue.orEmpty() }
            .concatMapMaybe { id -> getAchievement(userId, id, locationId).firstElement().filter { it.resultValue != null }.map { it.resultValue!! } }
            .toList()

    /** The theme the achievement's common entry names; a null value when it names none. */
    fun getAchievementTheme(achievementId: String): Flowable<Response2<AchievementTheme>> =
        Flowable.combineLatest(readCommons(), readThemes(), io.reactivex.functions.BiFunction { commons, themes ->
            if (!commons.successFlag || !themes.successFlag) {
                Response2<AchievementTheme>(success = false, errorInformation = commons.errorInformation ?: themes.errorInformation)
            } else {
                val themeId = commons.resultValue?.get(achievementId)?.theme
                Response2(themes.resultValue?.get(themeId)?.achievement?.let { AchievementTheme.parse(it) })
            }
        })

    /**
     * Awards the achievement to the guest. The result tells whether this was its first award; an
     * achievement already earned keeps its first award.
     */
    fun issueAchievement(userId: String, achievement: Achievement, issuedBy: String): Flowable<Response2<EarnedAchievement>> =
        Flowable.create({ emitter ->
            val earned = EarnedAchievement(achievement, !achievement.earned)
            if (achievement.earned) {
                emitter.onNext(Response2(earned))
                emitter.onComplete()
            } else {
                database.reference.child("achievementAwarded").child(userId).child(achievement.locationId).child(achievement.id)
                    .setValue(AchievementAwardedEntity(issuedBy = issuedBy, issuedTo = hashMapOf(userId to userId), type = "issued")) { error, _ ->
                        emitter.onNext(if (error == null) Response2(earned) else Response2(success = false, errorInformation = error))
                        emitter.onComplete()
                    }
            }
        }, BackpressureStrategy.LATEST)

    /**
     * Marks the guest's award as notified once its banner has shown; without a session nothing is
     * written.
     */
    fun acknowledgeAchievement(userId: String?, achievement: Achievement): Flowable<Response2<Boolean>> =
        if (userId == null) {
            Flowable.just(Response2(false))
        } else {
            Flowable.create({ emitter ->
                database.reference.child("achievementAwarded").child(userId).child(achievement.locationId).child(achievement.id)
                    .child(AchievementAwardedEntity.FIELD_NOTIFIED).setValue(true) { error, _ ->
                        emitter.onNext(if (error == null) Response2(true) else Response2(success = false, errorInformation = error))
                        emitter.onComplete()
                    }
            }, BackpressureStrategy.LATEST)
        }

    private fun readAwarded(userId: String?): Flowable<Response2<HashMap<String, HashMap<String, AchievementAwardedEntity>>>> =
        if (userId == null) {
            // A guest without a session has no awards.
            Flowable.just(Response2(hashMapOf()))
        } else {
            database.reference.child("achievementAwarded").child(userId).readResponse {
                AchievementAwardedEntity.parseLocationMap(Bundle2(it.key, it.value))
            }
        }

    private fun readCommons(): Flowable<Response2<HashMap<String, AchievementCommonEntity>>> =
        database.reference.child("achievementCommon").readResponse {
            it.getValue(object : GenericTypeIndicator<HashMap<String, AchievementCommonEntity>>() {}) ?: hashMapOf()
        }

    private fun readDefinitions(): Flowable<Response2<HashMap<String, HashMap<String, AchievementDefinitionEntity>>>> =
        database.reference.child("achievementDefinition").readResponse {
            it.getValue(object : GenericTypeIndicator<HashMap<String, HashMap<String, AchievementDefinitionEntity>>>() {}) ?: hashMapOf()
        }

    private fun readTrophyCase(): Flowable<Response2<HashMap<String, TrophyCaseTab>>> =
        database.reference.child("trophyCase").readResponse { snapshot ->
            val tabs = HashMap<String, TrophyCaseTab>()
            snapshot.children.forEach { tab ->
                val entity = tab.getValue(TrophyCaseTabEntity::class.java)
                // A tab without an index is left out.
                TrophyCaseTab.create(tab.key!!, entity?.index, entity?.titleKey, entity?.colorPalette, entity?.sections)
                    ?.let { tabs[tab.key!!] = it }
            }
            tabs
        }

    private fun readThemes(): Flowable<Response2<HashMap<String, ThemeEntity>>> =
        database.reference.child("theme").readResponse {
            it.getValue(object : GenericTypeIndicator<HashMap<String, ThemeEntity>>() {}) ?: hashMapOf()
        }
}

/**
 * The node's value, parsed on every change, as a response; a cancelled read gives a failed response.
 */
fun <T : Any> DatabaseReference.readResponse(parse: (DataSnapshot) -> T?): Flowable<Response2<T>> =
    Flowable.create({ emitter ->
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                emitter.onNext(Response2(parse(snapshot)))
            }

            override fun onCancelled(error: DatabaseError) {
                emitter.onNext(Response2(success = false, errorInformation = error))
            }
        }
        addValueEventListener(listener)
        emitter.setCancellable { removeEventListener(listener) }
    }, BackpressureStrategy.LATEST)
