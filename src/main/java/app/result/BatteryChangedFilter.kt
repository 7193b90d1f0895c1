/*
 * Accepts only intents carrying the battery-changed action, serving as an RxJava filter predicate.
 */
package app.result

import android.content.Intent
import io.reactivex.functions.Predicate

object BatteryChangedFilter : Predicate<Intent> {
    override fun test(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_BATTERY_CHANGED
    }
}
