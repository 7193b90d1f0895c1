/*
 * Takes a game's last-played value, high score, daily high score and score-visibility flag, with
 * an optional CompositeDisposable, into a BaseViewType constructed with 1102. All five values
 * decide equals and are folded into hashCode in the same order.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GameStateViewType(game: Game, val disposable: CompositeDisposable?) : BaseViewType(1102) {

    val lastPlayed = game.lastPlayed

    /**
     * This falls back to 0 when the game has no high score, so despite its nullable type it is
     * never null here. A missing score and a score that converts to 0 give equal instances.
     */
    val highScore: Int? = game.highScore?.toInt() ?: 0

    /**
     * Unlike highScore, this is taken as is, with no conversion and no default.
     */
    val dailyHighScore = game.dailyHighScore

    val showScore = game.showScore

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameStateViewType) {
            return false
        }
        if (lastPlayed != other.lastPlayed) {
            return false
        }
        if (highScore != other.highScore) {
            return false
        }
        if (dailyHighScore != other.dailyHighScore) {
            return false
        }
        if (showScore != other.showScore) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = lastPlayed?.hashCode() ?: 0
        result = 31 * result + (highScore?.hashCode() ?: 0)
        result = 31 * result + (dailyHighScore?.hashCode() ?: 0)
        // showScore folds in as 1 or 0, multiplied into the running result like the other fields.
        result = 31 * result + (if (showScore) 1 else 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameStateViewType(lastPlayed=$lastPlayed, highScore=$highScore, dailyHighScore=$dailyHighScore, showScore=$showScore, disposable=$disposable)"
    }
}
