package app.localization

import app.result.Response
import com.google.firebase.database.DatabaseError

/**
 * Reads localized texts by their keys.
 */
interface LocalizationReader {
    /**
     * The texts by key, in the order asked; a key without a text maps to null.
     */
    suspend fun readTexts(vararg textKeys: String): Response<Map<String, String?>, DatabaseError>
}
