package app.localization.impl

import app.result.Response
import com.google.firebase.database.DatabaseError

/**
 * The source of localized texts behind the repository.
 */
interface LocalizationService {
    suspend fun readTexts(vararg textKeys: String): Response<Map<String, String?>, DatabaseError>
}
