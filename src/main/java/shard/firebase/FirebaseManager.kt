package shard.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's Firebase database, which can be read once Firebase has been set up.
 */
@Singleton
class FirebaseManager @Inject constructor(private val context: Context) {

    val database: FirebaseDatabase
        get() = FirebaseDatabase.getInstance()

    fun isInitialized(): Boolean = FirebaseApp.getApps(context).isNotEmpty()
}
