package localizer

import android.content.Context
import app.rx.transform.LocalizationManager
import appstate.AppStateStore
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's Localizer, the texts' LocalizationManager over the default Firebase
 * database.
 */
class LocalizerFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<LocalizationManager> {
    override fun get() = LocalizationManager(FirebaseDatabase.getInstance())
}
