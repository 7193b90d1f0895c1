package com.evtetec.wdpro.commons.settings

import android.annotation.SuppressLint
import android.content.Context
import com.evtetec.wdpro.commons.Mockable
import com.evtetec.wdpro.commons.R
import com.evtetec.wdpro.dlog.DLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import java.lang.reflect.Type

@Mockable
open class SecretConfig @JvmOverloads constructor(
    @Transient val context: Context,
    @Transient val preferencesName: String = PREFS_NAME
) {
    /**
     * Nesting the level in Log means it is serialized as {"level": n} under the "log" field.
     */
    private var log = Log()

    /**
     * Whether soft launch is enabled.
     */
    var softLaunchEnabled: Boolean = false
        set(value) {
            field = value
            save()
        }

    /**
     * Selected environment for the AppSetting using this config.
     */
    var selectedEnvironment: String = ""
        set(value) {
            field = value
            // commit writes to disk before the setter returns, unlike the apply used by the other
            // setters.
            save(runSynchronous = true)
        }

    /**
     * Log level stored in this config.
     */
    var logLevel: Int
        get() = log.level
        set(value) {
            // logLevel has no backing field; its value is kept and saved through log.
            log.level = value
            save()
        }

    /**
     * Whether the display of property bounds is enabled.
     */
    var displayPropertyBoundsEnabled: Boolean = false
        set(value) {
            field = value
            save()
        }

    /**
     * Service timeout stored in this config.
     */
    var serviceTimeout: Int = 0
        set(value) {
            field = value
            save()
        }

    /**
     * Method in charge of retrieving all saved setting objects.
     *
     * @param ofClass - Class the saved config is read as.
     *
     * @return This instance, filled with the config saved in shared prefs, or with the default config
     * if none was saved.
     */
    private fun <T : SecretConfig> deserialize(ofClass: Class<T>, context: Context): T {
        val preferences = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // When nothing has been saved yet, the raw default_config resource is read instead.
        val configJson = preferences.getString(CURRENT_ENV,
                SecretConfig.getRawAsString(context, R.raw.default_config))

        // The InstanceCreator returns this, so Gson writes into the current object instead of
        // creating a new one. This is why the result of fromJson is ignored. Fields missing from
        // the JSON keep their current values.
        val gsonBuilder = GsonBuilder()
                .registerTypeAdapter(SecretConfig::class.java, object : InstanceCreator<SecretConfig> {
                    override fun createInstance(type: Type?): SecretConfig {
                        return this@SecretConfig
                    }
                })
                .create()
        gsonBuilder.fromJson(configJson, ofClass)
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /**
     * Method used to fetch the cached or preloaded state of a secret config.
     *
     * @return This instance, filled using a gson instance creator that keeps the current instance.
     */
    fun <T : SecretConfig> fetch(): T {
        deserialize(SecretConfig::class.java, context)
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /**
     * Clear the saved preferences and then fetch the class again.
     */
    fun <T : SecretConfig> restoreDefault(): T {
        val sharedPref = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // apply clears the in-memory preferences at once, so the fetch below finds no saved entry
        // and reloads default_config.
        sharedPref.edit().clear().apply()
        DLog.d("Config preferences cleared", this)
        return fetch()
    }

    /**
     * Method in charge of saving secret config instance.
     *
     * @param runSynchronous - If true the data is stored with commit, otherwise with apply.
     */
    @SuppressLint("ApplySharedPref")
    open fun save(runSynchronous: Boolean = false) {
        val sharedPref = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
                .putString(CURRENT_ENV, Gson().toJson(this))
        if (runSynchronous) {
            editor.commit()
        } else {
            editor.apply()
        }
        DLog.d("Config saved to preferences", this)
    }

    /**
     * Possible states of a feature.
     */
    enum class FeatureState {
        ENABLED, DISABLED, REMOTE_CONFIG;

        companion object {
            /**
             * The names are listed in declaration order: ENABLED, DISABLED, REMOTE_CONFIG.
             */
            @JvmStatic
            val stateNames: List<String> = values().map { it.name }

            /**
             * The match is exact and case-sensitive. An unknown name throws instead of returning
             * null.
             */
            @JvmStatic
            fun from(stateName: String) = values().find { it.name == stateName }
                    ?: throw IllegalArgumentException("The $stateName doesn't correspond to any of the FeatureState enum values")
        }
    }

    /** class that stores the current app log level */
    private class Log {
        internal var level: Int = 0
    }

    companion object {
        const val PREFS_NAME = "settings"
        const val CURRENT_ENV = "current_env"

        private fun getRawAsString(context: Context, resourceId: Int): String {
            return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        }
    }
}
