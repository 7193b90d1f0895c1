/*
 * Binds localized text from a response to a view. A successful response's string has its
 * placeholders filled; otherwise the fallback text is used. The presenter then receives the text
 * with the announce, persistent and urgent flags.
 */
package app.notification2

import android.view.View
import app.result.Response2
import app.util2.DateParser
import io.reactivex.functions.Consumer
import java.util.ArrayList

public class LocalizedTextConsumer<T>(private val placeholderValues: Any,
                                      private val fallbackText: String?,
                                      private val presenter: ViewBinder,
                                      private val view: View,
                                      private val announce: Boolean,
                                      private val persistent: Boolean,
                                      private val urgent: Boolean) : Consumer<T> {

    override fun accept(t: T) {
        // t must be a Response2; the cast throws otherwise.
        val response = t as Response2<*>

        val text = (response.resultValue as String?)?.let {
            if (response.successFlag) {
                // An ArrayList is spread so each element fills its own placeholder; any other
                // value is passed as a single argument.
                if (placeholderValues is ArrayList<*>) {
                    DateParser.formatPlaceholders(it, *placeholderValues.toArray())
                }
                else {
                    DateParser.formatPlaceholders(it, placeholderValues)
                }
            }
            else {
                null
            }
        } ?: fallbackText

        text?.let { presenter.bindText(view, it, announce, persistent, urgent) }
    }

}
