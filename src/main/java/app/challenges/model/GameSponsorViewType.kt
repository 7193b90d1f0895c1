/*
 * Carries a Sponsor with the game and location ids it is shown for, plus an optional
 * CompositeDisposable, as a BaseViewType constructed with 1114. All values are passed in directly
 * rather than read from a Game, and all four decide equality.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.gameboard.model.Sponsor
import io.reactivex.disposables.CompositeDisposable
class GameSponsorViewType(val data: Sponsor,
                          val gameId: String,
                          val locationId: String,
                          val disposable: CompositeDisposable?)
    : BaseViewType(1114) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameSponsorViewType) {
            return false
        }
        // This delegates to Sponsor's own equals, so it goes only as deep as that class compares.
        if (data != other.data) {
            return false
        }
        if (gameId != other.gameId) {
            return false
        }
        if (locationId != other.locationId) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // gameId and locationId are non-null Strings, so their hashes need no 0 fallback, unlike
        // the disposable.
        result = 31 * result + gameId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameSponsorViewType(data=$data, gameId=$gameId, locationId=$locationId, disposable=$disposable)"
    }
}
