package app.location

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether every one of its runtime permissions is granted.
 */
class PermissionCheckUseCase(private val context: Context, private val permissions: List<String>) {
    fun execute(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
