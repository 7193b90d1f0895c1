package app.result

import android.content.Intent
import v7.k_2

object BatteryChangedFilter : k_2<Intent> {
    /**
     * Broadcasts with any other action are dropped before mapping.
     */
    override fun test(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_BATTERY_CHANGED
    }
}
