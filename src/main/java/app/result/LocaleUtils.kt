/*
 * Maps the device's primary system locale to a configured full language tag, keyed by the first
 * two letters of that tag, with en-US as the fallback. Until setLanguageMap supplies a map, every
 * lookup returns the fallback.
 */
package app.result

import android.content.res.Resources
import java.util.Locale

object LocaleUtils {
    private var languageMap: HashMap<String, String>? = null

    // Looks up the system language's two-letter prefix in the configured map, falling back to en-US.
    fun getLocalizedLanguage(): String {
        val configuredLocale: Locale = getLanguage()
        // A tag such as pt-BR yields the key pt.
        val languagePrefix: String = configuredLocale.toLanguageTag().substring(0, 2)
        val defaultLanguage: String = getDefaultLanguage()
        val fullLanguage: String? = languageMap?.get(languagePrefix)
        return fullLanguage ?: defaultLanguage
    }

    private fun getLanguage(): Locale {
        return Resources.getSystem().configuration.locales[0]
    }

    fun getDefaultLanguage(): String {
        return Locale.US.toLanguageTag()
    }

    fun setLanguageMap(languageMap: HashMap<String, String>?) {
        this.languageMap = languageMap
    }
}
