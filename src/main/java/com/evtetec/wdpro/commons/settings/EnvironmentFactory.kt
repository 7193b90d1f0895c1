package com.evtetec.wdpro.commons.settings

import android.content.Context
import com.evtetec.wdpro.commons.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Factory in charge of reading environment files from raw resources and delivering models of pojo's representing settings.
 */
class EnvironmentFactory {

    companion object {
        private fun getRawAsString(context: Context, resourceId: Int): String {
            // Reads the whole resource as text. use closes the reader even when reading fails.
            return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
        }

        /**
         * Method in charge of retrieving data from json raw resources and mapping it to a specific environment pojo.
         * Keeps all the environments in a map, where keys point to the environment names and values to the environment pojo.
         *
         * @param modelClass - Class type of the pojo representing an environment
         * @param jsonFile - The int id of the raw json file where environments are stored
         *
         * @return A map full of environments
         */
        @JvmStatic
        @JvmOverloads
        fun <T> create(context: Context, modelClass: Class<T>, jsonFile: Int = R.raw.environments): Map<String, T> =
                create(modelClass, getRawAsString(context, jsonFile))

        /**
         * @param jsonContent - The String full set of environments in json format
         */
        @JvmStatic
        fun <T> create(modelClass: Class<T>, jsonContent: String): Map<String, T> {
            val gson = Gson()
            // The first pass reads each top-level entry as generic Gson values (maps, lists,
            // doubles). For example, {"dev": {...}, "prod": {...}} gives the keys "dev" and
            // "prod".
            val typeToken = object : TypeToken<HashMap<String, Any>>() {}
            // map all environments with each environment name
            val environments: HashMap<String, T> = gson.fromJson(jsonContent, typeToken.type)
            // map each environment with it's respective pojo
            for (env in environments.entries) {
                // Each value is serialized back to JSON and bound to modelClass. Replacing the
                // value of an existing key does not structurally modify the HashMap, so iteration
                // stays valid.
                environments[env.key] = gson.fromJson(gson.toJson(env.value), modelClass)
            }
            return environments
        }
    }
}
