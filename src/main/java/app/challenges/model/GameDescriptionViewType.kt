/*
 * Captures a game's description text, its localization description key and an optional
 * CompositeDisposable as a BaseViewType constructed with 1103. Both strings are read once at
 * construction, and all three values decide equals and hashCode.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GameDescriptionViewType(game: Game, val disposable: CompositeDisposable?) : BaseViewType(1103) {

    val description = game.description

    /**
     * This is null both when the game has no localization object and when that object's key is
     * null, and the two cases compare equal.
     */
    val descriptionKey = game.localization?.descriptionKey

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameDescriptionViewType) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (descriptionKey != other.descriptionKey) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null description starts the hash at 0, and each later field adds 31 times the running
        // result plus its own hash.
        var result = description?.hashCode() ?: 0
        result = 31 * result + (descriptionKey?.hashCode() ?: 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameDescriptionViewType(description=$description, descriptionKey=$descriptionKey, disposable=$disposable)"
    }
}
