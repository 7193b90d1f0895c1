/*
 * Wraps a game's play-at-home message key and an optional CompositeDisposable as a BaseViewType
 * constructed with 1116, with value equality over both fields.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GameAtHomeViewType(game: Game, val disposable: CompositeDisposable?) : BaseViewType(1116) {

    /**
     * Read from the game once at construction, so reassigning the game's property afterwards does
     * not change this value.
     */
    val playAtHomeMessageKey = game.playAtHomeMessageKey

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameAtHomeViewType) {
            return false
        }
        if (playAtHomeMessageKey != other.playAtHomeMessageKey) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null key or disposable adds 0; for example, a key hash of 5 and a null disposable give
        // 31*5+0 = 155.
        var result = playAtHomeMessageKey?.hashCode() ?: 0
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameAtHomeViewType(playAtHomeMessageKey=$playAtHomeMessageKey, disposable=$disposable)"
    }
}
