/*
 * Reads and writes guest playfiles and the avatar catalog in the Firebase Realtime Database, as
 * Flowables of responses. getPlayfile joins the playfile read with the avatar list through
 * mapResponse. updateAvatar looks an avatar up by its url before writing the avatar's id. Tag and
 * avatar writes both go through update, which also stamps the update time.
 */
package app.playfile

import app.achievement.readResponse
import app.result.Response2
import app.ride.RideRepositoryHelper
import auth.AuthManager
import com.evtetec.play.api.database.playfile.model.Avatar
import com.evtetec.play.api.database.playfile.model.AvatarEntity
import com.evtetec.play.api.database.playfile.model.Playfile
import com.evtetec.play.api.database.playfile.model.PlayfileEntity
import com.evtetec.play.extensions.today
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * The guests' playfiles in the database, stored under playfile/<user id> (tag as name, avatarId,
 * updated), and the avatars to pick from under avatar/<avatar id>. A tag is free when no other
 * guest's playfile carries it.
 */
class PlayfileRepository(private val database: FirebaseDatabase, private val authManager: AuthManager) : RideRepositoryHelper {

    fun interface PlayIdSource {
        suspend fun fetchPlayId(): String
    }

    /** The play id is the current session's guest id. */
    fun playIdSource(): PlayIdSource = PlayIdSource { authManager.getSwid() }

    /** The player's playfile with its avatar, following changes of either. */
    override fun getPlayfile(userId: String?, playerId: String): Flowable<Response2<Playfile>> =
        Flowable.combineLatest(
            playfiles().child(playerId).readResponse { it.getValue(PlayfileEntity::class.java)?.copy(uid = it.key!!) },
            getAvatars(),
            BiFunction { playfile, avatars ->
                @Suppress("UNCHECKED_CAST")
                mapResponse(Response2(playfile to avatars)) as Response2<Playfile>
            })

    /** A playfile read with the avatar read, as the playfile with its avatar; a failed read fails it. */
    override fun mapResponse(response: Response2<*>): Any {
        // The response holds a pair of responses as getPlayfile packs them: the playfile read
        // first, the avatar list second.
        val (playfile, avatars) = response.resultValue as Pair<*, *>
        playfile as Response2<*>
        avatars as Response2<*>
        val entity = playfile.resultValue as PlayfileEntity?
        if (!playfile.successFlag || !avatars.successFlag || entity == null) {
            // The playfile read's error comes first; the avatar read's error is used only when the
            // playfile read has none.
            return Response2<Playfile>(success = false, errorInformation = playfile.errorInformation ?: avatars.errorInformation)
        }
        // An avatarId with no match leaves the playfile without an avatar instead of failing. For
        // example, avatarId "a2" among avatars a1 and a2 gives a2, while "a9" gives null.
        val avatar = (avatars.resultValue as List<*>).map { it as Avatar }.firstOrNull { it.id == entity.avatarId }
        return Response2(Playfile(entity.uid, entity.name, avatar, entity.versionConfig, entity.versionFlat,
            entity.disableBeaconRequirements, entity.forceGameboardOnAppOpen, entity.testInGameAchievements,
            entity.showLoginOnFirstTimeUserExperience, entity.unlockGameContent))
    }

    override fun getAvatars(): Flowable<Response2<List<Avatar>>> =
        database.reference.child("avatar").readResponse { snapshot ->
            snapshot.children.map { Avatar(it.key!!, it.getValue(AvatarEntity::class.java)) }
        }

    /**
     * True when the tag is free. A playfile with the same name counts only under another key, so
     * the guest may keep their own tag. With a null userId, every playfile counts.
     */
    override fun queryTag(userId: String?, tag: String): Flowable<Boolean> =
        readOnce(playfiles()) { snapshot ->
            snapshot.children.none { it.key != userId && it.child(PlayfileEntity.FIELD_NAME).value == tag }
        }

    override fun updateTag(userId: String?, tag: String): Flowable<Response2<String?>> =
        update(userId, PlayfileEntity.FIELD_NAME, tag)

    /** Saves the avatar that has this url. */
    override fun updateAvatar(userId: String?, avatarUrl: String): Flowable<Response2<String?>> =
        getAvatars().take(1).concatMap { avatars ->
            val avatar = avatars.resultValue?.firstOrNull { it.url == avatarUrl }
            // Because of take(1), only the first avatar list is used, so one lookup leads to at
            // most one write. An unknown url fails without writing and reports the avatar read's
            // error, or else a message naming the url.
            if (avatar == null) {
                Flowable.just(Response2<String?>(success = false, errorInformation = avatars.errorInformation ?: "No avatar $avatarUrl"))
            } else {
                update(userId, PlayfileEntity.FIELD_AVATAR_ID, avatar.id)
            }
        }

    private fun playfiles() = database.reference.child("playfile")

    /** Writes one field of the guest's playfile with its update time; a guest without a session has none. */
    private fun update(userId: String?, field: String, value: String?): Flowable<Response2<String?>> =
        Flowable.create({ emitter ->
            if (userId == null) {
                // Without a user id there is no path to write to, so a permission-denied error is
                // emitted and the database is not touched.
                emitter.onNext(Response2(success = false, errorInformation = DatabaseError.fromCode(DatabaseError.PERMISSION_DENIED)))
                emitter.onComplete()
            } else {
                // The field and its updated date go in one updateChildren call, so both change
                // together or neither does.
                playfiles().child(userId).updateChildren(mapOf(field to value, PlayfileEntity.FIELD_UPDATED to String.today())) { error, _ ->
                    emitter.onNext(if (error == null) Response2(value) else Response2(success = false, errorInformation = error))
                    emitter.onComplete()
                }
            }
        }, BackpressureStrategy.LATEST)

    /**
     * Reads a node once, parses it in the listener callback, then emits the result and completes.
     */
    private fun <T : Any> readOnce(reference: DatabaseReference, parse: (DataSnapshot) -> T): Flowable<T> =
        Flowable.create({ emitter ->
            reference.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    emitter.onNext(parse(snapshot))
                    emitter.onComplete()
                }

                override fun onCancelled(error: DatabaseError) {
                    // Unlike update, a cancelled read surfaces as onError, so queryTag subscribers
                    // get an error signal rather than a false flag.
                    emitter.onError(error.toException())
                }
            })
        }, BackpressureStrategy.LATEST)
}
