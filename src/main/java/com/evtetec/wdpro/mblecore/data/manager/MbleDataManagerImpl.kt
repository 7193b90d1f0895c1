/*
 * Stores the VMMS token list in private preferences as one comma-joined string with its fetch
 * time, and picks the due token by the number of update periods elapsed since then.
 */
package com.evtetec.wdpro.mblecore.data.manager

import android.content.Context
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import javax.inject.Inject

class MbleDataManagerImpl @Inject constructor(
        context: Context,
        private val mbleCoreToggles: MbleCoreToggles,
        private val mbleCoreLogger: MbleCoreLogger
) : MbleDataManager {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun saveTokenList(tokens: List<String>, fetchedAtMillis: Long) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after saving sees the new list.
        preferences.edit()
                .putString(KEY_TOKENS, tokens.joinToString(","))
                .putLong(KEY_FETCHED_AT, fetchedAtMillis)
                .apply()
        mbleCoreLogger.logD("Saved ${tokens.size} MagicBLE tokens")
    }

    override fun getCurrentToken(nowMillis: Long): String? {
        val tokens = preferences.getString(KEY_TOKENS, null)?.split(",")?.filter { it.isNotEmpty() } ?: return null
        val age = nowMillis - preferences.getLong(KEY_FETCHED_AT, 0L)
        // A negative age, as after the clock is set back, or an age at or past the refresh period
        // makes the list stale.
        if (age < 0 || age >= mbleCoreToggles.refreshTokenListTimePeriodHours * HOUR_MILLIS) {
            return null
        }
        // coerceAtLeast(1) keeps a zero or negative setting from dividing by zero.
        val periodMillis = mbleCoreToggles.updateTokenTimePeriodMins.coerceAtLeast(1) * MINUTE_MILLIS
        // Example: a 15-minute period and an age of 40 minutes give index 2, the third token; past
        // the list's end, getOrNull gives null.
        return tokens.getOrNull((age / periodMillis).toInt())
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "mble_core_data"
        const val KEY_TOKENS = "vmms_tokens"
        const val KEY_FETCHED_AT = "vmms_tokens_fetched_at"
        const val MINUTE_MILLIS = 60_000L
        const val HOUR_MILLIS = 3_600_000L
    }
}
