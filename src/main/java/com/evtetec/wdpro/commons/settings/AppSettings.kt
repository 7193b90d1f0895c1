package com.evtetec.wdpro.commons.settings

import android.content.Context
import com.evtetec.wdpro.commons.Mockable
import com.evtetec.wdpro.commons.R

/**
 * Application settings that can be changed at runtime, such as the selected environment.
 *
 * Environments are supplied by the EnvironmentFactory from json content, and the selected one is kept in a
 * [SecretConfig], which stores its state in shared preferences.
 *
 * @param E - The class type that will represent an environment, mapped from each entry of the json environments set.
 */
@Mockable
open class AppSettings<E>(val context: Context, val secretConfig: SecretConfig, private var environmentsMap: Map<String, E>) {
    /**
     * This is resolved once, at construction. It throws NullPointerException if the saved
     * selection is not a key of the map. changeEnvironment does not update this value.
     */
    val environment = environmentsMap[secretConfig.selectedEnvironment]!!
    val environmentName by lazy { secretConfig.selectedEnvironment }

    /**
     * JvmOverloads lets Java callers omit envFile, which then defaults to R.raw.environments.
     */
    @JvmOverloads
    constructor(context: Context, secretConfig: SecretConfig, envClass: Class<E>, envFile: Int = R.raw.environments)
            : this(context, secretConfig, EnvironmentFactory.create(context, envClass, envFile))

    constructor(context: Context, secretConfig: SecretConfig, envClass: Class<E>, jsonEnvContent: String)
            : this(context, secretConfig, EnvironmentFactory.create(envClass, jsonEnvContent))

    /**
     * Only names present in the map are accepted. The new selection is written with commit through
     * SecretConfig.
     */
    fun changeEnvironment(newEnvironment: String) {
        if (environmentsMap.containsKey(newEnvironment)) {
            secretConfig.selectedEnvironment = newEnvironment
        } else {
            throw IllegalArgumentException("Selected environment does not exist")
        }
    }

    fun getAvailableEnvironments() = environmentsMap.keys
}
