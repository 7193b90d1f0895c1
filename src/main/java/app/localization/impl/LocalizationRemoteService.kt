/*
 * Fetches localized texts for the given keys by blocking on the first emission of
 * LocalizationManager's stream. It does this inside the IO dispatcher, so the suspending caller's
 * thread is not blocked.
 */
package app.localization.impl

import app.result.Response
import app.rx.transform.LocalizationManager
import com.google.firebase.database.DatabaseError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocalizationRemoteService @Inject constructor(
    private val localizationManager: LocalizationManager
) : LocalizationService {

    override suspend fun readTexts(vararg textKeys: String): Response<Map<String, String?>, DatabaseError> =
        withContext(Dispatchers.IO) { localizationManager.readTexts(*textKeys).blockingFirst() }
}
