/*
 * Snapshots a game's key, location, header, bundle name and two novelty flags, with an optional
 * CompositeDisposable, into a BaseViewType constructed with 1104. The disposable and bundleName
 * are private, so callers see only the public snapshot, yet both still decide equality. equals
 * checks the eight fields in the same order that hashCode folds them, which keeps equal instances
 * hashing alike.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GameHeaderViewType(game: Game, private val disposable: CompositeDisposable?) : BaseViewType(1104) {

    val key = game.key
    val locationId = game.locationId
    val locationDescription = game.locationDescription
    val header = game.header
    /**
     * This is null when the game has no version. Two headers that differ only here are unequal,
     * even though the value is not readable outside the class.
     */
    private val bundleName = game.version?.bundleName
    val newGame = game.newGame
    val newContent = game.newContent

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameHeaderViewType) {
            return false
        }
        // The first field that differs returns false, and the later fields are not examined.
        if (key != other.key) {
            return false
        }
        if (locationId != other.locationId) {
            return false
        }
        if (locationDescription != other.locationDescription) {
            return false
        }
        if (header != other.header) {
            return false
        }
        if (bundleName != other.bundleName) {
            return false
        }
        if (newGame != other.newGame) {
            return false
        }
        if (newContent != other.newContent) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + (locationDescription?.hashCode() ?: 0)
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (bundleName?.hashCode() ?: 0)
        // Each flag adds 1 or 0 after multiplying by 31; for example, a running result of 10 with
        // newGame true becomes 31*10+1 = 311.
        result = 31 * result + (if (newGame) 1 else 0)
        result = 31 * result + (if (newContent) 1 else 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameHeaderViewType(key=$key, locationId=$locationId, locationDescription=$locationDescription, header=$header, bundleName=$bundleName, newGame=$newGame, newContent=$newContent, disposable=$disposable)"
    }
}
