package app.rx

import android.content.Intent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

typealias ObserverEmitter = ObservableEmitter<Intent>

/**
 * A source of broadcasts: each subscription registers a receiver that emits what it receives.
 */
interface BroadcastSource : ObservableOnSubscribe<Intent> {
    fun observeBroadcasts(emitter: ObserverEmitter)

    override fun subscribe(emitter: ObserverEmitter) = observeBroadcasts(emitter)
}
