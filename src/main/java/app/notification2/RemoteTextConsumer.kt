package app.notification2

import android.view.View
import app.result.Response2
import io.reactivex.functions.Consumer

/**
 * Binds a Response2's localized text to a view; a failed or empty response binds fallbackText
 * instead, and nothing when that is null too.
 */
class RemoteTextConsumer<T>(private val fallbackText: String?,
                            private val presenter: ViewBinder,
                            private val view: View,
                            private val announce: Boolean,
                            private val persistent: Boolean,
                            private val urgent: Boolean) : Consumer<T> {

    override fun accept(t: T) {
        val response = t as Response2<*>
        val text = (response.resultValue as String?)?.takeIf { response.successFlag } ?: fallbackText
        text?.let { presenter.bindText(view, it, announce, persistent, urgent) }
    }
}
