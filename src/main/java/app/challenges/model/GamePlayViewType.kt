/*
 * Reads a game's play-enabled flag, header background colour and accessibility flag, with an
 * optional CompositeDisposable, into a BaseViewType constructed with 1107. Only gameAccessible and
 * the disposable are public, but the two private values still decide equals and hashCode.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GamePlayViewType(game: Game, val disposable: CompositeDisposable?) : BaseViewType(1107) {

    private val playEnabled = game.playEnabled

    /**
     * This is null when the game has no header, so two headerless games whose flags match compare
     * equal.
     */
    private val backgroundColor = game.header?.backgroundColor

    val gameAccessible = game.gameAccessible

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GamePlayViewType) {
            return false
        }
        if (playEnabled != other.playEnabled) {
            return false
        }
        if (backgroundColor != other.backgroundColor) {
            return false
        }
        if (gameAccessible != other.gameAccessible) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the play flag as 1 or 0. For example, playEnabled true with a null
        // colour gives 31*1+0 = 31 before the last two fields are added.
        var result = if (playEnabled) 1 else 0
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (if (gameAccessible) 1 else 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GamePlayViewType(playEnabled=$playEnabled, backgroundColor=$backgroundColor, gameAccessible=$gameAccessible, disposable=$disposable)"
    }
}
