/*
 * On every accessibility state change, emits a freshly computed any-feedback-enabled value and
 * ignores the enabled flag passed in.
 */
package device.observers

import android.content.Context
import android.view.accessibility.AccessibilityManager
import io.reactivex.ObservableEmitter
class AccessibilityChangeListener(private val subscriber: ObservableEmitter<Any>, private val context: Context) :
    AccessibilityManager.AccessibilityStateChangeListener {
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        subscriber.onNext(context.isAnyAccessibilityFeedbackEnabled())
    }
}
