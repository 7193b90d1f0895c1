package app.localization

import app.result.Response2
import javax.inject.Inject

/**
 * The localized texts of the keys; keys without a text are left out.
 */
class LocalizationUseCase @Inject constructor(private val reader: LocalizationReader) {
    suspend fun getLocalization(vararg keys: String): Response2<Map<String, String>> {
        val response = reader.readTexts(*keys)
        @Suppress("UNCHECKED_CAST")
        return Response2(response.value?.filterValues { it != null } as Map<String, String>?, response.success, response.errorInformation)
    }
}
