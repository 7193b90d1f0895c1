package app.notification2

import app.rx.transform.LocalizationManager
import auth.AuthManager
import com.evtetec.play.api.database.player.model.Player
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen that runs actions for the guest: the subscriptions of its current start, the session,
 * the player it shows and its texts.
 */
interface ActionOwner {
    /** Null outside a start-to-stop span. */
    fun getDisposables(): CompositeDisposable?

    fun getAccount(): AuthManager

    fun getSelectedPlayer(): Player

    fun getStringProvider(): LocalizationManager
}
