/*
 * Gathers a game's player range, whether it has a sponsor, an optional CompositeDisposable and a
 * carousel flag into a BaseViewType constructed with 1111. Every value is fixed at construction,
 * and all of them, private ones included, take part in equals and hashCode.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
/**
 * isFromCarousel defaults to false, so instances built without it are unequal to otherwise
 * identical ones built with true.
 */
class GamePlayersViewType(game: Game,
                          val disposable: CompositeDisposable?,
                          private val isFromCarousel: Boolean = false)
    : BaseViewType(1111) {

    /**
     * This is the constant 1 for every instance, so its check in equals never fails and it shifts
     * every hash by the same amount.
     */
    private val devices = 1

    val minPlayers = game.minPlayers

    val maxPlayers = game.maxPlayers

    /**
     * This is true exactly when the game's sponsor is non-null. The sponsor itself is not kept, so
     * games with different sponsors still compare equal here.
     */
    val hasSponsor = game.sponsor != null;

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GamePlayersViewType) {
            return false
        }
        if (devices != other.devices) {
            return false
        }
        if (minPlayers != other.minPlayers) {
            return false
        }
        if (maxPlayers != other.maxPlayers) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        if (hasSponsor != other.hasSponsor) {
            return false
        }
        if (isFromCarousel != other.isFromCarousel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Because devices is always 1, the hash starts at 1; for example, minPlayers 2 then gives
        // 31*1+2 = 33.
        var result = devices.hashCode()
        result = 31 * result + minPlayers.hashCode()
        result = 31 * result + maxPlayers.hashCode()
        result = 31 * result + (disposable?.hashCode() ?: 0)
        result = 31 * result + (if (hasSponsor) 1 else 0)
        result = 31 * result + (if (isFromCarousel) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GamePlayersViewType(devices=$devices, minPlayers=$minPlayers, maxPlayers=$maxPlayers, disposable=$disposable, hasSponsor=$hasSponsor, isFromCarousel=$isFromCarousel)"
    }
}
