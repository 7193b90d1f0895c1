package timer

import android.content.Context
import android.os.SystemClock

/**
 * Time elapsed since the last [reset], kept in the preferences file [name] under [key] so that it
 * outlives the process; unknown (null) before the first reset or after a reboot.
 */
class ElapsedTimer(name: String, private val key: String, context: Context) {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun reset() {
        preferences.edit().putLong(key, SystemClock.elapsedRealtime()).apply()
    }

    fun elapsedMillis(): Long? {
        val start = preferences.getLong(key, -1L)
        val now = SystemClock.elapsedRealtime()
        return if (start < 0 || start > now) null else now - start
    }
}
