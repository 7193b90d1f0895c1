/*
 * Stores one ClientConfigData under a single shared-preferences key and exposes it through the
 * DataAccess create, read, update and delete methods. Writes go straight to save. Reads go through
 * load, with a default that DefaultRemoteConfigGeneratorData builds from the query's SourceData.
 * Both version-check methods forward to a DefaultSharedPrefsInfoVersionEnforcer that is given the
 * same preferences name and key.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access

import android.content.Context

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DefaultSharedPrefsInfoVersionEnforcer
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.SharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.SharedPrefsInfo
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.SharedPrefsInfoVersionEnforcer
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData

import com.google.gson.Gson

import java.lang.ref.WeakReference

import javax.inject.Inject

@SharedPrefsInfo(version = 1)
class RemoteConfigSharedPrefs @Inject constructor(
    appContext: WeakReference<Context>,
    gson: Gson,
    private val defaultConfigGenerator: DefaultRemoteConfigGeneratorData
) : SharedPrefs<ClientConfigData>(appContext, gson),
    DataAccess<ClientConfigData, RemoteConfigQuery>,
    SharedPrefsInfoVersionEnforcer {

    companion object {
        /**
         * Create, update and read all use this one key, so at most one config is held under it.
         */
        private const val CONFIG_KEY = "locationRegionsConfig"
    }

    /**
     * Receives the preferences name, CONFIG_KEY and this class; both version methods below forward
     * their arguments to it unchanged.
     */
    private val versionEnforcer = DefaultSharedPrefsInfoVersionEnforcer(
        appContext, "LOCATION_REGIONS_PREFS", CONFIG_KEY, RemoteConfigSharedPrefs::class.java
    )

    /**
     * The query is ignored and any value under CONFIG_KEY is overwritten, so create and update
     * behave the same.
     */
    override fun create(data: ClientConfigData, query: RemoteConfigQuery?) {
        save(CONFIG_KEY, data)
    }

    override fun read(param: RemoteConfigQuery?): ClientConfigData? {
        // A null query or a null sourceData throws IllegalArgumentException here, before storage
        // is touched.
        val sourceData: SourceData = requireNotNull(param?.sourceData)
        // The default is generated on every read, even when a stored value exists, because it is
        // evaluated as an argument before load runs.
        return load(CONFIG_KEY, defaultConfigGenerator.getDefaultRemoteConfigFor(sourceData), ClientConfigData::class.java)
    }

    override fun update(data: ClientConfigData, query: RemoteConfigQuery?) {
        save(CONFIG_KEY, data)
    }

    override fun delete(query: RemoteConfigQuery?) {
        // The query is ignored, and deleteAll is called rather than a removal of CONFIG_KEY alone.
        deleteAll()
    }

    override fun <T> checkPrefsVersion(dataToRemoveKey: String, clazz: Class<out T>) {
        versionEnforcer.checkPrefsVersion(dataToRemoveKey, clazz)
    }

    override fun <T> isSharedPrefsInfoAnnotationPresent(clazz: Class<out T>): Boolean {
        return versionEnforcer.isSharedPrefsInfoAnnotationPresent(clazz)
    }
}
