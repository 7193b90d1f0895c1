package timer

import android.content.Context
import android.os.SystemClock
import android.provider.Settings

/**
 * Time elapsed since the last [reset], kept in the preferences file [name] under [key] so that it
 * outlives the process; unknown (null) before the first reset or after a reboot.
 */
class ElapsedTimer(name: String, private val key: String, context: Context) {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val contentResolver = context.contentResolver

    fun reset() {
        preferences.edit().putLong(key, SystemClock.elapsedRealtime()).putInt(key + "_boot", bootCount()).apply()
    }

    fun elapsedMillis(): Long? {
        val start = preferences.getLong(key, -1L)
        val now = SystemClock.elapsedRealtime()
        val boot = bootCount()
        return if (start < 0 || start > now || preferences.getInt(key + "_boot", boot) != boot) null else now - start
    }

    // The device's boot count tells a start taken in an earlier boot; 0 where the device keeps none
    private fun bootCount() = Settings.Global.getInt(contentResolver, Settings.Global.BOOT_COUNT, 0)
}
