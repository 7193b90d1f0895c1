/*
 * Caches a user's affiliation types in shared preferences, keyed by swid, with an expiry timestamp
 * stored under a second prefixed key. updateCache writes the set and sets the expiry to now plus
 * expirationPeriod. getFromCache reads both and returns null once that time has passed or if
 * reading throws. cleanCache removes only the set's key and leaves the expiry entry in place.
 */
package com.evtetec.wdpro.profile_ui.model

import android.content.Context
import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility
import com.evtetec.wdpro.dlog.DLog
import com.evtetec.wdpro.service.model.Affiliations
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.EnumSet

internal const val AFFILIATIONS_KEY_PREFIX = "AFFILIATIONS_KEY_PREFIX"
internal const val AFFILIATIONS_TTL_KEY_PREFIX = "AFFILIATIONS_TTL_KEY_PREFIX"
internal class AffiliationsCacheSharePreferencesImpl(val context: Context, val expirationPeriod: Long) : AffiliationsCache {

    override fun getFromCache(swid: String): EnumSet<Affiliations.Affiliation.AffiliationType>? {
        return try {
            val result = SharedPreferenceUtility.getObject(context, "$AFFILIATIONS_KEY_PREFIX$swid", null, TYPE) as EnumSet<Affiliations.Affiliation.AffiliationType>?
            val expirationTime = SharedPreferenceUtility.getLong(context, "$AFFILIATIONS_TTL_KEY_PREFIX$swid", -1)
            val currentTime = System.currentTimeMillis()
            // A missing expiry reads as -1, which is below any real current time, so an entry
            // without a timestamp counts as expired.
            if(expirationTime < currentTime) null else result
        } catch (ex: Exception) {
            DLog.e("Obtain affiliations from cache fail", ex)
            null
        }
    }

    override fun updateCache(swid: String, affiliations: EnumSet<Affiliations.Affiliation.AffiliationType>) {
        try {
            SharedPreferenceUtility.putObject(context, "$AFFILIATIONS_KEY_PREFIX$swid", affiliations, TYPE)
            // Example: with expirationPeriod 60000 and a write at time T, reads up to T+60000
            // still return the set.
            SharedPreferenceUtility.putLong(context, "$AFFILIATIONS_TTL_KEY_PREFIX$swid", System.currentTimeMillis() + expirationPeriod)
        } catch (ex: Exception){
            DLog.d(ex, "Affiliations update fail")
        }
    }

    override fun cleanCache(swid: String) {
        val fullKey = "$AFFILIATIONS_KEY_PREFIX$swid"
        if(SharedPreferenceUtility.contains(context, fullKey)){
            SharedPreferenceUtility.remove(context, fullKey)
        }
    }

    private companion object {
        // Needed to avoid error on type erasure
        @Suppress("RemoveExplicitTypeArguments", "USELESS_CAST")
        val TYPE: Type = object : TypeToken<EnumSet<Affiliations.Affiliation.AffiliationType>>() {}.type
    }
}
