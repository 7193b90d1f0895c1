/*
 * Holds a game's title, its localization title key and an optional CompositeDisposable as a
 * BaseViewType constructed with 1101, with value equality over all three.
 */
package app.challenges.model

import viewtype.BaseViewType
import com.evtetec.play.api.database.game.model.Game
import io.reactivex.disposables.CompositeDisposable
class GameTitleViewType(game: Game, val disposable: CompositeDisposable?) : BaseViewType(1101) {

    val title = game.title

    /**
     * This is null when the game has no localization. The title is still compared, so two games
     * that both lack a key but have different titles differ.
     */
    val titleKey = game.localization?.titleKey

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameTitleViewType) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (titleKey != other.titleKey) {
            return false
        }
        if (disposable != other.disposable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, a title hash of 7 with a null titleKey and a null disposable gives
        // 31*(31*7+0)+0 = 6727.
        var result = title.hashCode()
        result = 31 * result + (titleKey?.hashCode() ?: 0)
        result = 31 * result + (disposable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GameTitleViewType(title=$title, titleKey=$titleKey, disposable=$disposable)"
    }
}
