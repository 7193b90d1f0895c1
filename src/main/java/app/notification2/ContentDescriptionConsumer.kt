/*
 * Turns a localized format string, delivered as a Response2, into a view's content description.
 * The string is formatted with placeholder values, then styled text plus an optional lighter hint
 * line becomes the description. Accessibility focus can also be moved to announce it.
 */
package app.notification2

import android.view.View
import app.R
import android.view.accessibility.AccessibilityEvent
import app.result.Response2
import span.SpannableTextBuilder
import io.reactivex.functions.Consumer
import java.util.ArrayList

class ContentDescriptionConsumer<T>(private val placeholderValues: Any?, private val view: View,
                                    private val hint: String?, private val announceChange: Boolean) : Consumer<T> {
    override fun accept(t: T) {
        // The cast is unchecked, so any input that is not a Response2 throws here.
        val response = t as Response2<String>
        val resultValue = response.resultValue
        val newText = when {
            resultValue == null || !response.successFlag -> null
            // An ArrayList is spread so that each element fills one placeholder in order; any
            // other value is passed as a single argument.
            placeholderValues is ArrayList<*> -> resultValue.format(*placeholderValues.toArray())
            else -> resultValue.format(placeholderValues)
        }

        // On failure or a null result nothing is written, so the previous description stays.
        if (newText != null && response.successFlag) {
            SpannableTextBuilder(view.context)
                    .apply {
                        appendLine(newText, R.style.PlumberSmallBodyTextStyle)
                        hint?.let { appendLine(it, R.style.PlumberSmallLightBodyTextStyle) }
                        view.contentDescription = build()
                        if (announceChange) view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    }
        }
    }
}
