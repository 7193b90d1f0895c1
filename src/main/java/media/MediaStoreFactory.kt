package media

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's MediaStore from the providers it is handed.
 */
class MediaStoreFactory(
    private val context: Provider<Context>
) : Provider<MediaStore> {
    override fun get() = MediaStore(context.get())
}
