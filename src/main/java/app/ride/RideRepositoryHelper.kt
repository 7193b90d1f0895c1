package app.ride

import app.result.Response2
import com.evtetec.play.api.database.playfile.model.Avatar
import com.evtetec.play.api.database.playfile.model.Playfile
import io.reactivex.Flowable

/**
 * The playfile manager the playfile screens are handed: reads the playfile and the avatars, checks
 * and saves the tag, saves the avatar, and maps a read's response to the value its subscribers
 * take.
 */
interface RideRepositoryHelper {
    fun mapResponse(response: Response2<*>): Any

    fun getPlayfile(userId: String?, playerId: String): Flowable<Response2<Playfile>>

    fun getAvatars(): Flowable<Response2<List<Avatar>>>

    /** Emits whether the tag is free for this user. */
    fun queryTag(userId: String?, tag: String): Flowable<Boolean>

    fun updateTag(userId: String?, tag: String): Flowable<Response2<String?>>

    fun updateAvatar(userId: String?, avatarUrl: String): Flowable<Response2<String?>>
}
