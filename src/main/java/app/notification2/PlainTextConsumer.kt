package app.notification2

import android.view.View
import app.R
import android.view.accessibility.AccessibilityEvent
import app.result.Response2
import io.reactivex.functions.Consumer
import span.SpannableTextBuilder

/**
 * Sets a localized text as the view's content description, followed by the optional hint on its
 * own line. A failed or empty response leaves the content description untouched.
 */
class PlainTextConsumer<T>(private val view: View, private val hint: String?,
                           private val announceChange: Boolean) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as Response2<*>
        val text = response.resultValue as String?
        if (text != null && response.successFlag) {
            SpannableTextBuilder(view.context).apply {
                appendLine(text, R.style.PlumberSmallBodyTextStyle)
                hint?.let { appendLine(it, R.style.PlumberSmallLightBodyTextStyle) }
                view.contentDescription = build()
                if (announceChange) view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        }
    }
}
