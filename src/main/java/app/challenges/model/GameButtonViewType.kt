/*
 * Holds one GamePlayButton with two display flags, an optional title and an optional
 * CompositeDisposable, as a BaseViewType constructed with 1117. Unlike most sibling view types, it
 * takes its values directly rather than reading them from a Game. equals and hashCode walk the
 * same five fields in the same order, so equal instances hash alike.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.GamePlayButton
import io.reactivex.disposables.CompositeDisposable
class GameButtonViewType(val button: GamePlayButton,
                         val hasTitle: Boolean,
                         val gameAccessible: Boolean,
                         val title: String?,
                         val disposable: CompositeDisposable?)
    : BaseViewType(1117) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameButtonViewType) {
            return false
        }
        if (button != other.button) {
            return false
        }
        if (hasTitle != other.hasTitle) {
            return false
        }
        if (gameAccessible != other.gameAccessible) {
            return false
        }
        // A null title equals only another null title.
        if (title != other.title) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = button.hashCode()
        // Each flag folds in as 1 or 0. For example, a button hash of 2 with hasTitle true and
        // gameAccessible false gives 31*2+1 = 63, then 31*63+0 = 1953, before the title and
        // disposable are added.
        result = 31 * result + (if (hasTitle) 1 else 0)
        result = 31 * result + (if (gameAccessible) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameButtonViewType(button=$button, hasTitle=$hasTitle, gameAccessible=$gameAccessible, title=$title, disposable=$disposable)"
    }
}
