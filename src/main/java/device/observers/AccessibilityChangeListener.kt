package device.observers

import android.content.Context
import android.view.accessibility.AccessibilityManager
import r7.g_2

class AccessibilityChangeListener(private val subscriber: g_2<Any>, private val context: Context) :
    AccessibilityManager.AccessibilityStateChangeListener {
    /**
     * The enabled flag is ignored; the state is recomputed from the enabled feedback types.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        subscriber.c(context.isAnyAccessibilityFeedbackEnabled())
    }
}
